// Stand-in for AndEngine's MusicFactory: opens the music's asset (a missing file throws) and keeps its state.
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public final class b {
    private static String basePath = "";

    /** setAssetBasePath */
    public static void a(String path) {
        basePath = path;
    }

    /** createMusicFromAsset */
    public static a_2 a(c manager, Context context, String name) throws IOException {
        context.getAssets().open(basePath + name).close();
        return new a_2();
    }
}
