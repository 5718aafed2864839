// Stand-in for AndEngine's ITextureRegion.
package org.andengine.opengl.c.c;

public interface b {
    /** getWidth */
    float b();

    /** getHeight */
    float c();
}
