/*
 * Boss projectile that steers each tick by gameScene.chooseDirection and checks every enemy in the
 * scene for contact. It writes the boss's flipped flag rather than a field of its own, so the boss
 * and all its live projectiles read and change the same flag.
 */
package com.torralio.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torralio.entity.enemy.Projectile;

final class BossProjectile extends Projectile {

    final BossListener listener;

    BossProjectile(BossListener listener, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                   org.andengine.opengl.d.e pVBO, org.andengine.d.a.a.e pPhysicsWorld,
                   BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
        super(pX, pY, pTextureRegion, pVBO, pPhysicsWorld, pBodyType, pFixtureDef, camera);
        this.listener = listener;
    }

    @Override
    public final void onTick() {
        switch (this.listener.bossStage.gameScene.chooseDirection(
                this.listener.bossStage.gameScene.player,
                this,
                this.listener.bossStage.flipped, true)) {
            // Result 1 clears flipped, results 2 and 3 set it, and any other result leaves it as
            // it is.
            case 1:
                if (this.listener.bossStage.flipped) {
                    this.listener.bossStage.flipped = false;
                }
                break;
            case 2:
                if (!this.listener.bossStage.flipped) {
                    this.listener.bossStage.flipped = true;
                }
                break;
            case 3:
                if (!this.listener.bossStage.flipped) {
                    this.listener.bossStage.flipped = true;
                }
                break;
        }

        for (int i = 0; i < this.listener.bossStage.gameScene.enemies.size(); i++)
        {
            if (!destroyed && this.listener.bossStage.gameScene.enemies.get(i).body.isActive())
            {
                if (a(this.listener.bossStage.gameScene.enemies.get(i))) {
                    // direction becomes the player's z() minus this projectile's z(), cut toward
                    // zero by the int cast; e.g. 120.7 minus 100 gives 20, and 80 minus 100.5
                    // gives -20.
                    this.direction = (int)(this.listener.bossStage.gameScene.player.z() - z());
                    explode();
                    this.listener.bossStage.gameScene.enemies.get(i).hit();
                }
            }
        }
    }
}
