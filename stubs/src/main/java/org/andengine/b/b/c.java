// Stand-in for AndEngine's IUpdateHandler.
package org.andengine.b.b;

public interface c {
    /** onUpdate */
    void a_(float secondsElapsed);

    /** reset */
    void a_();
}
