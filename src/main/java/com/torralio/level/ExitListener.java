package com.torralio.level;

/**
 * Callback that only plays the block-hit sound, if one is loaded.
 */
final class ExitListener implements org.andengine.b.b.b.a_2 {

    final RewardBlock collector;

    ExitListener(RewardBlock collector) {
        this.collector = collector;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        if (this.collector.gameScene.resources.hitBlockSound != null)
            this.collector.gameScene.resources.hitBlockSound.e();
    }
}
