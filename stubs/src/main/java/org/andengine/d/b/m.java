// Stand-in for AndEngine's TMXTiledMap: the map's size and the objects of its object groups.
package org.andengine.d.b;

import java.util.ArrayList;

/**
 * This map keeps no tilesets or tile layers, unlike AndEngine's TMXTiledMap.
 */
public class m {
    private final int columns;
    private final int rows;
    private final int tileWidth;
    private final int tileHeight;
    private final ArrayList<d> objects = new ArrayList<>();

    m(int columns, int rows, int tileWidth, int tileHeight) {
        this.columns = columns;
        this.rows = rows;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public int getTileColumns() {
        return columns;
    }

    public int getTileRows() {
        return rows;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public ArrayList<d> getTMXObjects() {
        return objects;
    }
}
