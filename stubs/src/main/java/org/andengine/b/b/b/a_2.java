// Stand-in for AndEngine's ITimerCallback.
package org.andengine.b.b.b;

public interface a_2 {
    /** onTimePassed */
    void a(b timerHandler);
}
