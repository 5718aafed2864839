// Stand-in for AndEngine's GLMatrixStack: counts its depth; there is no GL.
package org.andengine.opengl.util;

public class b {
    private int depth;

    /** glPushMatrix */
    public void b() {
        depth++;
    }

    /** glPopMatrix */
    public void c() {
        depth--;
    }
}
