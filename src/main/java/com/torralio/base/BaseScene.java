package com.torralio.base;

import android.view.KeyEvent;

import com.torralio.GameActivity;
import com.torralio.manager.GameContext;

/**
 * A screen of the game: a scene that takes what it needs from the game's context and builds itself when it is
 * made.
 */
public abstract class BaseScene extends org.andengine.c.c.e {
    public final GameContext gameContext;
    public final org.andengine.opengl.d.e vbom;
    public final GameActivity activity;
    public final org.andengine.b.a_2 engine;
    public final org.andengine.b.a.a_2 camera;

    public BaseScene() {
        gameContext = GameContext.getInstance();
        vbom = gameContext.vbom;
        activity = gameContext.activity;
        engine = gameContext.engine;
        camera = gameContext.camera;
        onLoadScene();
    }

    /** Builds the scene. */
    public abstract void onLoadScene();

    public abstract void onBackKeyPressed();

    public abstract int getSceneType();

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    /** The activity is in front again. */
    public void resume() {
    }

    public void disposeScene() {
        N();
        V();
    }
}
