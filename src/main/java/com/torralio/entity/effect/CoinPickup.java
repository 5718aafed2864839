/*
 * Builds all of the coin's behaviour in its constructor: two modifiers share POP_TIME, and the
 * first, running from y to y + 48, carries a listener whose finishing callback calls N().
 */
package com.torralio.entity.effect;

/**
 * A coin that pops up out of its block and fades, then goes.
 */
public final class CoinPickup extends org.andengine.c.e.e {
    /**
     * Both modifiers below take this, so one change retimes both together.
     */
    private static final float POP_TIME = 0.5f;

    public CoinPickup(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
        a(new org.andengine.c.a.l(POP_TIME, y, y + 48, new org.andengine.c.a.h.a_2() {
            @Override
            public void a(Object pItem) {
            }

            @Override
            public void a(org.andengine.g.g.g pModifier, Object pItem) {
                N();
            }
        }));
        a(new org.andengine.c.a.a_2(POP_TIME, 1, 0));
    }
}
