// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes a region of an atlas from an image asset,
// sized from the image itself.
package org.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class b {
    private static String basePath = "";

    /** setAssetBasePath */
    public static void a(String path) {
        basePath = path;
    }

    /** createFromAsset */
    public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String name) {
        return a(atlas, context, name, 1, 1);
    }

    /** createTiledFromAsset */
    public static org.andengine.opengl.c.c.c a(a_2 atlas, Context context, String name, int columns, int rows) {
        String path = basePath + name;
        // Only the image's size is read from the asset, through ImageIO, and no pixels are kept;
        // AndEngine's factory keeps a bitmap source that the atlas decodes when it loads.
        try (InputStream in = context.getAssets().open(path);
                ImageInputStream image = ImageIO.createImageInputStream(in)) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(image);
            if (!readers.hasNext()) {
                throw new IllegalArgumentException("not an image: " + path);
            }
            ImageReader reader = readers.next();
            reader.setInput(image);
            org.andengine.opengl.c.c.f region = new org.andengine.opengl.c.c.f(path, reader.getWidth(0),
                    reader.getHeight(0), columns, rows);
            reader.dispose();
            atlas.add(region);
            return region;
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + path, e);
        }
    }
}
