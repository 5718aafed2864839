// Stand-in for Unity Ads 1.x: a rewarded video that, once initialised, nobody watches: it reports itself skipped.
package com.unity3d.ads.android;

import android.app.Activity;

public final class UnityAds {
    private static Activity activity;
    private static String gameId;
    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {
    }

    public static void changeActivity(Activity newActivity) {
        activity = newActivity;
    }

    public static void init(Activity newActivity, String newGameId, IUnityAdsListener newListener) {
        activity = newActivity;
        gameId = newGameId;
        listener = newListener;
        initialized = true;
    }

    /**
     * Unity Ads may report false for a while after init, until an ad is ready; this stub gives
     * true as soon as init has run.
     */
    public static boolean canShow() {
        return initialized;
    }

    public static boolean show() {
        if (!initialized) {
            return false;
        }
        if (listener != null) {
            // This stub shows no video and reports it skipped at once, while Unity Ads plays it
            // and reports when it ends.
            listener.onVideoCompleted("rewardedVideo", true);
        }
        return true;
    }
}
