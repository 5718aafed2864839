package com.torralio.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * An enemy: an animated sprite on a Box2D body that can be hit.
 */
public abstract class Enemy extends org.andengine.c.e.a_2 {
    public final Body body;

    protected Enemy(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom,
            org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef) {
        super(x, y, region, vbom);
        body = org.andengine.d.a.a.d.createBoxBody(physicsWorld, this, bodyType, fixtureDef);
        physicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.b(this, body));
    }

    public abstract void hit();

    /** Takes the enemy out of the level. */
    protected void remove() {
        body.setActive(false);
        N();
    }

    /** The player landing on the enemy from above hits it and bounces off; touching it otherwise hurts the player. */
    protected void touch(Player player) {
        if (player.dead || !player.a(this)) {
            return;
        }
        if (player.body.getLinearVelocity().y < 0 && player.A() > A()) {
            hit();
            player.bounce();
        } else {
            player.hurt();
        }
    }
}
