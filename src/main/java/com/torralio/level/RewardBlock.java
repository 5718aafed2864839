package com.torralio.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torralio.entity.PhysicsSprite;

/**
 * A block of a level that hands out a reward when the player hits it from below: a hidden block (CoinCollector) or
 * an item block (ItemPickup).
 */
abstract class RewardBlock extends PhysicsSprite {
    final GameScene gameScene;

    RewardBlock(GameScene gameScene, float x, float y, org.andengine.opengl.c.c.c textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld,
            FixtureDef fixtureDef) {
        super(x, y, textureRegion, vertexBufferObjectManager, physicsWorld, fixtureDef);
        this.gameScene = gameScene;
    }
}
