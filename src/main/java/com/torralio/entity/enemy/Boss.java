package com.torralio.entity.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torralio.entity.Enemy;
import com.torralio.entity.EntityListener;
import com.torralio.level.GameScene;

/**
 * A boss: it walks to and fro, leaps at the player from time to time, and dies after three hits from above; its
 * defeat comes once its dying animations are over.
 */
public abstract class Boss extends Enemy {
    private static final int HITS = 3;
    /** metres a second */
    private static final float WALK_SPEED = 2;
    private static final float LEAP_SPEED = 12;
    /** seconds between two leaps */
    private static final float LEAP_PAUSE = 3;

    public boolean destroyed;
    public boolean alive = true;
    private final org.andengine.b.a.a_2 camera;
    private final GameScene stage;
    private final float startX;
    private final int maxPosition;
    private int hitsLeft = HITS;
    private float walkDirection = -1;
    private float leapTime;

    protected Boss(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
            org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
            org.andengine.b.a.a_2 camera, int maxPosition, EntityListener listener, GameScene stage) {
        super(x, y, region, vbom, physicsWorld, bodyType, fixtureDef);
        this.camera = camera;
        this.stage = stage;
        this.startX = x;
        this.maxPosition = maxPosition;
    }

    /** Called every frame while the boss lives. */
    public abstract void onTick();

    /** Called when the last hit takes the boss's life. */
    public abstract void onDying();

    /** Called once the dying boss's animations are over. */
    public abstract void onBossDefeated();

    /** Leaps at the player. */
    public void fire() {
        float toPlayer = Math.signum(stage.player.z() - z());
        body.setLinearVelocity(toPlayer * WALK_SPEED * 2, LEAP_SPEED);
    }

    public void startVibration(long[] frameDurations, org.andengine.c.e.a_2.a_3 listener) {
        b(frameDurations, listener);
    }

    /** Ends the boss's part of the level: it goes. */
    public void endStage(boolean won) {
        destroyed = true;
        remove();
    }

    @Override
    public void hit() {
        if (alive && --hitsLeft == 0) {
            onDying();
        }
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        if (destroyed) {
            return;
        }
        if (!alive) {
            if (!aF) {
                onBossDefeated();
            }
            return;
        }
        onTick();
        if (z() < startX - maxPosition) {
            walkDirection = 1;
        } else if (z() > startX) {
            walkDirection = -1;
        }
        Vector2 velocity = body.getLinearVelocity();
        body.setLinearVelocity(walkDirection * WALK_SPEED, velocity.y);
        leapTime += secondsElapsed;
        if (leapTime >= LEAP_PAUSE && !a(camera)) {
            leapTime = 0;
            fire();
        }
        touch(stage.player);
    }
}
