/*
 * Gives a pickup its own dynamic Box2D box body, tied to the sprite by a physics connector; each
 * frame it sets only the horizontal speed, keeping the vertical one so gravity still acts.
 */
package com.torralio.entity.item;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A mushroom: it falls and walks on a Box2D body, to the right (variant 0) or to the left (variant 1).
 */
public abstract class MushroomPickup extends Pickup {
    /** metres a second */
    private static final float WALK_SPEED = 2;

    private final Body body;
    /**
     * Starts at 0, so the mushroom walks right until setVariant says otherwise.
     */
    private int variant;

    protected MushroomPickup(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom,
            org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(x, y, region, vbom);
        body = org.andengine.d.a.a.d.createBoxBody(physicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
        physicsWorld.registerPhysicsConnector(new org.andengine.d.a.a.b(this, body));
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    @Override
    public void remove() {
        // Deactivating the body first stops it colliding once the sprite is gone.
        body.setActive(false);
        super.remove();
    }

    @Override
    protected void a(float secondsElapsed) {
        // Any variant other than 0 walks left; the speed is set before the superclass step, which
        // calls onContact.
        body.setLinearVelocity(variant == 0 ? WALK_SPEED : -WALK_SPEED, body.getLinearVelocity().y);
        super.a(secondsElapsed);
    }
}
