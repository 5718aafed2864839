package com.torralio.entity.item;

/**
 * A diamond, which floats where it appears over its block.
 */
public abstract class DiamondPickup extends Pickup {
    protected DiamondPickup(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }
}
