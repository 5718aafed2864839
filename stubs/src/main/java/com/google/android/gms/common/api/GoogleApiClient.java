// Stand-in for Google Play services' GoogleApiClient: signs in at once and keeps what the games API records, in memory.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle hint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks.add(callbacks);
            return this;
        }

        /**
         * The listener is dropped because connect never fails here, whereas the library calls
         * onConnectionFailed, for example when sign-in needs a resolution.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks);
        }
    }

    private final List<ConnectionCallbacks> callbacks;
    private final Set<String> unlockedAchievements = new LinkedHashSet<>();
    private final Map<String, Integer> achievementSteps = new LinkedHashMap<>();
    private final Map<String, Long> submittedScores = new LinkedHashMap<>();
    private boolean connected;

    private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks = new ArrayList<>(callbacks);
    }

    /**
     * This stub connects at once and calls each onConnected synchronously with a null hint, while
     * the library connects asynchronously and reports later.
     */
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public Set<String> getUnlockedAchievements() {
        return unlockedAchievements;
    }

    public Map<String, Integer> getAchievementSteps() {
        return achievementSteps;
    }

    public Map<String, Long> getSubmittedScores() {
        return submittedScores;
    }
}
