// Stand-in for the Facebook SDK's app events logger: app events are activated and deactivated; it logs nothing.
package com.facebook.a;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
