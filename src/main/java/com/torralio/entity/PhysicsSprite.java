package com.torralio.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A block of the level: a tiled sprite on a static Box2D body, checked every frame.
 */
public abstract class PhysicsSprite extends org.andengine.c.e.a_2 {
    public final Body body;

    protected PhysicsSprite(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
            org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(x, y, region, vbom);
        body = org.andengine.d.a.a.d.createBoxBody(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
    }

    /** Called every frame. */
    public abstract void onUpdate();

    public boolean isOffscreen(org.andengine.b.a.b camera) {
        return a(camera);
    }

    /** Takes the block out of the level. */
    public void remove() {
        body.setActive(false);
        N();
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        onUpdate();
    }
}
