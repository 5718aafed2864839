// Stand-in for the Facebook SDK's app invite dialog: keeps the content shown and answers as a user who closed it.
package com.facebook.share.a;

import android.app.Activity;
import com.facebook.share.model.AppInviteContent;

public class a_2 {
    public static final int REQUEST_CODE = 64101;

    private final Activity activity;
    private com.facebook.e callbackManager;
    private AppInviteContent lastContent;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public static boolean d() {
        return true;
    }

    public void a(com.facebook.e callbackManager, com.facebook.h<?> callback) {
        if (!(callbackManager instanceof com.facebook.e.Callbacks callbacks)) {
            throw new com.facebook.j("The callback manager must come from e.a_2.a()");
        }
        callbacks.register(REQUEST_CODE, callback);
        this.callbackManager = callbackManager;
    }

    public void a(AppInviteContent content) {
        lastContent = content;
        if (callbackManager != null) {
            callbackManager.a(REQUEST_CODE, Activity.RESULT_CANCELED, null);
        }
    }
}
