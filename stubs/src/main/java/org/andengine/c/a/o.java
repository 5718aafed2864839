// Stand-in for AndEngine's ScaleModifier.
package org.andengine.c.a;

public class o extends h {
    private final float from;
    private final float to;

    /** A one second pulse from the normal size to a tenth larger. */
    public o(org.andengine.g.g.a.d ease) {
        this(1, 1, 1.1f, ease);
    }

    public o(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    private o(float duration, float from, float to, org.andengine.g.g.a.d ease) {
        super(duration, null, ease);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onUpdate(float share, org.andengine.c.a_2 entity) {
        entity.g(from + (to - from) * share);
    }
}
