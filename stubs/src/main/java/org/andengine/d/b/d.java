// Stand-in for AndEngine's TMXObject: an object of the map's object group, its place in pixels from the map's top
// left corner.
package org.andengine.d.b;

public class d {
    /** the properties */
    public final i<g> e = new i<>();
    private final String type;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public d(String type, int x, int y, int width, int height) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
