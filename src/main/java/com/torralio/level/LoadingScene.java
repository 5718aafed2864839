/*
 * Shows a loading screen: a wide background, a 0.7 dimming rectangle and the localized loading
 * text. scrollToWorld repositions the background by 20-level band of gameContext.currentLevel,
 * which LevelButton sets before loading the game.
 */
package com.torralio.level;

import android.view.KeyEvent;

import com.torralio.base.BaseScene;
import com.torralio.manager.SceneManager;
import com.torralio.soku.main.R;

import org.andengine.c.f.b_2;

public final class LoadingScene extends BaseScene {

	org.andengine.c.e.e loadingBackground;
	
	@Override
	public void onLoadScene() {
		
		// 5000 wide, centred at 2475, the value scrollToWorld uses for the first world.
		loadingBackground = new org.andengine.c.e.e(2475, 352, 5000, 720, gameContext.loadingBackgroundRegion, vbom) {
			@Override
			protected void b(	final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
				super.b(pGLState, pCamera);
				pGLState.c();
			}
		};
		c(loadingBackground);
		
		
		// Dimming overlay.
		org.andengine.c.b.b overlay = new org.andengine.c.b.b(700, 400, 1400, 800, vbom);
		overlay.a(org.andengine.g.a.c.a_2.b_3);
		overlay.h(0.7f);
		c(overlay);
		
		b_2 loadingText = new b_2(1050, 150, gameContext.titleFont,
				activity.getString(R.string.loading), vbom);
		c(loadingText);
		
	}
	
	@Override
	public void onBackKeyPressed() {
	}
	
	public void scrollToWorld() {
		// Offsets step by 1250 per band: levels ≤20 → 2475, 21–40 → 1225, 41–60 → -25, others →
		// -1275. Level 32 gives 1225; zero or negative values fall in the first band.
		final int lvl = gameContext.currentLevel;
		if (lvl <= 20) {
			loadingBackground.b(2475f);
		} else if (lvl > 20 && lvl <= 40) {
			loadingBackground.b(1225f);
		} else if (lvl > 40 && lvl <= 60) {
			loadingBackground.b(-25f);
		} else {
			loadingBackground.b(-1275f);
		}
	}
	
	@Override
	public int getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
}
