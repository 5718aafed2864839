package com.torralio.listener;

/**
 * A scene that takes the coins the player earned elsewhere, such as by watching a video.
 */
public interface CoinListener {
    void addCoins(int amount);
}
