package com.torralio.listener;

/**
 * A scene that hears what a popup over it did with the player's coins.
 */
public interface CoinsListener {
    void onCoinsMessage(String message);
}
