/*
 * Builds the main menu scene once in onLoadScene and wires touch handlers that share two overlay
 * groups, the sound panel and the quit question. The menu buttons check both overlays' isVisible
 * before acting, so an open overlay stops them from reacting. The back key closes the sound panel
 * when it shows, and otherwise flips the question. Each slider knob turns a touch's x in the panel
 * into a clamped 0 to 1 value, passes it to the manager given for that slider, and stores it in
 * the "sound" preferences, from which onLoadScene places the knobs.
 */
package com.torralio.level;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.torralio.base.BaseScene;
import com.torralio.manager.SceneManager;

/**
 * The main menu: play, the sound panel with its music and effects sliders, rate this app, more games, and the quit
 * question that the back key asks.
 */
public final class MenuScene extends BaseScene {
    /** the sliders' track in the sound panel, from its left end, in the panel's coordinates */
    private static final float TRACK_LEFT = -150;
    /**
     * Width of the slider track. With TRACK_LEFT, a knob's x runs from -150 for value 0 to 250 for
     * value 1, so a value of 0.25 sits at -150 + 0.25 * 400 = -50.
     */
    private static final float TRACK_WIDTH = 400;

    /**
     * The "sound" preferences. Sliders read their start values from them and write new values
     * back.
     */
    private SharedPreferences soundPrefs;
    /**
     * Group holding the panel image, its labels and both knobs. Knob positions and touch x are
     * measured in its local coordinates, so the track bounds move with the group.
     */
    private org.andengine.c.a_2 soundPanel;
    /**
     * Group of the quit board and its two buttons. Its isVisible state blocks the menu buttons and
     * the sound button's toggle.
     */
    private org.andengine.c.a_2 quitQuestion;

    @Override
    public void onLoadScene() {
        // Must be opened before the slider calls below read the saved volumes from it.
        soundPrefs = activity.getSharedPreferences("sound", Context.MODE_PRIVATE);
        // Background centred at half of 1200 by 704, with that full size.
        c(new org.andengine.c.e.e(600, 352, 1200, 704, gameContext.backgroundRegion, vbom));

        button(600, 420, gameContext.playBigRegion, new Runnable() {
            @Override
            public void run() {
                SceneManager.getInstance().loadLevelSelectScene(engine);
            }
        });
        button(450, 200, gameContext.rateMenuRegion, new Runnable() {
            @Override
            public void run() {
                // Points at this app's own package, taken at run time from the activity.
                openMarket("market://details?id=" + activity.getPackageName());
            }
        });
        button(750, 200, gameContext.moreGamesRegion, new Runnable() {
            @Override
            public void run() {
                openMarket("market://search?q=contoso%20labs&c=apps");
            }
        });

        // Centred like the background, so the children's offsets below are relative to the
        // screen's middle.
        soundPanel = new org.andengine.c.a_2(600, 352);
        soundPanel.c(new org.andengine.c.e.e(0, 0, gameContext.soundAdjustScreenRegion, vbom));
        soundPanel.c(new org.andengine.c.e.e(-250, 50, gameContext.menuSoundRegion, vbom));
        soundPanel.c(new org.andengine.c.e.f(-250, -50, gameContext.menuEffectsRegion, vbom));
        // Music starts at 0.25 and effects at 1 when nothing is saved. The key given here is also
        // the key the slider saves under.
        slider(50, "sound_music", soundPrefs.getFloat("sound_music", 0.25f), engine.d());
        slider(-50, "sound_effects", soundPrefs.getFloat("sound_effects", 1f), engine.c());
        soundPanel.b(false);
        c(soundPanel);
        // Only this button toggles the sound panel, and only while the quit question is not
        // visible. Unlike the menu buttons it returns true even with an overlay open, so it still
        // reacts while the panel shows. Otherwise it plays the click sound only if that sound was
        // loaded.
        org.andengine.c.e.c soundButton = new org.andengine.c.e.c(1120, 70, gameContext.menuSoundRegion, vbom) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f() && !quitQuestion.isVisible()) {
                    soundPanel.b(!soundPanel.isVisible());
                } else if (pSceneTouchEvent.e() && gameContext.clickSound != null) {
                    gameContext.clickSound.e();
                }
                return true;
            }
        };
        a(soundButton);
        c(soundButton);

        quitQuestion = new org.andengine.c.a_2(600, 352);
        org.andengine.c.e.e board = new org.andengine.c.e.e(0, 0, gameContext.boardMainRegion, vbom);
        board.g(0.5f);
        quitQuestion.c(board);
        quitQuestion.b(false);
        c(quitQuestion);
        // Finishing the activity ends the menu from the quit question.
        org.andengine.c.e.c confirm = new org.andengine.c.e.c(-120, 0, gameContext.confirmButtonRegion, vbom) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    activity.finish();
                }
                return true;
            }
        };
        org.andengine.c.e.c cancel = new org.andengine.c.e.c(120, 0, gameContext.cancelButtonRegion, vbom) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    quitQuestion.b(false);
                }
                return true;
            }
        };
        quitQuestion.c(confirm);
        quitQuestion.c(cancel);
        a(confirm);
        a(cancel);
        aF = true;
        // Runs resume here as well, so the music check is made when the scene is first built and
        // not only on later resumes.
        resume();
    }

    /** A menu button that runs its action on release, while neither the sound panel nor the question is open. */
    private void button(float x, float y, org.andengine.opengl.c.c.b region, final Runnable action) {
        // Calls the superclass handler first, then decides by the overlays. It returns false,
        // doing nothing, while either overlay is visible.
        org.andengine.c.e.c button = new org.andengine.c.e.c(x, y, region, vbom) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (soundPanel.isVisible() || quitQuestion.isVisible()) {
                    return false;
                }
                if (pSceneTouchEvent.f()) {
                    action.run();
                } else if (pSceneTouchEvent.e() && gameContext.clickSound != null) {
                    gameContext.clickSound.e();
                }
                return true;
            }
        };
        a(button);
        c(button);
    }

    /**
     * A slider of the sound panel: dragging its knob along the track sets the volume of the audio manager from 0 at
     * the left end to 1 at the right end, and releasing it saves the volume under the key.
     */
    private void slider(float y, final String key, float volume, final org.andengine.a.a audioManager) {
        // Start x comes from the saved volume, so a saved 1 puts the knob at 250, the right end.
        // Saved values come from the clamp below.
        org.andengine.c.e.c knob = new org.andengine.c.e.c(TRACK_LEFT + volume * TRACK_WIDTH, y,
                gameContext.sliderButtonRegion, vbom) {
            @Override
            public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                // Converts the scene touch point into the panel's coordinates so the track bounds
                // apply wherever the panel is. Only x is used.
                float x = soundPanel.convertSceneToLocalCoordinates(pSceneTouchEvent.a(), pSceneTouchEvent.b())[0];
                // Clamped fraction along the track. For example, x = 50 gives (50 + 150) / 400 =
                // 0.5, x = 300 gives 1.125 and is clamped to 1, and x = -200 gives 0.
                float value = Math.max(0, Math.min(1, (x - TRACK_LEFT) / TRACK_WIDTH));
                // Because value is clamped, this x always lies between -150 and 250.
                b(TRACK_LEFT + value * TRACK_WIDTH);
                // The volume is applied on every touch event the knob gets, but it is saved only
                // in the f() case below.
                audioManager.a(value);
                if (pSceneTouchEvent.f()) {
                    // commit writes the preference synchronously before returning.
                    soundPrefs.edit().putFloat(key, value).commit();
                }
                return true;
            }
        };
        soundPanel.c(knob);
        a(knob);
    }

    private void openMarket(String url) {
        // Used by both store buttons with a parsed market URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Closes the open panel, or asks whether to quit. */
    @Override
    public void onBackKeyPressed() {
        // The panel takes precedence, so one back press deals with it alone before the question is
        // considered.
        if (soundPanel.isVisible()) {
            soundPanel.b(false);
        } else {
            quitQuestion.b(!quitQuestion.isVisible());
        }
    }

    /** Plays the menu music again if it stopped. */
    @Override
    public void resume() {
        // The null check covers music that has not been loaded.
        if (gameContext.menuMusic != null && !gameContext.menuMusic.k()) {
            gameContext.menuMusic.e();
        }
    }

    @Override
    public int getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports no key as handled.
        return false;
    }
}
