// Stand-in for Google Play services' AdView: a plain View that keeps its ad unit, size and load state; shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        if (!destroyed) {
            loaded = true;
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
