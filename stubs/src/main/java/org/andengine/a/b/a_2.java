// Stand-in for AndEngine's Music: opened from its asset; play, pause, resume and looping are kept as state (no audio).
package org.andengine.a.b;

public class a_2 {
    private boolean looping;
    private boolean playing;

    /** setLooping */
    public void a(boolean looping) {
        this.looping = looping;
    }

    /** play */
    public void e() {
        playing = true;
    }

    /** pause */
    public void f() {
        playing = false;
    }

    /** resume */
    public void g() {
        playing = true;
    }

    /** isPlaying */
    public boolean k() {
        return playing;
    }

    /** stop */
    public void l() {
        playing = false;
    }
}
