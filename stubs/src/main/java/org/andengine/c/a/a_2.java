// Stand-in for AndEngine's AlphaModifier.
package org.andengine.c.a;

public class a_2 extends b {
    public a_2(float duration, float from, float to) {
        super(duration, from, to, null, null);
    }

    @Override
    protected void set(org.andengine.c.a_2 entity, float value) {
        entity.h(value);
    }
}
