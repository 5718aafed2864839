// Stand-in for Unity Ads 1.x's listener: told when a video has ended, watched or skipped.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
    void onVideoCompleted(String rewardItemKey, boolean skipped);
}
