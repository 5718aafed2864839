package com.torralio.services;

import com.torralio.GameActivity;
import com.torralio.listener.CoinListener;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

/**
 * Shows the rewarded video and credits its coins to the scene that registered last: the gold shop over the store,
 * or else the store.
 */
public final class ActivityHelper implements IUnityAdsListener {
    private static final String UNITY_GAME_ID = "1000000";
    /** the coins a watched video earns */
    static final int VIDEO_REWARD = 100;

    private static ActivityHelper instance;

    public CoinListener scene;
    public CoinListener goldShopScene;

    public static void init(GameActivity activity) {
        instance = new ActivityHelper();
        UnityAds.init(activity, UNITY_GAME_ID, instance);
    }

    public static ActivityHelper getInstance() {
        return instance;
    }

    public void showRewardedAd() {
        if (UnityAds.canShow()) {
            UnityAds.show();
        }
    }

    @Override
    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
        CoinListener listener = goldShopScene != null ? goldShopScene : scene;
        if (!skipped && listener != null) {
            listener.addCoins(VIDEO_REWARD);
        }
    }
}
