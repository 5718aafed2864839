// Stand-in for AndEngine's TextureOptions: the filtering of a texture, which the stand-in does not draw.
package org.andengine.opengl.c;

public final class f {
    /** BILINEAR */
    public static final f b = new f();
    /** BILINEAR_PREMULTIPLYALPHA */
    public static final f f = new f();

    private f() {
    }
}
