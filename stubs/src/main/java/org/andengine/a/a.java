// Stand-in for AndEngine's audio manager: keeps the master volume as state; there is no audio.
package org.andengine.a;

public class a {
    private float masterVolume = 1f;

    /** setMasterVolume */
    public void a(float volume) {
        this.masterVolume = volume;
    }

    public float getMasterVolume() {
        return masterVolume;
    }
}
