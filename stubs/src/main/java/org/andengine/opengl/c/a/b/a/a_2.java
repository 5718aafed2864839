// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: the spacing kept around each image.
package org.andengine.opengl.c.a.b.a;

public class a_2 implements b {
    private final int spacing;

    public a_2(int spacing, int padding) {
        this.spacing = spacing;
    }

    public int getSpacing() {
        return spacing;
    }
}
