/*
 * Callback handed to the boss's vibration sequence when the boss starts dying. a() calls e() on
 * bossStartSound, index 6 of a(int) calls e() on bossStepSound and launches one BossProjectile
 * from the boss, and c() starts a second, two-entry sequence with no listener.
 */
package com.torralio.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class BossListener implements org.andengine.c.e.a_2.a_3 {

    final BossStage bossStage;

    BossListener(BossStage bossStage) {
        this.bossStage = bossStage;
    }

    @Override
    public final void a() {
        if (this.bossStage.gameScene.resources.bossStartSound != null) {
            this.bossStage.gameScene.resources.bossStartSound.e();
        }
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(int index) {
        // Only index 6 acts; any other index passes through with no effect.
        if (index == 6) {
            if (this.bossStage.gameScene.resources.bossStepSound != null) {
                this.bossStage.gameScene.resources.bossStepSound.e();
            }
            /*
             * Projectile
             */
            BossProjectile projectile = new BossProjectile(
                    this,
                    this.bossStage.z() - this.bossStage.B() / 2f, this.bossStage.A() - 40,
                    this.bossStage.gameScene.resources.bossProjectileTexture,
                    this.bossStage.gameScene.vbom,
                    this.bossStage.gameScene.physicsWorld,
                    BodyDef.BodyType.KinematicBody,
                    GameScene.projectileFixture,
                    this.bossStage.gameScene.camera);
            // The projectile's x is the boss's z() minus half its B(), and its y is the boss's A()
            // minus 40; e.g. z() 500, B() 80 and A() 200 give (460, 160).
            this.bossStage.gameScene.attachEntity(projectile);
        }
    }

    @Override
    public final void c() {
        long[] pattern = {160, 160};
        this.bossStage.startVibration(pattern, null);
    }
}
