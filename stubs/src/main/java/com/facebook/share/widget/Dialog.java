// Stand-in for the Facebook SDK's dialogs: a shown dialog answers, through its callback manager, as a user who closed it.
package com.facebook.share.widget;

import android.app.Activity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

abstract class Dialog<C> {
    private final int requestCode;
    private CallbackManager callbackManager;

    Dialog(int requestCode) {
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<?> callback) {
        if (!(callbackManager instanceof CallbackManager.Callbacks callbacks)) {
            throw new FacebookException("The callback manager must come from CallbackManager.Factory.create()");
        }
        callbacks.register(requestCode, callback);
        this.callbackManager = callbackManager;
    }

    public void show(C content) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        }
    }
}
