/*
 * Per-update check, registered on a balloon by BalloonSpawner, that attaches the player to that
 * balloon at most once. It reaches the player and the scene's rope length, stiffness and damping
 * settings through the spawner's RewardBlock and that block's gameScene.
 */
package com.torralio.level;

import org.andengine.c.a.l;

/*
 * Attaches the player to the balloon once the player reaches it from below.
 */
final class BalloonUpdater implements org.andengine.b.b.c {

    final BalloonSpawner spawner;

    /**
     * Latches after the first attach, so every later update skips all the checks.
     */
    boolean done;

    BalloonUpdater(BalloonSpawner spawner) {
        this.spawner = spawner;
        this.done = false;
    }

    @Override
    public final void a_(float pSecondsElapsed) {
        if (!this.done)
        {
            if (this.spawner.balloon.a(this.spawner.collector.gameScene.player))
            {
                // Passes when player.A() exceeds balloon.A() minus half of balloon.D(); e.g.
                // balloon.A() 300 and D() 60 give 270, so 280 passes and 260 does not.
                if (this.spawner.collector.gameScene.player.A() > this.spawner.balloon.A() - this.spawner.balloon.D() / 2f)
                {
                    if (!this.spawner.collector.gameScene.player.dead)
                    {
                        this.done = true;
                        this.spawner.balloon.a(new l(2f,  this.spawner.balloon.A(),  900));
                        this.spawner.collector.gameScene.player.attachBalloon(
                                this.spawner.balloon,
                                this.spawner.collector.gameScene.balloonRopeLength,
                                this.spawner.collector.gameScene.balloonStiffness,
                                this.spawner.collector.gameScene.balloonDamping
                        );
                    }
                }
            }
        }
    }

    @Override
    public final void a_() {
    }
}
