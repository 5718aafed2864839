package com.torralio.entity;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * A part of the level that moves when it is set off, such as a trap: an animated sprite checked every frame, on a
 * Box2D body that the level gives it.
 */
public abstract class PhysicsItem extends org.andengine.c.e.a_2 {
    public Body body;
    public boolean active;
    /** the body's resting height in metres; -99 until it is kept */
    public float startY = -99;

    protected PhysicsItem(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    /** Called every frame. */
    public abstract void onUpdate();

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        onUpdate();
    }
}
