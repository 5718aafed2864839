// Stand-in for the Facebook SDK's initializer: keeps an initialized flag.
package com.facebook;

import android.content.Context;

public final class m {
    private static boolean initialized;

    private m() {
    }

    public static void a(Context context) {
        initialized = true;
    }
}
