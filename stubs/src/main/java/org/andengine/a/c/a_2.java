// Stand-in for AndEngine's Sound: opened from its asset; counts its plays (no audio).
package org.andengine.a.c;

public class a_2 {
    private int playCount;

    /** play */
    public void e() {
        playCount++;
    }
}
