// Stand-in for AndEngine's MoveYModifier.
package org.andengine.c.a;

public class l extends h {
    private final float from;
    private final float to;

    public l(float duration, float fromY, float toY) {
        this(duration, fromY, toY, null);
    }

    public l(float duration, float fromY, float toY, h.a_2 listener) {
        super(duration, listener, null);
        this.from = fromY;
        this.to = toY;
    }

    @Override
    protected void onUpdate(float share, org.andengine.c.a_2 entity) {
        entity.c(from + (to - from) * share);
    }
}
