// Stand-in for AndEngine's ITexture.
package org.andengine.opengl.c;

public interface a_2 {
    /** load */
    void f();
}
