/*
 * Callback for a shooter's vibration sequence; only c() acts, firing one ShotProjectile from the
 * shooter.
 */
package com.torralio.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class ShotListener implements org.andengine.c.e.a_2.a_3 {

    final ShooterStage shooterStage;

    ShotListener(ShooterStage shooterStage) {
        this.shooterStage = shooterStage;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(int index) {
    }

    @Override
    public final void c() {
        // The sound needs the shooter on camera and shooting enabled, but the projectile below is
        // created either way.
        if (!this.shooterStage.isOffscreen(this.shooterStage.gameScene.camera))
        {
            if (this.shooterStage.gameScene.shootingEnabled)
            {
                if (this.shooterStage.gameScene.resources.shotSound != null) {
                    this.shooterStage.gameScene.resources.shotSound.e();
                }
            }
        }

        // Projectile
        ShotProjectile projectile = new ShotProjectile(
                this,
                this.shooterStage.z() - this.shooterStage.B() / 2f - this.shooterStage.gameScene.resources.shotTexture.b() / 4f,
                this.shooterStage.A(),
                this.shooterStage.gameScene.resources.shotTexture,
                this.shooterStage.gameScene.vbom,
                this.shooterStage.gameScene.physicsWorld,
                BodyDef.BodyType.KinematicBody,
                GameScene.projectileFixture,
                this.shooterStage.gameScene.camera);
        // The spawn x is z() minus half of B() minus a quarter of shotTexture.b(); e.g. 300, 40
        // and 32 give 272. The spawn y is the shooter's A().
        projectile.setSpeed(0.7f);
        this.shooterStage.gameScene.attachEntity(projectile);
        // fire(0) is called on the shooter after the projectile is attached.
        this.shooterStage.fire(0);
    }

}
