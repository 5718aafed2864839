package com.torralio.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torralio.entity.Enemy;
import com.torralio.entity.Player;
import com.torralio.manager.GameContext;

/**
 * A shot: it flies straight in its direction, hurts the player it reaches and explodes, and goes once it is out of
 * sight.
 */
public abstract class Projectile extends Enemy {
    /** metres a second for each unit of speed */
    private static final float SPEED_SCALE = 10;

    public boolean destroyed;
    /** -1 flies left, 1 right */
    public int direction = -1;
    private final org.andengine.b.a.b camera;

    protected Projectile(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
            org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
            org.andengine.b.a.a_2 camera) {
        super(x, y, region, vbom, physicsWorld, bodyType, fixtureDef);
        this.camera = camera;
        setSpeed(0.5f);
    }

    /** Called every frame while the shot flies. */
    public abstract void onTick();

    public void setSpeed(float speed) {
        body.setLinearVelocity(direction * speed * SPEED_SCALE, 0);
    }

    public void explode() {
        if (!destroyed) {
            destroyed = true;
            remove();
        }
    }

    @Override
    public void hit() {
        explode();
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        if (destroyed) {
            return;
        }
        onTick();
        Player player = GameContext.getInstance().gameScene.player;
        if (!destroyed && !player.dead && player.a(this)) {
            player.hurt();
            explode();
        } else if (a(camera)) {
            explode();
        }
    }
}
