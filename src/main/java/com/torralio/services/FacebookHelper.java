package com.torralio.services;

import com.torralio.GameActivity;

/**
 * Holds the callback managers of the Facebook share and invite dialogs.
 */
public final class FacebookHelper {
    public static FacebookHelper instance;

    public GameActivity activity;
    public com.facebook.e shareCallbackManager;
    public com.facebook.e inviteCallbackManager;
}
