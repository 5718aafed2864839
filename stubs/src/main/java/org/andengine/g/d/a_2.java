// Stand-in for AndEngine's Debug.
package org.andengine.g.d;

import android.util.Log;

public final class a_2 {
    /** logs an error */
    public static void b() {
        Log.e("AndEngine", "Error");
    }
}
