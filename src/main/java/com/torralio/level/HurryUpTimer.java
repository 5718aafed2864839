/*
 * Runs the level clock as a timer callback, doing nothing while the scene is paused. When timeLeft
 * has reached zero or below, it ends the level. Otherwise it writes the time string plus timeLeft
 * into timerText, then lowers timeLeft by one. The first call with timeLeft at 50 or less also
 * adds a modifier to timerText, puts a hurry-up label on the HUD, plays the hurry-up sound and
 * adds a scene modifier whose listener gives that label a further modifier.
 */
package com.torralio.level;

import com.torralio.soku.main.R;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;

final class HurryUpTimer implements org.andengine.b.b.b.a_2 {
	/**
	 * Latches after the first warning, so the label, sound and modifiers are added once per timer.
	 */
	boolean warned;
	final GameScene gameScene;

	HurryUpTimer(GameScene gameScene) {
		this.gameScene = gameScene;
		warned = false;
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		if (!gameScene.paused) {
			if (gameScene.timeLeft <= 0) {
				gameScene.endLevel(true, true);
			} else {
				// For example, at timeLeft 50 the warning fires, the text shows the time string
				// followed by 50, and timeLeft drops to 49.
				if (gameScene.timeLeft <= 50 && !warned) {
					gameScene.timerText
							.a(new org.andengine.c.a.i(new p(
									new o(0.9f, 1.0f,
											1.1f), new o(
											0.9f, 1.1f,
											1.0f))));
					warned = true;
					final b_2 hurryText = new b_2(
							600,
							450,
							gameScene.resources.font,
							gameScene.resources.activity.getString(R.string.hurry_up),
							gameScene.vbom);
					gameScene.hud.c(hurryText);

					if (null != gameScene.resources.hurryUpSound) {
						gameScene.resources.hurryUpSound.e();
					}

					gameScene.a(new org.andengine.c.a.c(2,
							new org.andengine.c.a.h.a_2() {

								@Override
								public void a(Object pItem) {
								}

								@Override
								public void a(
										org.andengine.g.g.g pModifier,
										Object pItem) {

									hurryText.a(new org.andengine.c.a.a_2(
											5, 1, 0));
								}
							}));

				}
				gameScene.timerText.a(gameScene.resources.activity
						.getString(R.string.time) + gameScene.timeLeft);
			}
			gameScene.timeLeft--;
		}

	}
}
