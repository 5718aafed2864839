// Stand-in for Google Play services' GoogleAnalytics: makes trackers and counts the started activities; sends nothing.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private int startedActivities;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /**
     * This stub only counts starts and sends nothing, where the library reports the activity to
     * trackers that have auto activity tracking enabled.
     */
    public void reportActivityStart(Activity activity) {
        startedActivities++;
    }

    public void reportActivityStop(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }
}
