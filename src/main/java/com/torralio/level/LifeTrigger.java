/*
 * Mushroom pickup spawned by an ItemPickup when the player has powerLevel 0. On contact with a
 * living player it removes itself once, sets power level 1, calls GameScene.playPickupSound() and
 * adds 100 points.
 */
package com.torralio.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;

final class LifeTrigger extends com.torralio.entity.item.MushroomPickup {

    final RewardBlock collector;

    boolean collected = false;

    LifeTrigger(RewardBlock collector, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
                org.andengine.opengl.d.e pVBO, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef pFixtureDef) {
        super(pX, pY, pTextureRegion, pVBO, pPhysicsWorld, pFixtureDef);
        this.collector = collector;
    }

    @Override
    public final void onContact() {
        // collected keeps repeated contacts from paying out again.
        if (!this.collected)
        {
            if (this.collector.gameScene.player.a(this))
            {
                if (!this.collector.gameScene.player.dead)
                {
                    remove();
                    this.collected = true;
                    // Sets 1 outright, whatever the current power level is.
                    this.collector.gameScene.player.setPowerLevel(1);
                    GameScene.playPickupSound();
                    this.collector.gameScene.addScore(100);
                }
            }
        }
    }
}
