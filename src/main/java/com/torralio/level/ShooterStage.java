/*
 * Shooter enemy whose onTick does nothing. On spawn, while more than one shot is left, it starts a
 * five-entry vibration sequence whose ShotListener fires the shot. facingRight is its steering
 * flag, and each ShotProjectile it launches rewrites it.
 */
package com.torralio.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torralio.entity.EntityListener;
import com.torralio.entity.enemy.Shooter;

final class ShooterStage extends Shooter {

    final GameScene gameScene;

    boolean facingRight = false;

    ShooterStage(GameScene gameScene, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                 org.andengine.opengl.d.e pVBO, org.andengine.d.a.a.e pPhysicsWorld,
                 BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera,
                 EntityListener entityListener, GameScene stage) {
        super(pX, pY, pTextureRegion, pVBO, pPhysicsWorld, pBodyType, pFixtureDef, camera, entityListener, stage);
        this.gameScene = gameScene;
    }

    @Override
    public final void onTick() {
    }

    @Override
    public final void onSpawn() {
        // A shotsLeft of 1 or less starts no sequence and so fires no shot.
        if (this.shotsLeft > 1) {
            long[] pattern = {150, 150, 150, 150, 150};
            startVibration(pattern, new ShotListener(this));
        }
    }
}
