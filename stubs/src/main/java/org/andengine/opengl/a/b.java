// Stand-in for AndEngine's FontFactory: opens the font asset (a missing file throws) and makes a font of that size.
package org.andengine.opengl.a;

import android.content.res.AssetManager;

import java.io.IOException;

public final class b {
    private static String basePath = "";

    /** setAssetBasePath */
    public static void a(String path) {
        basePath = path;
    }

    /** createStrokeFromAsset */
    public static a a(c fontManager, org.andengine.opengl.c.a_2 texture, AssetManager assets, String name, float size,
            float strokeWidth) {
        try {
            assets.open(basePath + name).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot open " + basePath + name, e);
        }
        return new a(size);
    }
}
