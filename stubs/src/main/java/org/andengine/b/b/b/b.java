// Stand-in for AndEngine's TimerHandler: calls back once its time has passed, again each interval when auto-reset.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    private final float interval;
    private final boolean autoReset;
    private final a_2 callback;
    private float elapsed;
    private boolean fired;

    public b(float seconds, a_2 callback) {
        this(seconds, false, callback);
    }

    public b(float seconds, boolean autoReset, a_2 callback) {
        this.interval = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    @Override
    public void a_(float secondsElapsed) {
        if (fired) {
            return;
        }
        elapsed += secondsElapsed;
        if (elapsed >= interval) {
            // Auto-reset calls back once per update here; AndEngine calls again for each further
            // interval passed.
            if (autoReset) {
                elapsed -= interval;
            } else {
                fired = true;
            }
            callback.a(this);
        }
    }

    @Override
    public void a_() {
        elapsed = 0;
        fired = false;
    }
}
