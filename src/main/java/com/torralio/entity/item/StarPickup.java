package com.torralio.entity.item;

/**
 * A star, which rises out of its block.
 */
public abstract class StarPickup extends Pickup {
    protected StarPickup(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
        rise(64);
    }
}
