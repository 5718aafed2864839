// Stand-in for AndEngine's MoveXModifier.
package org.andengine.c.a;

public class k extends b {
    /** Slides an entity from the left edge to the centre of the 1200 wide camera in one second. */
    public k() {
        this(1, 0, 600, null, null);
    }

    /** A move that takes 0.35 s, as long as a world scroll. */
    public k(float fromX, float toX, org.andengine.g.g.a.d ease) {
        this(0.35f, fromX, toX, null, ease);
    }

    public k(float duration, float fromX, float toX, h.a_2 listener, org.andengine.g.g.a.d ease) {
        super(duration, fromX, toX, listener, ease);
    }

    @Override
    protected void set(org.andengine.c.a_2 entity, float value) {
        entity.b(value);
    }
}
