/*
 * Builds the level-select screen from a level count in a string resource, split into worlds of 20
 * levels. Each world gets its navigation arrows, a range label and up to 20 LevelButtons placed
 * from fixed coordinate tables. Saved progress in the "levels" preferences decides which buttons
 * are locked and which show stars. The world_unlocked flags in either preferences file open worlds
 * after the first. The starting world is gameContext.selectedWorld if it is non-negative,
 * otherwise the last fully completed world. unlockWorldLevels reads prefs and levelSprites, so it
 * needs onLoadScene to have run first.
 */
package com.torralio.level;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;
import com.torralio.GameActivity;
import com.torralio.ads.AdManager;
import com.torralio.base.BaseScene;
import com.torralio.control.TouchController;
import com.torralio.manager.GameContext;
import com.torralio.manager.SceneManager;
import com.torralio.soku.main.R;

import org.andengine.c.a.k;
import org.andengine.c.f.b_2;

/**
 * Level select scene. Scrolls the background and the level layer between worlds.
 */
public final class LevelSelectScene extends BaseScene {

	/**
	 * Index of the world in view: set from selectedWorld or lastWorldPassed at load, stepped by ±1
	 * by the arrows, and handed to StoreScene.
	 */
	int currentWorld;
	
	/** False while the worlds are scrolling. */
	boolean touchEnabled = true;
	
	private TouchController touchController;
	
	private org.andengine.c.a_2 rootLayer;
	
	org.andengine.c.a_2 levelLayer;
	
	org.andengine.c.e.e background;
	
	/**
	 * Billing preferences; onLoadScene and unlockWorldLevels both read the "world_unlocked" +
	 * index flags from here.
	 */
	private SharedPreferences prefs;
	
	/**
	 * One entry per world, holding that world's first button (level w*20+1); unlockWorldLevels
	 * reads it by world index.
	 */
	private org.andengine.c.e.c[] levelSprites;
	
	org.andengine.a.b.a_2 music;
	
	@Override
	public void onLoadScene() {
		
		// Unlock levels.
		prefs = gameContext.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		
		currentWorld = 0;
		
		// The scene stores itself in gameContext.levelSelectScene only at the end of this method,
		// after everything is built.
		gameContext.levelSelectShown = true;
		
		rootLayer = new org.andengine.c.a_2();
		touchController = new TouchController(vbom, this, rootLayer);
		
		// 5120 wide centred at 2560, so it spans x 0..5120: four steps of 1280, the distance the
		// arrows and the initial offset move it per world.
		background = new org.andengine.c.e.e(2560, 360, 5120, 720, gameContext.backgroundRegion, vbom) {
			@Override
			protected void b(	final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
				super.b(pGLState, pCamera);
				pGLState.c();
			}
		};
		c(background);
		
		levelLayer = new org.andengine.c.a_2();
		
		/** Back button clicked. */
		org.andengine.c.e.c backButton = new org.andengine.c.e.c(100, 650, gameContext.backButtonRegion, vbom) {
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				// Only f() events leave the scene; e() events only play the click sound, and only
				// when it is loaded.
				if (pSceneTouchEvent.f()) {
					// levelSelectScene is cleared before the scene is closed, so the context no
					// longer points at this scene once the menu loads.
					GameContext.getInstance().release();
					gameContext.levelSelectScene = null;
					gameContext.closeScene(LevelSelectScene.this);
					SceneManager.getInstance().loadMenuScene(engine);
				} else if (pSceneTouchEvent.e()) {
					if (gameContext.clickSound != null) gameContext.clickSound.e();
				}
				return true;
			}
		};
		rootLayer.c(backButton);
		c(backButton);
		
		/** Store button clicked. */
		org.andengine.c.e.c storeButton = new org.andengine.c.e.c(1080, 650, gameContext.storeButtonRegion, vbom) {
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {
					// The store receives currentWorld, so it reflects whichever world the arrows
					// last selected.
					LevelSelectScene.this.a(new StoreScene(camera, gameContext, vbom, LevelSelectScene.this, engine, false, currentWorld, null, false), false, true, true);
				} else if (pSceneTouchEvent.e()) {
					if (gameContext.clickSound != null) gameContext.clickSound.e();
				}
				return true;
			}
		};
		rootLayer.c(storeButton);
		c(storeButton);
		
		// Obtain array of key value (Level - Points)
		GameActivity gameActivity = GameContext.getInstance().activity;
		SharedPreferences preferences = gameActivity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		
		// Example: "50" gives 50/20 = 2 full worlds plus a remainder of 10, so 3 worlds. A
		// non-numeric resource throws NumberFormatException.
		int totalLevels = Integer.parseInt(gameContext.activity.getString(R.string.show_levels_count));
		int totalWorlds = totalLevels / 20;
		
		if (totalLevels % 20 > 0) {
			totalWorlds += 1;
		}
		
		levelSprites = new org.andengine.c.e.c[totalWorlds];
		
		boolean unlockAllLevels = false;
		// Only the exact string "true" unlocks every level; any other value keeps normal locking.
		if (gameContext.activity.getString(R.string.unlock_all_levels).equals("true")) unlockAllLevels = true;
		
		int lastWorldPassed = 0;
		for (int w = 0; w < totalWorlds; ++w) {
			if (w > 0) {
				// Each world is a 1200-wide strip of levelLayer: back arrow at +520, label at
				// +640, next arrow at +750. For w=2 these are 2920, 3040 and 3150. The first world
				// has no back arrow and the last has no next arrow.
				org.andengine.c.e.c backArrow = new org.andengine.c.e.c(w * 1200 + 520, 640, gameContext.arrowRegion, vbom) {
					@Override
					public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						if (pSceneTouchEvent.f() && touchEnabled) {
							// currentWorld moves first. levelLayer then gets a k from z() to
							// z()+1200, and background one from z() to z()+1280 over 0.35f.
							// touchEnabled comes back only in the background modifier's finish
							// callback, so taps during the move are ignored.
							currentWorld -= 1;
							touchEnabled = false;
							levelLayer.a(new k(levelLayer.z(), levelLayer.z() + 1200, org.andengine.g.g.a.e.a()));
							background.a(new k(0.35f, background.z(), background.z() + 1280, new org.andengine.c.a.h.a_2() {
								@Override public void a(Object pReason) { }
								@Override public void a(org.andengine.g.g.g pModifier, Object pItem) {
									touchEnabled = true;
								}
							}, org.andengine.g.g.a.e.a()));
						} else if (pSceneTouchEvent.e()) {
							if (gameContext.clickSound != null) gameContext.clickSound.e();
						}
						return true;
					}
				};
				levelLayer.c(backArrow);
				c(backArrow);
			}
			if (w < totalWorlds - 1) {
				org.andengine.c.e.c nextArrow = new org.andengine.c.e.c(w * 1200 + 750, 640, gameContext.arrowRegion, vbom) {
					@Override
					public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
						if (pSceneTouchEvent.f() && touchEnabled) {
							// Mirror of the back arrow: +1 world, with both k modifiers ending
							// 1200 and 1280 lower.
							currentWorld += 1;
							touchEnabled = false;
							levelLayer.a(new k(levelLayer.z(), levelLayer.z() - 1200, org.andengine.g.g.a.e.a()));
							background.a(new k(0.35f, background.z(), background.z() - 1280, new org.andengine.c.a.h.a_2() {
								@Override public void a(Object pReason) { }
								@Override public void a(org.andengine.g.g.g pModifier, Object pItem) {
									touchEnabled = true;
								}
							}, org.andengine.g.g.a.e.a()));
						} else if (pSceneTouchEvent.e()) {
							if (gameContext.clickSound != null) gameContext.clickSound.e();
						}
						return true;
					}
				};
				nextArrow.d(true);
				levelLayer.c(nextArrow);
				c(nextArrow);
			}
			
			// World label.
			b_2 worldLabel = new b_2(w * 1200 + 640, 640, gameContext.titleFont, (w * 20 + 1) + "-" + (w * 20 + 20), vbom);
			worldLabel.g(0.75f);
			levelLayer.c(worldLabel);
			
			// Points
			String[] worlds = preferences.getString("points" + w, "").split(";");
			
			// Get last world passed
			if (w != totalWorlds - 1 && gameContext.selectedWorld < 0 && worlds.length >= 20) {
				lastWorldPassed = w + 1;
			}
			
			// Get x-y array
			float[] XArr = null, YArr = null;
			// Tables exist for w 0..3 only, 20 points each, indexed y*4+x in level order. The X
			// values of each world lie inside its own 1200-wide strip.
			if (w == 0) {
				XArr = new float[] { 155, 280, 360, 280, 185, 175, 274, 388, 520, 660, 770, 725, 670, 760, 900, 1020, 1120,
					1060, 960, 1050 };
				YArr = new float[] { 155, 180, 260, 320, 375, 459, 506, 562, 590, 570, 500, 400, 315, 235, 220, 260,
					340, 440, 515, 600 };
			} else if (w == 1) {
				XArr = new float[] { 1330, 1440, 1400, 1460, 1580, 1690, 1800, 1890, 1900, 1900, 2000, 2120, 2240,
					2320, 2350, 2300, 2200, 2070, 2080, 2250 };
				YArr = new float[] { 585, 538, 448, 360, 340, 330, 345, 390, 470, 555, 570, 570, 544, 490,
					420, 348, 338, 334, 250, 250 };
			} else if (w == 2) {
				XArr = new float[] { 2490, 2515, 2630, 2750, 2850, 2900, 2850, 2760, 2690, 2730, 2820, 2940, 3070,
					3200, 3200, 3180, 3280, 3410, 3520, 3450 };
				YArr = new float[] { 460, 552, 554, 552, 532, 490, 430, 380, 320, 230, 190, 175, 170, 200, 310,
					400, 470, 480, 510, 600 };
			} else if (w == 3) {
				XArr = new float[] { 3760, 3860, 3940, 3900, 3780, 3790, 3880, 3980, 4110, 4240, 4340, 4340, 4280,
					4310, 4440, 4600, 4700, 4680, 4580, 4650 };
				YArr = new float[] { 160, 190, 240, 320, 375, 459, 506, 562, 590, 570, 510, 430, 355, 265, 230,
					250, 320, 450, 520, 610 };
			}
			// x is the column (0..3) and y the row (0..4), so index y*4+x gives level
			// w*20+y*4+x+1. With x as the outer loop, the index steps by 4 within each pass.
			for (int x = 0; x < 4; ++x) {
				for (int y = 0; y < 5; ++y) {
					// totalLevels falls by one per button built, so no more buttons are built than
					// the resource count.
					if (totalLevels > 0) {
						// The tables measure Y from the top, so it is flipped: world 0's first
						// point, Y 155, becomes 565. LevelButton receives (w, y, x) as (world,
						// column, row), and its level formula gives the same number as here.
						LevelButton levelButton = new LevelButton(XArr[y * 4 + x], 720 - YArr[y * 4 + x], gameContext.levelButtonRegion, vbom, w, y, x);
						if (x == 0 && y == 0) {
							levelSprites[w] = levelButton;
						}
						levelButton.g(0.8f);
						levelLayer.c(levelButton);
						// Lock level or not?
						if ((w * 20 + y * 4 + x + 1) != w * 20 + 1 && worlds.length == 1 && worlds[0].equals("") && !unlockAllLevels && w * 20 + y * 4 + x + 1 > 0
								|| worlds.length + w * 20 + 1 < w * 20 + y * 4 + x + 1 && !unlockAllLevels && w * 20 + y * 4 + x + 1 > 0
								|| w != 0 && !preferences.getBoolean("world_unlocked" + w, false)
								&& !prefs.getBoolean("world_unlocked" + w, false) && !unlockAllLevels) {
							// Locked (aM = 2, the value unlockWorldLevels tests) when
							// unlockAllLevels is false and one of three holds. First, nothing is
							// saved and this is not the world's first level. Second, index i =
							// y*4+x exceeds the count of saved entries. Third, a world after the
							// first has no world_unlocked flag in either file. Example: 3 saved
							// entries leave i 0..3 open and lock i = 4 onward.
							levelButton.aM = 2;
						} else {
							// This level is unlocked.
							a(levelButton);
							// Levels whose number mod 20 is 0 or 10 (the 10th and 20th of each
							// world) show a chest in place of the number.
							if ((w * 20 + y * 4 + x + 1) % 20 == 0 || (w * 20 + y * 4 + x + 1) % 20 == 10) {
								org.andengine.c.e.e chestImage = new org.andengine.c.e.e(levelButton.z(), levelButton.A(), gameContext.chestRegion, vbom);
								chestImage.g(0.8f);
								levelLayer.c(chestImage);
							} else {
								// Add labels.
								b_2 levelNumber = new b_2(levelButton.z(), levelButton.A() - 5, gameContext.subtitleFont, String.valueOf(w * 20 + y * 4 + x + 1), vbom);
								levelLayer.c(levelNumber);
							}
							// Add points.
							if ((worlds.length + w * 20 >= w * 20 + y * 4 + x + 1) && !worlds[0].equals("")) {
								org.andengine.c.e.f star = new org.andengine.c.e.f(levelButton.z(), levelButton.A() + 32, gameContext.starRegion, vbom);
								// Each entry is "<field>,<points>", and only the part after the
								// first comma is used. "1", "2" and "3" map to aM 0, 1 and 2; any
								// other value leaves aM as built.
								String points = worlds[y * 4 + x].split(",")[1];
								if (points.equals("1")) star.aM = 0;
								else if (points.equals("2")) star.aM = 1;
								else if (points.equals("3")) star.aM = 2;
								levelLayer.c(star);
							}
						}
						--totalLevels;
					}
				}
			}
		}
		
		// The opening offset uses the same 1200/1280 steps as the arrows, so later arrow moves
		// stay aligned. For world 2: levelLayer -2400, background -2560. The two branches cover
		// every value, so exactly one runs.
		if (gameContext.selectedWorld < 0) {
			// Scroll to the last world passed.
			levelLayer.b(levelLayer.z() - lastWorldPassed * 1200);
			background.b(background.z() - lastWorldPassed * 1280);
			currentWorld = lastWorldPassed;
		} else if (gameContext.selectedWorld >= 0) {
			levelLayer.b(levelLayer.z() - gameContext.selectedWorld * 1200);
			background.b(background.z() - gameContext.selectedWorld * 1280);
			currentWorld = gameContext.selectedWorld;
		}
		// Reset so that the next load without an explicit selection falls back to lastWorldPassed.
		gameContext.selectedWorld = -1;
		rootLayer.c(levelLayer);
		c(rootLayer);
		aF = true;
		
		if (AdManager.instance != null) AdManager.instance.refresh();
		music = GameContext.getInstance().menuMusic;
		if (music != null && !music.k()) {
			music.l();
			music.e();
		}
		
		// Unlock the first world achievement.
		if (GameContext.getInstance().googleApiClient != null && GameContext.getInstance().googleApiClient.isConnected()) {
			// Runs on every load of this scene while the client is connected.
			Games.Achievements.unlock(GameContext.getInstance().googleApiClient, GameContext.getInstance().activity.getString(R.string.achievement_world_1_unlocked));
		}
		
		gameContext.levelSelectScene = this;
	}
	
	@Override
	public void onBackKeyPressed() {
		// The click plays before the context is released and the menu loads.
		if (gameContext.clickSound != null) gameContext.clickSound.e();
		
		GameContext.getInstance().release();
		SceneManager.getInstance().loadMenuScene(engine);
	}
	
	@Override
	public int getSceneType() {
		return SceneManager.SceneType.SCENE_LEVEL_SELECT;
	}
	
	
	@Override
	public void resume() {}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves key events unconsumed by this scene.
		return false;
	}
	
	/**
	 * Keeps its world, column and row so that a release can compute its level number.
	 */
	final class LevelButton extends org.andengine.c.e.c {
		final int world, column, row;
		/**
		 * Set on a down event on this button; a release loads a level only after such a down.
		 */
		boolean pressed = false;
		
		LevelButton(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, int world, int column, int row) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			this.world = world;
			this.column = column;
			this.row = row;
		}
		
		@Override
		public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			boolean handled = true;
			super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			// d() is matched against MotionEvent's down and up constants; any other action returns
			// false.
			switch (pSceneTouchEvent.d()) {
				// Action down.
				case MotionEvent.ACTION_DOWN:
					if (gameContext.clickSound != null) gameContext.clickSound.e();
					pressed = true;
					break;
				// Action up.
				case MotionEvent.ACTION_UP:
					if (pressed) {
						if (music != null) music.f();
						gameContext.levelSelectScene = null;
						gameContext.closeScene(LevelSelectScene.this);
						// currentLevel is set before loadGameScene; LoadingScene.scrollToWorld
						// reads it. Example: world 1, column 2, row 3 gives 20 + 8 + 3 + 1 = 32.
						gameContext.currentLevel = world * 20 + (column * 4 + row + 1);
						SceneManager.getInstance().loadGameScene(engine, (world * 20 + (column * 4 + row + 1)));
					}
					break;
				default:
					handled = false;
					break;
			}
			return handled;
		}
	}
	
	/**
	 * Unlocks the first level of each world whose flag is set in the billing preferences.
	 */
	public void unlockWorldLevels() {
		// World 1.
		if (prefs.getBoolean("world_unlocked1", false)) {
			// Indices 1..3 require at least four worlds in levelSprites. Only a button still at aM
			// == 2 is changed, so repeated calls add no duplicate labels. Only the world's first
			// level (21, 41 or 61) is opened, and its label uses titleFont.
			if (levelSprites[1].aM == 2) {
				levelSprites[1].aM = 0;
				a(levelSprites[1]);
				b_2 levelNumber = new b_2(levelSprites[1].z(), levelSprites[1].A() - 5, gameContext.titleFont, String.valueOf(21), vbom);
				levelLayer.c(levelNumber);
			}
		}
		// World 2.
		if (prefs.getBoolean("world_unlocked2", false)) {
			if (levelSprites[2].aM == 2) {
				levelSprites[2].aM = 0;
				a(levelSprites[2]);
				b_2 levelNumber = new b_2(levelSprites[2].z(), levelSprites[2].A() - 5, gameContext.titleFont, String.valueOf(41), vbom);
				levelLayer.c(levelNumber);
			}
		}
		// World 3.
		if (prefs.getBoolean("world_unlocked3", false)) {
			if (levelSprites[3].aM == 2) {
				levelSprites[3].aM = 0;
				a(levelSprites[3]);
				b_2 levelNumber = new b_2(levelSprites[3].z(), levelSprites[3].A() - 5, gameContext.titleFont, String.valueOf(61), vbom);
				levelLayer.c(levelNumber);
			}
		}
	}
	
}
