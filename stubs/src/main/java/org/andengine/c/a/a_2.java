// Stand-in for AndEngine's AlphaModifier.
package org.andengine.c.a;

public class a_2 extends h {
    private final float from;
    private final float to;

    public a_2(float duration, float from, float to) {
        super(duration, null, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onUpdate(float share, org.andengine.c.a_2 entity) {
        entity.h(from + (to - from) * share);
    }
}
