/*
 * Diamond pickup spawned by an ItemPickup. On contact with a living player it removes itself,
 * calls e() on bonusSound when that is not null, and adds 350 to the score.
 */
package com.torralio.level;

final class BonusTrigger extends com.torralio.entity.item.DiamondPickup {

    final RewardBlock collector;

    boolean collected = false;

    BonusTrigger(RewardBlock collector, float pX, float pY,
                 org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVBO) {
        super(pX, pY, pTextureRegion, pVBO);
        this.collector = collector;
    }

    @Override
    public final void onContact() {
        // collected makes the reward apply only once, even if onContact runs again after remove().
        if (!this.collected)
        {
            if (this.collector.gameScene.player.a(this))
            {
                if (!this.collector.gameScene.player.dead)
                {
                    remove();
                    this.collected = true;
                    if (this.collector.gameScene.resources.bonusSound != null)
                        this.collector.gameScene.resources.bonusSound.e();
                    this.collector.gameScene.addScore(350);
                }
            }
        }
    }
}
