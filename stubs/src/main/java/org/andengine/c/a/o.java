// Stand-in for AndEngine's ScaleModifier.
package org.andengine.c.a;

public class o extends b {
    /** A one second pulse from the normal size to a tenth larger. */
    public o(org.andengine.g.g.a.d ease) {
        super(1, 1, 1.1f, null, ease);
    }

    public o(float duration, float from, float to) {
        super(duration, from, to, null, null);
    }

    @Override
    protected void set(org.andengine.c.a_2 entity, float value) {
        entity.g(value);
    }
}
