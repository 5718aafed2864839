// Stand-in for AndEngine's FPSLogger: logs the frames a second, once a second.
package org.andengine.c.g;

import android.util.Log;

public class c implements org.andengine.b.b.c {
    private int frames;
    private float seconds;

    @Override
    public void a_(float secondsElapsed) {
        frames++;
        seconds += secondsElapsed;
        if (seconds >= 1) {
            Log.d("AndEngine", "FPS: " + frames / seconds);
            a_();
        }
    }

    @Override
    public void a_() {
        frames = 0;
        seconds = 0;
    }
}
