package com.torralio.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torralio.entity.Enemy;
import com.torralio.entity.EntityListener;
import com.torralio.level.GameScene;

/**
 * A shooter: once it comes into sight it starts firing, and after each shot it waits before the next; the player
 * stops it by landing on it.
 */
public abstract class Shooter extends Enemy {
    /** seconds between two shots */
    private static final float FIRE_PAUSE = 2;

    public int shotsLeft = 10;
    private final org.andengine.b.a.a_2 camera;
    private final GameScene stage;
    private boolean spawned;
    private boolean stopped;
    private float pause;

    protected Shooter(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
            org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
            org.andengine.b.a.a_2 camera, EntityListener listener, GameScene stage) {
        super(x, y, region, vbom, physicsWorld, bodyType, fixtureDef);
        this.camera = camera;
        this.stage = stage;
    }

    /** Called every frame. */
    public abstract void onTick();

    /** Called when the shooter comes into sight and after each pause: the next shot. */
    public abstract void onSpawn();

    public boolean isOffscreen(org.andengine.b.a.b camera) {
        return a(camera);
    }

    public void startVibration(long[] frameDurations, org.andengine.c.e.a_2.a_3 listener) {
        b(frameDurations, listener);
    }

    /** Counts a shot; the next comes after the pause and the given seconds more. */
    public void fire(int extraPause) {
        shotsLeft--;
        pause = FIRE_PAUSE + extraPause;
    }

    @Override
    public void hit() {
        stopped = true;
        remove();
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        if (stopped) {
            return;
        }
        onTick();
        if (!spawned) {
            if (!isOffscreen(camera)) {
                spawned = true;
                onSpawn();
            }
        } else if (pause > 0) {
            pause -= secondsElapsed;
            if (pause <= 0) {
                onSpawn();
            }
        }
        touch(stage.player);
    }
}
