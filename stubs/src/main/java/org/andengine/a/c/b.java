// Stand-in for AndEngine's SoundFactory: opens the sound's asset (a missing file throws).
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public final class b {
    private static String basePath = "";

    /** setAssetBasePath */
    public static void a(String path) {
        basePath = path;
    }

    /** createSoundFromAsset */
    public static a_2 a(c manager, Context context, String name) throws IOException {
        context.getAssets().open(basePath + name).close();
        return new a_2();
    }
}
