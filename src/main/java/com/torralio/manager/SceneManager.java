/*
 * Switches the engine between scenes through setScene, which also keeps GameContext.menuScene set
 * only while the menu is current. loadGameScene checks the level against a count read from a
 * string resource, counts the play in the "play_games" preferences, and hands over to
 * reloadGameScene. reloadGameScene shows the loading scene at once and builds the GameScene in a
 * timer callback, keeping GameContext.loading true in between.
 */
package com.torralio.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torralio.base.BaseScene;
import com.torralio.level.GameScene;
import com.torralio.level.LevelSelectScene;
import com.torralio.level.LoadingScene;
import com.torralio.soku.main.R;

/**
 * Shows the game's scenes: the splash, the menu, the level select, and a level behind its loading screen.
 */
public final class SceneManager {
    /**
     * Integer ids returned by getSceneType, for example SCENE_MENU from MenuScene.
     */
    public static final class SceneType {
        public static final int INTRO = 0;
        public static final int SCENE_MENU = 1;
        public static final int SCENE_LOADING = 2;
        public static final int SCENE_LEVEL_SELECT = 3;
        public static final int SCENE_GAME = 4;
    }

    private static SceneManager instance;

    public BaseScene currentScene;
    public BaseScene splashScene;
    public BaseScene menuScene;
    public BaseScene loadingScene;

    public static SceneManager getInstance() {
        if (instance == null) {
            instance = new SceneManager();
        }
        return instance;
    }

    public void setScene(BaseScene scene) {
        GameContext context = GameContext.getInstance();
        context.engine.setScene(scene);
        // Compared by reference, so any other scene clears the context's menu field.
        context.menuScene = scene == menuScene ? scene : null;
        currentScene = scene;
    }

    public void loadMenuScene(org.andengine.b.a_2 engine) {
        // Reuses the stored menu scene instead of building a new one.
        setScene(menuScene);
        GameContext.getInstance().activity.setLikeVisible(true);
    }

    public void loadLevelSelectScene(org.andengine.b.a_2 engine) {
        GameContext.getInstance().loadLevelSelectResources();
        // Builds a new level select on every call, after its images are loaded.
        setScene(new LevelSelectScene());
    }

    /** Starts a level as a new play, which counts towards the times played; past the last level, the last world. */
    public void loadGameScene(org.andengine.b.a_2 engine, int level) {
        // parseInt throws if the resource is not numeric.
        int levels = Integer.parseInt(GameContext.getInstance().activity.getString(R.string.show_levels_count));
        if (level > levels) {
            // Worlds hold 20 levels here. With 60 levels, (60 - 1) / 20 = 2, the third world
            // counting from zero.
            GameContext.getInstance().selectedWorld = (levels - 1) / 20;
            loadLevelSelectScene(engine);
            return;
        }
        SharedPreferences playGames = GameContext.getInstance().activity.getSharedPreferences("play_games",
                Context.MODE_PRIVATE);
        // Counted before loading. Restarts that call reloadGameScene directly are not counted.
        playGames.edit().putInt("timesPlayedGP", playGames.getInt("timesPlayedGP", 0) + 1).commit();
        reloadGameScene(engine, level);
    }

    /** Shows the loading screen on the level's world, then builds the level and shows it. */
    public void reloadGameScene(final org.andengine.b.a_2 engine, int level) {
        final GameContext context = GameContext.getInstance();
        context.currentLevel = level;
        context.loading = true;
        context.activity.setLikeVisible(false);
        ((LoadingScene) loadingScene).scrollToWorld();
        setScene(loadingScene);
        // The 0.1 s timer lets the loading scene be set before the heavy work. The callback
        // unregisters its own handler first, so the work runs once.
        engine.a(new org.andengine.b.b.b.b(0.1f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b timerHandler) {
                engine.b(timerHandler);
                context.loadGameResources();
                setScene(new GameScene());
                context.loading = false;
            }
        }));
    }
}
