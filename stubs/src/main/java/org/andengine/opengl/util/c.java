// Stand-in for AndEngine's GLState: there is no GL, so nothing is drawn.
package org.andengine.opengl.util;

public class c {
    /** the model-view matrix stack */
    public final b v = new b();

    /** enableDither */
    public void c() {
    }

    /** translateModelViewGLMatrixf */
    public void a(float x, float y) {
    }
}
