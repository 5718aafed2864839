package com.torralio.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.torralio.GameActivity;

/**
 * The game's ads: the banner under the game and the interstitial. A player who bought remove_ads sees none.
 */
public final class AdManager {
    /** the one the activity made */
    public static AdManager instance;

    public final GameActivity context;
    public final String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public final String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public InterstitialAd interstitialAd;
    public AdView adView;

    public AdManager(GameActivity activity) {
        context = activity;
        instance = this;
    }

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Loads the next interstitial if none is waiting. */
    public void load() {
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(buildAdRequest());
        }
    }

    /** Shows the waiting interstitial. */
    public void show() {
        if (!context.premium && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /** Loads a new banner, or hides it once ads are removed. */
    public void refresh() {
        if (context.premium) {
            setBannerVisible(false);
        } else {
            adView.loadAd(buildAdRequest());
        }
    }

    /** The banner is out of the store's way while it is open. */
    public void onStoreOpened() {
        setBannerVisible(false);
    }

    public void onStoreClosed() {
        setBannerVisible(!context.premium);
    }

    private void setBannerVisible(final boolean visible) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Loads the next interstitial once one is closed. */
    public static class InterstitialListener extends AdListener {
        private final AdManager manager;

        public InterstitialListener(AdManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAdClosed() {
            manager.load();
        }
    }
}
