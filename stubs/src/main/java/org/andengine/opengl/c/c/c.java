// Stand-in for AndEngine's ITiledTextureRegion: its width and height are those of one tile.
package org.andengine.opengl.c.c;

public interface c extends b {
    /** getTileCount */
    int d();
}
