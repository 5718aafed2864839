// Stand-in for AndEngine's Sprite: a shape showing a texture region, sized from it unless a size is given.
package org.andengine.c.e;

public class e extends org.andengine.c.d.b {
    private final org.andengine.opengl.c.c.b textureRegion;
    private boolean flippedHorizontal;

    public e(float x, float y, org.andengine.opengl.c.c.b textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x, y, textureRegion.b(), textureRegion.c(), textureRegion, vertexBufferObjectManager);
    }

    public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height);
        this.textureRegion = textureRegion;
    }

    /** setFlippedHorizontal */
    public void d(boolean flipped) {
        flippedHorizontal = flipped;
    }

    public org.andengine.opengl.c.c.b getTextureRegion() {
        return textureRegion;
    }
}
