// Stand-in for AndEngine's TouchEvent: one pointer's action at a point of the scene.
package org.andengine.e.b;

import android.view.MotionEvent;

public class a_2 {
    private final float x;
    private final float y;
    private final int action;
    private final int pointerId;

    public a_2(float x, float y, int action, int pointerId) {
        this.x = x;
        this.y = y;
        this.action = action;
        this.pointerId = pointerId;
    }

    /** getX */
    public float a() {
        return x;
    }

    /** getY */
    public float b() {
        return y;
    }

    /** getPointerID */
    public int c() {
        return pointerId;
    }

    /** getAction: MotionEvent's ACTION_DOWN, ACTION_UP, ACTION_MOVE, ACTION_CANCEL or ACTION_OUTSIDE */
    public int d() {
        return action;
    }

    /** isActionDown */
    public boolean e() {
        return action == MotionEvent.ACTION_DOWN;
    }

    /** isActionUp */
    public boolean f() {
        return action == MotionEvent.ACTION_UP;
    }

    /** isActionMove */
    public boolean g() {
        return action == MotionEvent.ACTION_MOVE;
    }

    /** isActionCancel */
    public boolean h() {
        return action == MotionEvent.ACTION_CANCEL;
    }

    /** isActionOutside */
    public boolean i() {
        return action == MotionEvent.ACTION_OUTSIDE;
    }
}
