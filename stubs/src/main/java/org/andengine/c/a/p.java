// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other.
package org.andengine.c.a;

public class p extends h {
    private final h[] modifiers;
    private int current;

    /**
     * An empty list gives a sequence finished from the start; AndEngine throws
     * IllegalArgumentException instead.
     */
    public p(h... modifiers) {
        super(0, null, null);
        this.modifiers = modifiers;
    }

    @Override
    public float a(float secondsElapsed, org.andengine.c.a_2 entity) {
        float left = secondsElapsed;
        while (current < modifiers.length) {
            left -= modifiers[current].a(left, entity);
            if (!modifiers[current].isFinished()) {
                break;
            }
            current++;
        }
        return secondsElapsed - left;
    }

    @Override
    public boolean isFinished() {
        return current == modifiers.length;
    }

    @Override
    public void reset() {
        current = 0;
        for (h modifier : modifiers) {
            modifier.reset();
        }
    }

    @Override
    protected void onUpdate(float share, org.andengine.c.a_2 entity) {
    }
}
