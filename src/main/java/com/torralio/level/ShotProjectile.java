/*
 * Shooter projectile that steers each tick by gameScene.chooseDirection and tests every active
 * enemy for contact. It writes the shooter's facingRight flag, which the shooter and all its
 * projectiles share, instead of holding its own.
 */
package com.torralio.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torralio.entity.enemy.Projectile;

final class ShotProjectile extends Projectile {

    final ShotListener listener;

    ShotProjectile(ShotListener listener, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                   org.andengine.opengl.d.e pVBO, org.andengine.d.a.a.e pPhysicsWorld,
                   BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVBO, pPhysicsWorld, pBodyType, pFixtureDef, camera);
        this.listener = listener;
    }

    @Override
    public final void onTick() {
        switch (this.listener.shooterStage.gameScene.chooseDirection(
                this.listener.shooterStage.gameScene.player,
                this,
                this.listener.shooterStage.facingRight, true)) {
            // Result 1 clears facingRight, results 2 and 3 set it, and any other result leaves it
            // unchanged.
            case 1:
                if (this.listener.shooterStage.facingRight) {
                    this.listener.shooterStage.facingRight = false;
                }
                break;
            case 2:
                if (!this.listener.shooterStage.facingRight) {
                    this.listener.shooterStage.facingRight = true;
                }
                break;
            case 3:
                if (!this.listener.shooterStage.facingRight) {
                    this.listener.shooterStage.facingRight = true;
                }
                break;
        }

        for (int i = 0; i < this.listener.shooterStage.gameScene.enemies.size(); i++)
        {
            // destroyed is re-read for each enemy, and enemies are tested only while their Box2D
            // body is active.
            if (!destroyed && this.listener.shooterStage.gameScene.enemies.get(i).body.isActive())
            {
                if (a(this.listener.shooterStage.gameScene.enemies.get(i))) {
                    // BossProjectile derives direction from the player's position, but this
                    // projectile always sets -1 before explode().
                    this.direction = -1;
                    explode();
                    this.listener.shooterStage.gameScene.enemies.get(i).hit();
                }
            }
        }
    }
}
