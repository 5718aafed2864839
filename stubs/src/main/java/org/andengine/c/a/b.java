// Stand-in for AndEngine's single value span modifier: moves one value of the entity from one end to the other.
package org.andengine.c.a;

abstract class b extends h {
    private final float from;
    private final float to;

    b(float duration, float from, float to, h.a_2 listener, org.andengine.g.g.a.d ease) {
        super(duration, listener, ease);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onUpdate(float share, org.andengine.c.a_2 entity) {
        set(entity, from + (to - from) * share);
    }

    protected abstract void set(org.andengine.c.a_2 entity, float value);
}
