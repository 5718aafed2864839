/*
 * Callback tied to one balloon. Its one-argument a does nothing, and its two-argument a registers
 * a BalloonUpdater on that balloon, which then watches for the player.
 */
package com.torralio.level;

final class BalloonSpawner implements org.andengine.c.a.h.a_2 {

    final RewardBlock collector;

    final org.andengine.c.e.e balloon;

    BalloonSpawner(RewardBlock collector, org.andengine.c.e.e balloon) {
        this.collector = collector;
        this.balloon = balloon;
    }

    @Override
    public final void a(Object expandableEntity) {
    }

    @Override
    public final void a(org.andengine.g.g.g loader, Object expandableEntity) {
        this.balloon.a(new BalloonUpdater(this));
    }
}
