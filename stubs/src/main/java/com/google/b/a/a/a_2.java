// Stand-in for the Play games sample's sign-in helper: resolves a sign-in failure by showing its fallback message.
package com.google.b.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class a_2 {
    private a_2() {
    }

    /**
     * Returns whether a resolution was started (for request code 9001). The stand-in's ConnectionResult
     * never has one, so this shows the fallback message and returns false.
     */
    public static boolean a(Activity activity, GoogleApiClient client, ConnectionResult result,
            String fallbackErrorMessage) {
        new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage)
                .setNeutralButton(android.R.string.ok, null).show();
        return false;
    }
}
