// Stand-in for AndEngine's DelayModifier: only waits, then tells its listener.
package org.andengine.c.a;

public class c extends h {
    public c(float duration, h.a_2 listener) {
        super(duration, listener, null);
    }

    @Override
    protected void onUpdate(float share, org.andengine.c.a_2 entity) {
    }
}
