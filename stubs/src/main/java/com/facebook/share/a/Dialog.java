// Stand-in for the Facebook SDK's dialogs: a shown dialog answers, through its callback manager, as a user who closed it.
package com.facebook.share.a;

import android.app.Activity;

abstract class Dialog<C> {
    private final int requestCode;
    private com.facebook.e callbackManager;

    Dialog(int requestCode) {
        this.requestCode = requestCode;
    }

    public static boolean d() {
        return true;
    }

    /** registerCallback */
    public void a(com.facebook.e callbackManager, com.facebook.h<?> callback) {
        if (!(callbackManager instanceof com.facebook.e.Callbacks callbacks)) {
            throw new com.facebook.j("The callback manager must come from e.a_2.a()");
        }
        callbacks.register(requestCode, callback);
        this.callbackManager = callbackManager;
    }

    /** show */
    public void a(C content) {
        if (callbackManager != null) {
            callbackManager.a(requestCode, Activity.RESULT_CANCELED, null);
        }
    }
}
