// Stand-in for AndEngine's IEntityModifier: changes the entity it is registered on over its duration and tells its
// listener when it starts and when it ends.
package org.andengine.c.a;

public abstract class h implements org.andengine.g.g.g {
    /** IEntityModifierListener */
    public interface a_2 {
        /** onModifierStarted */
        void a(Object item);

        /** onModifierFinished */
        void a(org.andengine.g.g.g modifier, Object item);
    }

    private final float duration;
    private final org.andengine.g.g.a.d ease;
    private final a_2 listener;
    private float elapsed;
    private boolean started;
    private boolean finished;

    protected h(float duration, a_2 listener, org.andengine.g.g.a.d ease) {
        this.duration = duration;
        this.listener = listener;
        this.ease = ease;
    }

    /** Advances the modifier by up to the given time on the entity; returns the time it used. */
    public float a(float secondsElapsed, org.andengine.c.a_2 entity) {
        if (finished) {
            return 0;
        }
        if (!started) {
            started = true;
            if (listener != null) {
                listener.a(entity);
            }
        }
        float used = Math.min(secondsElapsed, duration - elapsed);
        elapsed += used;
        float progress = duration <= 0 ? 1 : elapsed / duration;
        onUpdate(ease == null ? progress : ease.a(progress), entity);
        if (elapsed >= duration) {
            finished = true;
            if (listener != null) {
                listener.a(this, entity);
            }
        }
        return used;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    public void reset() {
        elapsed = 0;
        started = false;
        finished = false;
    }

    /** Sets the entity to the given share of the change. */
    protected abstract void onUpdate(float share, org.andengine.c.a_2 entity);
}
