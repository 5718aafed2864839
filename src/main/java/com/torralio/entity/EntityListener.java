package com.torralio.entity;

/**
 * What an enemy belongs to: the level that made it.
 */
public interface EntityListener {
}
