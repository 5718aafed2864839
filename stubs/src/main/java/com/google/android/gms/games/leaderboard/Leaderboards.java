// Stand-in for Google Play games' Leaderboards: records the last score per leaderboard in the signed-in client.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Leaderboards {
    public void submitScore(GoogleApiClient client, String id, long score) {
        connected(client).getSubmittedScores().put(id, score);
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        connected(client);
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    private static GoogleApiClient connected(GoogleApiClient client) {
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return client;
    }
}
