package com.torralio.entity.item;

/**
 * A reward that came out of a block: every frame it checks whether the player takes it.
 */
public abstract class Pickup extends org.andengine.c.e.e {
    /** seconds a reward takes to rise out of its block */
    private static final float RISE_TIME = 0.5f;

    protected Pickup(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    /** Called every frame: what touching the reward does. */
    public abstract void onContact();

    /** Takes the reward out of the level. */
    public void remove() {
        N();
    }

    /** Moves the reward up out of its block. */
    protected void rise(float height) {
        a(new org.andengine.c.a.l(RISE_TIME, A(), A() + height));
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        onContact();
    }
}
