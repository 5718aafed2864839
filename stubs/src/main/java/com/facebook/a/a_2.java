// Stand-in for the Facebook SDK's app events logger: keeps whether app events are active; logs nothing.
package com.facebook.a;

import android.content.Context;

public final class a_2 {
    private static boolean active;

    private a_2() {
    }

    public static void a(Context context) {
        active = true;
    }

    public static void b(Context context) {
        active = false;
    }

    public static boolean isActive() {
        return active;
    }
}
