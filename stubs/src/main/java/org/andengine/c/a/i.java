// Stand-in for AndEngine's LoopEntityModifier: runs its modifier again each time it ends, for ever or a number of times.
package org.andengine.c.a;

public class i extends h {
    private final h modifier;
    private final int loopCount;
    private int loops;

    public i(h modifier) {
        this(modifier, -1);
    }

    public i(h modifier, int loopCount) {
        super(0, null, null);
        this.modifier = modifier;
        this.loopCount = loopCount;
    }

    @Override
    public float a(float secondsElapsed, org.andengine.c.a_2 entity) {
        float left = secondsElapsed;
        while (!isFinished()) {
            float used = modifier.a(left, entity);
            left -= used;
            if (!modifier.isFinished()) {
                break;
            }
            loops++;
            if (!isFinished()) {
                modifier.reset();
            }
            if (used <= 0) {
                break;
            }
        }
        return secondsElapsed - left;
    }

    @Override
    public boolean isFinished() {
        return loopCount >= 0 && loops >= loopCount;
    }

    @Override
    public void reset() {
        loops = 0;
        modifier.reset();
    }

    @Override
    protected void onUpdate(float share, org.andengine.c.a_2 entity) {
    }
}
