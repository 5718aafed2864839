package com.torralio.entity.item;

/**
 * A power-up, which rises out of its block.
 */
public abstract class PowerUpPickup extends Pickup {
    protected PowerUpPickup(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
        rise(64);
    }
}
