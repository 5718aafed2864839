/*
 * Builds the pause overlay shown during a level. The constructor stores its arguments, then fills
 * one container with a board image, a pause title, a level label and six buttons, attaches it and
 * may show an ad. The bottom row reacts on f(): resume closes the overlay and resumes the
 * GameScene, restart disposes the level and reloads the same number through SceneManager, and
 * world-select disposes it and opens level select for the world derived from the level. The top
 * row opens the Google Play Games achievements or leaderboards screen, or a StoreScene, acting on
 * f() only after an e().
 */
package com.torralio.level;

import com.google.android.gms.games.Games;
import com.torralio.GameActivity;

import org.andengine.c.f.b_2;

import com.torralio.ads.AdManager;
import com.torralio.manager.GameContext;
import com.torralio.manager.SceneManager;
import com.torralio.soku.main.R;

final class PauseScene extends org.andengine.c.c.e {
		/**
		 * Constructor arguments are kept in fields so the anonymous button handlers can reach them
		 * through PauseScene.this after construction.
		 */
		GameScene levelController;
		org.andengine.b.a.a_2 camera;
		GameContext game;
		org.andengine.opengl.d.e vertexBufferManager;
		org.andengine.b.a_2 engine;
		int level;
		/**
		 * callback may be null; only the resume handler uses it, and that handler checks it for
		 * null first.
		 */
		public PauseScene(final org.andengine.b.a.a_2 camera, final GameContext game, final org.andengine.opengl.d.e vertexBufferManager, GameScene levelScene, org.andengine.b.a_2 engine, final int level, final org.andengine.a.b.a_2 callback) {
			this.camera = camera;
			this.game = game;
			this.vertexBufferManager = vertexBufferManager;
			this.levelController = levelScene;
			this.engine = engine;
			this.level = level;
			aE = false;
			// Every sprite, text and button is collected under finalAttacher, built from
			// camera.m() and camera.n(), which is passed to c() only after all children are added.
			org.andengine.c.a_2 finalAttacher = new org.andengine.c.a_2();
			finalAttacher.b(camera.m(), camera.n());
			finalAttacher.h(0);
			org.andengine.c.e.e black = new org.andengine.c.e.e(0, 0, this.game.boardMainRegion, vertexBufferManager) {
				@Override
				protected final void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
					super.b(pGLState, pCamera);
					pGLState.c();
				}
			};
			black.g(0.75f);
			finalAttacher.c(black);
			// The title comes from the R.string.pause resource, so it follows the app's localized
			// strings; the second label reads, for example, Level: 7.
			b_2 pause = new b_2(0, 160, this.game.font, this.game.activity.getString(R.string.pause), vertexBufferManager);
			pause.g(0.8f);
			finalAttacher.c(pause);
			b_2 lev = new b_2(0, -20, this.game.font, "Level: " + this.level, vertexBufferManager);
			lev.g(0.8f);
			finalAttacher.c(lev);
			org.andengine.c.e.c resumeButton = new org.andengine.c.e.c(-200, -180, this.game.resumeButtonRegion, vertexBufferManager) {
				@Override
				public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					// On f() the overlay is closed first, then the level resumes, camera.o.c gets
					// 0 and the callback is notified. Music restarts last, and only when
					// musicEnabled is set. An e() event only plays the click sound, and only when
					// one is loaded.
					if (pSceneTouchEvent.f()) {
						PauseScene.this.game.closeScene(PauseScene.this);
						levelController.resumeLevel();
						PauseScene.this.camera.o.c(0);
						if (PauseScene.this.callback != null) {
							PauseScene.this.callback.g();
						}
						if(PauseScene.this.game.musicEnabled) {
							// failures while resuming the music are ignored
							try {PauseScene.this.game.music.g(); }catch(Exception e) {}
						}
					}
					else if(pSceneTouchEvent.e() && PauseScene.this.game.clickSound != null) {
						PauseScene.this.game.clickSound.e();
					}
					return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			org.andengine.c.e.c restartButton = new org.andengine.c.e.c(0, -180, this.game.restartButtonRegion, vertexBufferManager) {
				@Override
				public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					if (pSceneTouchEvent.f()) {
						// These are the same camera calls as in world-select, except the second
						// a() gets 352 here instead of 240. World-select also clears the camera
						// with a(null) first.
						PauseScene.this.camera.a(0, 1200f, 704f);
						PauseScene.this.camera.p = null;
						PauseScene.this.camera.a(600f, 352f);
						// The level is disposed and the overlay closed before inLevel is cleared
						// and SceneManager is asked to reload the same level.
						levelController.disposeScene();
						PauseScene.this.game.closeScene(PauseScene.this);
						PauseScene.this.game.inLevel = false;
						SceneManager.getInstance().reloadGameScene(PauseScene.this.engine, PauseScene.this.level);
					}
					else if(pSceneTouchEvent.e() && PauseScene.this.game.clickSound != null) {
						PauseScene.this.game.clickSound.e();
					}
					return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			org.andengine.c.e.c worldSelectButton = new org.andengine.c.e.c(200, -180, this.game.worldSelectButtonRegion, vertexBufferManager) {
				@Override
				public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					if (pSceneTouchEvent.f()) {
						PauseScene.this.camera.a((org.andengine.b.a.a.a_2) null);
						PauseScene.this.camera.a(0, 1200f, 704f);
						PauseScene.this.camera.p = null;
						PauseScene.this.camera.a(600f, 240f);
						// Integer division maps every block of 20 levels to one world index: level
						// 20 gives 19 / 20 = 0, and level 21 gives 20 / 20 = 1.
						PauseScene.this.game.selectedWorld = (PauseScene.this.level - 1) / 20;
						GameContext.resetLevel();
						levelController.disposeScene();
						PauseScene.this.game.closeScene(PauseScene.this);
						PauseScene.this.game.inLevel = false;
						// showWorldMap is already true by the time loadLevelSelectScene() runs.
						PauseScene.this.game.showWorldMap = true;
						SceneManager.getInstance().loadLevelSelectScene(PauseScene.this.engine);
					}
					else if(pSceneTouchEvent.e() && PauseScene.this.game.clickSound != null) {
						PauseScene.this.game.clickSound.e();
					}
					return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			};
			org.andengine.c.e.c achievements = new org.andengine.c.e.c(-100, 70, this.game.achievementsButtonRegion, vertexBufferManager) {
				// The flag is set on the first e() and is not cleared anywhere, so a later f()
				// alone opens the screen. The handler returns true whatever the event.
				boolean pressed = false;
				@Override
				public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					if(pSceneTouchEvent.e()) {
						if(PauseScene.this.game.clickSound != null)
							GameContext.getInstance().clickSound.e();
						pressed = true;
					}
					else if(pSceneTouchEvent.f() && pressed) {
						// When the client is not connected, this tap only calls connect() and does
						// not open the achievements screen; a later tap is needed once the
						// connection succeeds.
						if(GameContext.getInstance().googleApiClient.isConnected()) { 
							GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(PauseScene.this.game.googleApiClient), 1234567);
						}
						else {
							GameContext.getInstance().googleApiClient.connect();
						}
					}
					return true;
				}
			};
			org.andengine.c.e.c leaderboards = new org.andengine.c.e.c(0, 70, this.game.leaderboardsButtonRegion, vertexBufferManager) {
				boolean pressed = false;
				@Override
				public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					if(pSceneTouchEvent.e()) {
						if(PauseScene.this.game.clickSound != null)
							GameContext.getInstance().clickSound.e();
						pressed = true;
					}
					else if(pSceneTouchEvent.f() && pressed) {
						if(PauseScene.this.game.googleApiClient.isConnected()) { 
							PauseScene.this.game.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(PauseScene.this.game.googleApiClient), 123456);
						}
						else {
							PauseScene.this.game.googleApiClient.connect();
						}
					}
					return true;
				}
			};
			
			org.andengine.c.e.c store = new org.andengine.c.e.c(100, 70, this.game.storeButtonRegion, vertexBufferManager) {
				boolean pressed = false;
				@Override
				public final boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					if(pSceneTouchEvent.e()) {
						if(PauseScene.this.game.clickSound != null)
							GameContext.getInstance().clickSound.e();
						pressed = true;
					}
					else if(pSceneTouchEvent.f() && pressed) {
						// The StoreScene receives this PauseScene as its parent argument and the
						// same world index as world-select, so level 35 gives (35 - 1) / 20 = 1.
						PauseScene.this.a(new StoreScene(PauseScene.this.camera, PauseScene.this.game, PauseScene.this.vertexBufferManager, PauseScene.this, PauseScene.this.engine, false, (PauseScene.this.level - 1) / 20, null, false), false, true, true);							
					}
					return true;
				}
			};
			achievements.g(0.6f);
			leaderboards.g(0.6f);
			store.g(0.6f);
			finalAttacher.c(achievements);
			finalAttacher.c(leaderboards);
			finalAttacher.c(store);
			// Each of the six buttons is passed both to the scene's a() and to finalAttacher.c();
			// the top-row buttons, scaled by g(0.6f), go through both before the bottom row does.
			a(achievements);
			a(leaderboards);
			a(store);
			a(resumeButton);
			a(restartButton);
			a(worldSelectButton);
			finalAttacher.c(resumeButton);
			finalAttacher.c(restartButton);
			finalAttacher.c(worldSelectButton);
			aF = true;
			c(finalAttacher);
			finalAttacher.a(new org.andengine.c.a.a_2(1, 0, 1));
			// An ad is shown only when rollDice() is a multiple of 5 and AdManager.instance is not null.
			if(GameActivity.rollDice() % 5 == 0 && AdManager.instance != null) {
				AdManager.instance.show();
			}
			// callback is assigned after the buttons exist, but the resume handler reads the field
			// only when it is touched, so it sees this value.
			this.callback = callback;
		}
		org.andengine.a.b.a_2 callback;
	}
