/*
 * Draws repeating tile strips that scroll at a fraction of the camera's movement. Each update
 * compares the camera's m() with the last seen value and adds the change times parallaxFactor to
 * scrollY, while scrollX grows by scrollSpeed per second. Drawing hands scrollY to every tile,
 * since scrollsWithCamera is true for all of them. Each tile repeats its texture region along one
 * axis until the given length is filled. horizontal is static, so all layers and tiles share it.
 */
package com.torralio.scene;

import android.annotation.SuppressLint;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public final class ParallaxLayer extends org.andengine.c.a_2 {

    /**
     * Example: the camera moving 100 units right adds -20 to scrollY.
     */
    protected float parallaxFactor = 0.2f;

    /** x scrollSpeed for time based scrolling, currently not set by default **/
    protected float scrollSpeed;
    /**
     * Kept equal to tiles.size() by addTile.
     */
    private int tileCount;

    private final ArrayList<ParallaxTile> tiles = new ArrayList<>();

    protected float scrollX;

    protected float scrollY;

    private static boolean horizontal = true;
    private float tileLength = 0.0f;

    /**
     * Leaves followCamera false and pCamera null, so update never reads a camera and scrollY stays
     * at 0.
     */
    public ParallaxLayer() {
    }

    /**
     * 
     * @param pCamera    the camera the layer follows
     * @param tileLength length to fill with tiles (the camera size if 0)
     */
    public ParallaxLayer(final org.andengine.b.a.b pCamera, final int tileLength) {
        super();
        this.pCamera = pCamera;
        followCamera = true;
        this.tileLength = tileLength;
        horizontal = true;
        // Starting from the camera's current m() keeps the first update from jumping by the whole
        // camera position.
        this.lastCameraPos = pCamera.m();
    }

    @SuppressLint("WrongCall")
    @Override
    public final void a_(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
        // Calls super.b rather than super.a_, then draws the tiles in the order addTile received
        // them.
        super.b(pGLState, pCamera);

        final float scrollX = this.scrollX;
        final float scrollY = this.scrollY;
        final ArrayList<ParallaxTile> layerTiles = this.tiles;
        final int layerTileCount = this.tileCount;

        for (int i = 0; i < layerTileCount; i++) {
            if (layerTiles.get(i).scrollsWithCamera) {
                layerTiles.get(i).draw(pGLState, pCamera, scrollY, tileLength, horizontal);
            } else {
                layerTiles.get(i).draw(pGLState, pCamera, scrollX, tileLength, horizontal);
            }
        }
    }

    private boolean followCamera = false;
    private org.andengine.b.a.b pCamera;
    private float lastCameraPos;
    private float scrollDelta;

    @Override
    protected final void a(final float pSecondsElapsed) {
        float cameraPos;
        if (!followCamera) {
            cameraPos = lastCameraPos;
        } else if (horizontal) {
            cameraPos = pCamera.m();
        } else {
            cameraPos = pCamera.n();
        }
        // Tracking only acts when the position changed, and scrollDelta is zeroed after use, so it
        // carries nothing between updates.
        if (followCamera && lastCameraPos != cameraPos) {
            scrollDelta = lastCameraPos - cameraPos;
            lastCameraPos = cameraPos;
            scrollY += scrollDelta * parallaxFactor;
            scrollDelta = 0;
        }

        // scrollX advances here, but draw is only ever given scrollY, because scrollsWithCamera is
        // always true.
        scrollX += scrollSpeed * pSecondsElapsed;

        super.a(pSecondsElapsed);
    }

    public final void addTile(final ParallaxTile pParallaxTile) {
        this.tiles.add(pParallaxTile);
        this.tileCount++;
    }

    public static final class ParallaxTile {

        /**
         * Multiplies the scroll value handed to draw, giving each tile its own rate; 1 uses the
         * full scroll value.
         */
        final float offset;
        final org.andengine.c.d.a_2 textureRegion;
        /**
         * Taken from the region's C() or E() when the tile is built; a later change to horizontal
         * does not resize it.
         */
        final float tileSize;
        final boolean scrollsWithCamera = true;

        public ParallaxTile(final float pOffset, final org.andengine.c.d.a_2 pTextureRegion) {
            this.offset = pOffset;
            this.textureRegion = pTextureRegion;
            if (ParallaxLayer.horizontal) {
                this.tileSize = pTextureRegion.C() * 1.0f;
            } else {
                this.tileSize = pTextureRegion.E() * 1.0f;
            }
        }

        public final void draw(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera,
                float offset, float length, boolean horizontal) {

            // v.b() here pairs with v.c() after the loop, around the translations of this tile.
            pGLState.v.b();
            if (length == 0) {
                if (horizontal) {
                    length = pCamera.i();
                } else {
                    length = pCamera.j();
                }
            }

            // start at the first tile position at or before the origin
            final float modulus = (offset * this.offset) % this.tileSize;
            // Java's % keeps the sign of the left side. Example: scroll -130, offset 1, tileSize
            // 100 gives -30, already at or below 0; scroll 130 gives 30, which the loop moves back
            // to -70.
            offset = modulus;
            while (offset > 0) {
                offset -= this.tileSize;
            }

            if (horizontal) {
                pGLState.a(offset, 0);
            } else {
                pGLState.a(0, offset);
            }
            // A do-while draws at least one copy. Example: length 800, tileSize 100, start -70
            // draws 9 copies, stopping when offset reaches 830.
            do {
                this.textureRegion.a(pGLState, pCamera);

                if (horizontal) {
                    // Each copy moves on by tileSize - 1, so neighbouring copies overlap by one
                    // unit, while offset still counts full tile sizes.
                    pGLState.a(this.tileSize - 1, 0);
                } else {
                    pGLState.a(0, this.tileSize - 1);
                }
                offset += this.tileSize;
            } while (offset < length);
            pGLState.v.c();
        }
    }
}
