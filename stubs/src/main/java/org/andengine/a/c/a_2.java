// Stand-in for AndEngine's Sound: opened from its asset; counts its plays (no audio).
package org.andengine.a.c;

public class a_2 {
    private final c manager;
    private int playCount;

    a_2(c manager) {
        this.manager = manager;
    }

    /** play */
    public void e() {
        playCount++;
    }

    public int getPlayCount() {
        return playCount;
    }

    public float getVolume() {
        return manager.getMasterVolume();
    }
}
