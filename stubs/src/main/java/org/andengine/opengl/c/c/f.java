// Stand-in for AndEngine's TiledTextureRegion: an image of the atlas cut in columns and rows (1 x 1 for a plain region).
package org.andengine.opengl.c.c;

public class f implements c {
    private final String name;
    private final int width;
    private final int height;
    private final int columns;
    private final int rows;

    public f(String name, int width, int height, int columns, int rows) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public float b() {
        return (float) width / columns;
    }

    @Override
    public float c() {
        return (float) height / rows;
    }

    @Override
    public int d() {
        return columns * rows;
    }

    public String getName() {
        return name;
    }

    /** the image's own size, {width, height} */
    public int[] getImageSize() {
        return new int[] {width, height};
    }
}
