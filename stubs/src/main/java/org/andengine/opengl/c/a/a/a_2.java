// Stand-in for AndEngine's BitmapTextureAtlas: a texture holding the regions made from images in it.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;

public class a_2 implements org.andengine.opengl.c.a_2 {
    private final org.andengine.opengl.c.e textureManager;
    protected final int width;
    protected final int height;
    protected final ArrayList<org.andengine.opengl.c.c.f> regions = new ArrayList<>();

    /**
     * The options are ignored and nothing reaches the GPU; loading only records the atlas in the
     * texture manager.
     */
    public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
    }

    void add(org.andengine.opengl.c.c.f region) {
        regions.add(region);
    }

    /** load */
    @Override
    public void f() {
        textureManager.load(this);
    }

    /** unload */
    public void g() {
        textureManager.unload(this);
    }
}
