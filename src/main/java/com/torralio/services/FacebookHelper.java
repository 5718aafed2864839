package com.torralio.services;

import com.facebook.CallbackManager;
import com.torralio.GameActivity;

/**
 * Holds the callback managers of the Facebook share and invite dialogs.
 */
public final class FacebookHelper {
    public static FacebookHelper instance;

    public GameActivity activity;
    public CallbackManager shareCallbackManager;
    public CallbackManager inviteCallbackManager;
}
