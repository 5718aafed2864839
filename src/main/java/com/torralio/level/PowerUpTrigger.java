/*
 * Power-up pickup that, on a qualifying contact, raises the player's power level one step up to 2,
 * then calls onCollect and GameScene.playPickupSound() and adds 100 points. It pays out only once.
 */
package com.torralio.level;

final class PowerUpTrigger extends com.torralio.entity.item.PowerUpPickup {

    final RewardBlock collector;

    boolean collected = false;

    PowerUpTrigger(RewardBlock collector, float pX, float pY,
                   org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVBO) {
        super(pX, pY, pTextureRegion, pVBO);
        this.collector = collector;
    }

    @Override
    public final void onContact() {
        if (!this.collected)
        {
            if (this.collector.gameScene.player.a(this))
            {
                if (!this.collector.gameScene.player.dead)
                {
                    // Requires player.A() to be at or above this item's A().
                    if (this.collector.gameScene.player.A() >= A())
                    {
                        // Together with the next test, player.z() must lie within half of B() plus
                        // 10 of z(); e.g. z() 100 and B() 20 accept values strictly between 80 and
                        // 120.
                        if (this.collector.gameScene.player.z() + 10 > z() - B() / 2f)
                        {
                            if (this.collector.gameScene.player.z() - 10 < z() + B() / 2f)
                            {
                                remove();
                                this.collected = true;
                                // 0 becomes 1 and any positive level becomes 2; a negative level
                                // is left unchanged.
                                if (this.collector.gameScene.player.powerLevel == 0)
                                    this.collector.gameScene.player.setPowerLevel(1);
                                else
                                if (this.collector.gameScene.player.powerLevel > 0)
                                    this.collector.gameScene.player.setPowerLevel(2);
                                this.collector.gameScene.player.onCollect();
                                GameScene.playPickupSound();
                                this.collector.gameScene.addScore(100);
                            }
                        }
                    }
                }
            }
        }
    }
}
