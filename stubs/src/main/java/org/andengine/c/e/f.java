// Stand-in for AndEngine's TiledSprite: a sprite showing one tile of a tiled region.
package org.andengine.c.e;

public class f extends e {
    /** the current tile index */
    public int aM;

    public f(float x, float y, org.andengine.opengl.c.c.c textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
    }

    /** getTileCount */
    public int ad() {
        return ((org.andengine.opengl.c.c.c) getTextureRegion()).d();
    }
}
