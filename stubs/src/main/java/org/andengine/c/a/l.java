// Stand-in for AndEngine's MoveYModifier.
package org.andengine.c.a;

public class l extends b {
    public l(float duration, float fromY, float toY) {
        this(duration, fromY, toY, null);
    }

    public l(float duration, float fromY, float toY, h.a_2 listener) {
        super(duration, fromY, toY, listener, null);
    }

    @Override
    protected void set(org.andengine.c.a_2 entity, float value) {
        entity.c(value);
    }
}
