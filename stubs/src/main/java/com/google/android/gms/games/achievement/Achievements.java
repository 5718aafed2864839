// Stand-in for Google Play games' Achievements: records unlocks and steps in the signed-in client.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Achievements {
    public void unlock(GoogleApiClient client, String id) {
        connected(client).getUnlockedAchievements().add(id);
    }

    /**
     * Steps only add up here, while the library also unlocks the achievement once its total is
     * reached.
     */
    public void increment(GoogleApiClient client, String id, int numSteps) {
        connected(client).getAchievementSteps().merge(id, numSteps, Integer::sum);
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        connected(client);
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    private static GoogleApiClient connected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client;
    }
}
