/*
 * Checks start-up: the IntroScene first, then the MenuScene after 2.2 seconds of clock, with
 * billing setup done and the Google client connected holding a times-played score of 0. It also
 * checks that the client is connected again after a full pause, stop, restart, start and resume
 * cycle.
 */
package com.torralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.GoogleApiClient;
import com.torralio.level.IntroScene;
import com.torralio.level.MenuScene;
import com.torralio.soku.main.R;

import org.junit.Test;

public class GameActivityTest extends GameTest {
    @Test
    public void startsOnTheSplashAndShowsTheMenuTwoSecondsLater() {
        start();
        assertTrue(scene() instanceof IntroScene);
        advance(2.2);
        assertTrue(scene() instanceof MenuScene);
        assertTrue(activity.billingHelper.setupDone);
        assertTrue(context().menuMusic.k());
        GoogleApiClient client = context().googleApiClient;
        assertTrue(client.isConnected());
        assertEquals(Long.valueOf(0),
                client.getSubmittedScores().get(activity.getString(R.string.leaderboard_times_played)));
        controller.pause().stop().restart().start().resume();
        assertTrue(context().googleApiClient.isConnected());
    }
}
