/*
 * Builds the intro screen and manages its teardown. onLoadScene creates a background sprite from
 * gameContext.splashRegion and an overlay, hands both to c(), and gives the sprite a nested
 * p/k/i/o object built around a lazily created shared instance. It then asks AdManager to load an
 * ad when an instance exists. disposeScene releases the sprite before the scene, and both key
 * hooks leave input unhandled.
 */
package com.torralio.level;

import android.view.KeyEvent;

import org.andengine.c.a.k;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

import com.torralio.ads.AdManager;
import com.torralio.base.BaseScene;
import com.torralio.manager.SceneManager;

public final class IntroScene extends BaseScene {
	private org.andengine.c.e.e backgroundSprite;
	@Override
	public final void onLoadScene() {
		// The anonymous subclass runs the inherited b() first and then calls c() on the same GL
		// state, so every draw of this sprite ends with that extra call.
		this.backgroundSprite = new org.andengine.c.e.e(0, 352, gameContext.splashRegion, this.vbom) {
			@Override
			protected final void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
				super.b(pGLState, pCamera);
				pGLState.c();
			}
		};
		// The overlay is passed to c() before the background sprite is.
		final org.andengine.c.b.b overlay = new org.andengine.c.b.b(700, 400, 1400, 8000, this.vbom);
		overlay.a(org.andengine.g.a.c.a_2.a);
		
		overlay.h(0.8f);
		c(overlay);
		this.backgroundSprite.g(1);
		// create the shared instance on first use
		if (org.andengine.g.g.a.c.a == null) {
			org.andengine.g.g.a.c.a = new org.andengine.g.g.a.c();
		}
		this.backgroundSprite.a(new p(new k(), new org.andengine.c.a.i(new o(org.andengine.g.g.a.c.a))));
		c(backgroundSprite);
		
		// PauseScene checks the same AdManager.instance field, so when it is null both load() and show()
		// are skipped.
		if(AdManager.instance != null) {
			AdManager.instance.load();
		}
	}

	@Override
	public final void onBackKeyPressed() {
	}

	@Override
	public final int getSceneType() {
		return SceneManager.SceneType.INTRO;
	}

	@Override
	public final void disposeScene() {
		// The sprite's N() and V() run before the scene's own N() and V().
		this.backgroundSprite.N();
		this.backgroundSprite.V();
		N();
		V();
	}

	@Override
	public final boolean onKeyDown(int keycode, KeyEvent keyevent) {
		return false;
	}
}
