/*
 * Checks the results shown after a level win: what is saved in the "points0" entry of the "levels"
 * preferences, and what the retry, level-select and next buttons do once they accept taps. win
 * puts the player on the exit at (1760, 96) and waits for the level to finish.
 */
package com.torralio.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torralio.soku.main.R;

import org.junit.Test;

public class LevelCompleteSceneTest extends LevelTest {
    /** the results buttons, where the camera shows them */
    private static final float RETRY = 380;
    private static final float LEVEL_SELECT = 520;
    private static final float NEXT = 820;
    private static final float BUTTONS_Y = 120;

    private GameScene win(GameScene level) {
        place(level, 1760, 96);
        advance(0.5);
        assertTrue(level.finished);
        return level;
    }

    private String points0() {
        return activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getString("points0", "");
    }

    @Test
    public void aWinSavesItsScoreAndStarsAndAWorseWinLeavesThem() {
        GameScene level = play(1);
        tap(900, 300);
        advance(1.5);
        win(level);
        assertEquals("50,1;", points0());
        advance(3);
        tap(RETRY, BUTTONS_Y);
        advance(1);
        win((GameScene) scene());
        assertEquals("50,1;", points0());
    }

    @Test
    public void starsFollowTheScoresShareOfTheMaximumAndABetterWinReplacesTheEntry() {
        GameScene level = play(1);
        level.score = 160;
        level.timeLeft = 200;
        // 160 points with 200 seconds left give 3 stars; 170 with 300 left give only 1, yet the
        // higher score still replaces the entry.
        win(level);
        assertEquals("160,3;", points0());
        advance(3);
        tap(RETRY, BUTTONS_Y);
        advance(1);
        level = (GameScene) scene();
        level.score = 170;
        level.timeLeft = 300;
        win(level);
        assertEquals("170,1;", points0());
    }

    @Test
    public void theButtonsWaitTwoAndAHalfSecondsBeforeRetrying() {
        GameScene level = play(1);
        level.score = 30;
        win(level);
        // Before 2.5 seconds the retry tap does nothing and the same scene stays; once the
        // new-high text shows, retry loads level 1 anew.
        tap(RETRY, BUTTONS_Y);
        advance(1);
        assertSame(level, scene());
        advance(2);
        assertTrue(texts(level.levelResults).contains(activity.getString(R.string.newhigh)));
        tap(RETRY, BUTTONS_Y);
        advance(1);
        assertTrue(scene() != level);
        assertEquals(1, ((GameScene) scene()).currentLevel);
    }

    @Test
    public void nextLevelStartsTheNextOneAndLevelSelectOpensOnTheLevelsWorld() {
        win(play(1));
        advance(3);
        tap(NEXT, BUTTONS_Y);
        advance(1);
        assertEquals(2, ((GameScene) scene()).currentLevel);
        // Level 23 lies in the second block of 20 levels, so level select opens on world 1.
        win(play(23));
        advance(3);
        tap(LEVEL_SELECT, BUTTONS_Y);
        assertEquals(1, ((LevelSelectScene) scene()).currentWorld);
    }
}
