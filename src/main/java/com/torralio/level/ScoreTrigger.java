/*
 * Star pickup spawned by an ItemPickup. On first contact with a living player it removes itself,
 * adds 250 points and calls the player's bounce().
 */
package com.torralio.level;

final class ScoreTrigger extends com.torralio.entity.item.StarPickup {

    final RewardBlock collector;

    boolean collected = false;

    ScoreTrigger(RewardBlock collector, float pX, float pY,
                 org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVBO) {
        super(pX, pY, pTextureRegion, pVBO);
        this.collector = collector;
    }

    @Override
    public final void onContact() {
        // collected keeps the 250 points from being added twice.
        if (!this.collected)
        {
            if (this.collector.gameScene.player.a(this))
            {
                if (!this.collector.gameScene.player.dead)
                {
                    remove();
                    this.collected = true;
                    this.collector.gameScene.addScore(250);
                    this.collector.gameScene.player.bounce();
                }
            }
        }
    }
}
