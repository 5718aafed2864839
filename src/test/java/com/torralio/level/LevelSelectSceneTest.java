/*
 * Checks the level select against saved points and purchases: which level buttons open, their
 * stars, paging between worlds and starting a level. open saves the points string before tapping
 * play, so the scene reads it when it is built.
 */
package com.torralio.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torralio.GameTest;

import billing.BillingResult;
import billing.Purchase;

import org.junit.Test;

public class LevelSelectSceneTest extends GameTest {
    private LevelSelectScene open(String points0) {
        startToMenu();
        activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit().putString("points0", points0).commit();
        tap(600, 420);
        return (LevelSelectScene) scene();
    }

    private static LevelSelectScene.LevelButton level(LevelSelectScene scene, int number) {
        for (LevelSelectScene.LevelButton button : find(scene, LevelSelectScene.LevelButton.class)) {
            // Buttons match world * 20 + column * 4 + row + 1, so world 1, column 0, row 0 is
            // level 21 and world 0, column 1, row 0 is level 5.
            if (button.world * 20 + button.column * 4 + button.row + 1 == number) {
                return button;
            }
        }
        throw new AssertionError("no level " + number);
    }

    @Test
    public void savedPointsOpenTheNextLevelAndShowTheirStars() {
        // Three saved entries open levels 1 to 4, while level 5 keeps aM 2, the same as level 21
        // before its world is bought.
        LevelSelectScene scene = open("100,1;200,2;300,3;");
        for (int number = 1; number <= 4; number++) {
            assertTrue(level(scene, number).aM != 2);
        }
        assertEquals(2, level(scene, 5).aM);
        LevelSelectScene.LevelButton two = level(scene, 2);
        for (org.andengine.c.e.f star : find(scene, org.andengine.c.e.f.class)) {
            if (star.getTextureRegion() == context().starRegion && star.z() == two.z()) {
                assertEquals(1, star.aM);
            }
        }
        tap(750, 640);
        tap(750, 640);
        advance(0.5);
        assertEquals(-1200, scene.levelLayer.z(), 0.1f);
        assertEquals(1, scene.currentWorld);
        // Tapping level 21 leaves the scene in place, while level 4 starts a GameScene of that
        // level.
        tap(level(scene, 21));
        assertTrue(scene() == scene);
        tap(level(scene, 4));
        advance(1);
        assertTrue(scene() instanceof GameScene);
        assertEquals(4, ((GameScene) scene()).currentLevel);
    }

    @Test
    public void theBackKeyReturnsToTheMenu() {
        open("");
        back();
        assertTrue(scene() instanceof MenuScene);
    }

    @Test
    public void aWorldUnlockCreditedWhileShownOpensItsFirstLevelLabelledTwentyOne() throws Exception {
        LevelSelectScene scene = open("");
        assertEquals(2, level(scene, 21).aM);
        // A successful "unlock_world_2" purchase reported to the listener must unlock level 21 at
        // once and show its label.
        activity.purchaseListener.onPurchaseFinished(new BillingResult(0, "Success"),
                new Purchase("inapp", "{\"productId\":\"unlock_world_2\",\"purchaseToken\":\"token\"}", ""));
        assertEquals(0, level(scene, 21).aM);
        assertTrue(texts(scene.levelLayer).contains("21"));
    }
}
