/*
 * Runs the game on Android. It builds the engine options and the screen layout, loads every font,
 * texture, sound and music track into the shared GameContext, and connects billing, ads,
 * analytics, Facebook and Google sign-in. Start-up runs in stages: onCreate sets up preferences,
 * analytics and the billing service connection, c() builds the view tree with the like/+1 panel
 * and the ad banner, and the engine callbacks prepare GameContext, show a splash scene and then
 * load all assets, switch to the menu and free the splash. Billing setup leads to
 * inventoryListener, and purchases lead to purchaseListener; both add coins in the play_games
 * preferences and set world flags in the in_app_billing_prefs preferences. The billingHelper field
 * acts as a shared switch: onDestroy sets it to null, and each billing listener returns early when
 * it finds it null.
 */
package com.torralio;

import billing.BillingHelper;
import billing.BillingResult;
import billing.Inventory;
import billing.Purchase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.torralio.services.ActivityHelper;
import com.torralio.ads.AdManager;
import com.torralio.services.FacebookHelper;
import com.torralio.manager.GameContext;
import com.torralio.manager.SceneManager;
import com.torralio.level.IntroScene;
import com.torralio.level.LoadingScene;
import com.torralio.level.MenuScene;
import com.torralio.soku.main.R;
import com.unity3d.ads.android.UnityAds;

import java.io.IOException;
import java.security.MessageDigest;

import org.andengine.b.b_2;
import org.andengine.b.c.i;

/**
 * Implements the Google API client callbacks itself, so onStart registers this activity as both
 * the connection listener and the failure listener of the client it builds.
 */
public class GameActivity extends org.andengine.f.a.b implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Built in the engine-options method a() and later handed to GameContext.prepare; it is null
	 * until a() has run.
	 */
	private org.andengine.b.a.a_2 camera;

	/**
	 * Created in c(); onActivityResult passes it every result that gets past the billingHelper
	 * null check.
	 */
	public CallbackManager callbackManager;
	/**
	 * Holds the +1 and like buttons; it starts GONE in c() and is shown or hidden only through
	 * setLikeVisible.
	 */
	private FrameLayout likeContainer;
	LinearLayout.LayoutParams shareButtonParams;
	ImageButton shareButton;
	LikeView likeView;

	/**
	 * Set true when remove_ads is bought. Each inventory query sets it again, to true or false,
	 * depending on whether that purchase is present.
	 */
	public boolean premium = false;

	@Override
	public synchronized void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		/* Re-apply immersive mode when the window regains focus. */
		if (hasFocus && android.os.Build.VERSION.SDK_INT >= 19) {
			Window _window = this.getWindow();
			// IMMERSIVE_STICKY hides the bars again after a swipe reveals them for a moment, and
			// the layout flags size the content as if the bars were absent, so the surface does
			// not resize. The flag set is only applied from API level 19, where the sticky flag
			// was added.
			_window.getDecorView().setSystemUiVisibility(
					(View.SYSTEM_UI_FLAG_FULLSCREEN |
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
					View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stored in a static field, so it is shared by every instance of this class.
		appName = this.getString(R.string.app_name);

		// The helper becomes the static FacebookHelper.instance and is pointed at this activity
		// before the SDK starts and its share and invite callback managers are created.
		FacebookHelper facebookHelper = new FacebookHelper();
		FacebookHelper.instance = facebookHelper;
		facebookHelper.activity = this;

		// Initialise the Facebook SDK
		FacebookSdk.sdkInitialize(this);
		facebookHelper.shareCallbackManager = CallbackManager.Factory.create();
		facebookHelper.inviteCallbackManager = CallbackManager.Factory.create();

		AppEventsLogger.activateApp(this);

		ActivityHelper.init(this);

		// Both preference files must be open before any billing listener runs, because
		// inventoryListener and purchaseListener write to them without null checks.
		this.playGamesPrefs = this.getSharedPreferences("play_games", MODE_PRIVATE);
		this.billingPrefs = this.getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE);

		// Start analytics tracker to measure a number of launches, crashes and
		// so forth
		initTracker();

		// Re-apply immersive mode whenever the system UI visibility changes
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			final Window _window = this.getWindow();
			// The listener sets the same flags again every time system UI visibility changes, so
			// bars that reappear are hidden again.
			_window.getDecorView().setOnSystemUiVisibilityChangeListener(
					new View.OnSystemUiVisibilityChangeListener() {
						@Override
						public final void onSystemUiVisibilityChange(
								final int _systemUIVisibility) {
							_window.getDecorView()
									.setSystemUiVisibility(
											(View.SYSTEM_UI_FLAG_FULLSCREEN |
											View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
											View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
											View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
											View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION));
						}
					});
		}

		// When Google services are disabled, no billing helper is created and billingHelper stays
		// null, so onActivityResult returns at its first check.
		if (!GameContext.getInstance().googleServicesDisabled) {
			String base64EncodedPublicKey = this.getString(R.string.google_apps_public_key);

			// Both guards throw before any billing object exists, so onCreate fails outright if
			// the key string still holds the placeholder text or the package name keeps the sample
			// prefix.
			if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
				throw new RuntimeException(
						"Please put your app's public key in MainActivity.java. See README.");
			}
			if (this.getPackageName().startsWith("com.example")) {
				throw new RuntimeException(
						"Please change the sample's package name! See README.");
			}

			this.billingHelper = new BillingHelper(this, base64EncodedPublicKey);
			// enable debug logging
			this.billingHelper.checkNotDisposed();
			this.billingHelper.debugLog = true;
			// start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			final BillingHelper.SetupListener mSetupListener = new BillingHelper.SetupListener() {
				@Override
				public final void onSetupFinished(BillingResult result) {
					if (!result.isSuccess()) {
						GameActivity.this.showError("Problem setting up in-app billing: " + result);
						return;
					}

					// Hooray, IAB is fully set up! Now, let's get an inventory
					// of stuff we own.
					if (GameActivity.this.billingHelper != null) {
						// checkNotDisposed, checkSetupDone and flagStartAsync run in that order
						// before the worker thread starts; if any of them throws, no thread is
						// launched.
						BillingHelper helper = GameActivity.this.billingHelper;
						// inventoryListener is an instance field set when the object is
						// constructed, so it already exists when this callback fires.
						BillingHelper.QueryInventoryListener listener = GameActivity.this.inventoryListener;
						// new Handler() binds to the Looper of the thread running this callback,
						// and it is passed to QueryInventoryTask together with the listener.
						Handler handler = new Handler();
						helper.checkNotDisposed();
						helper.checkSetupDone("queryInventory");
						helper.flagStartAsync("refresh inventory");
						new Thread(new BillingHelper.QueryInventoryTask(helper, listener, handler)).start();
					}
				}
			};

			BillingHelper helper = this.billingHelper;
			helper.checkNotDisposed();
			// A helper may be set up only once; a second attempt throws instead of binding the
			// service again.
			if (helper.setupDone) {
				throw new IllegalStateException("IAB helper is already set up.");
			}
			// The connection object is built with mSetupListener, which is how the setup result
			// reaches the listener above.
			helper.serviceConnection = new BillingHelper.SetupServiceConnection(helper, mSetupListener);
			Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			serviceIntent.setPackage("com.android.vending");
			// The service is bound only if the package manager resolves a service for this action
			// in that package; an empty list means the device offers none.
			if (!helper.context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
				// The billing service is available, bind to it
				helper.context.bindService(serviceIntent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
			} else {
				// Calls the listener at once, on this thread, with the unavailable-service result
				// instead of binding.
				mSetupListener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
			}
		}
	}

	@Override
	public final org.andengine.b.a_2 a(org.andengine.b.c.c pOptions) {
		return new b_2(pOptions);
	}

	@Override
	public final org.andengine.b.c.c a() {
		// Hashes the signing certificates; the result is not used
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Base64.encodeToString(md.digest(), Base64.DEFAULT);
			}
		} catch (Exception e) {

		}

		// The camera is kept in a field so the resource step can pass it to GameContext.prepare
		// later.
		this.camera = new org.andengine.b.a.a_2();
		this.camera.a(false);
		// The options fix a landscape orientation and use the camera built just above.
		org.andengine.b.c.c engineOptions = new org.andengine.b.c.c(
				org.andengine.b.c.f.LANDSCAPE_FIXED, new org.andengine.b.c.a.b(),
				camera);
		// Configure the engine options
		try {
			// An exception while setting these flags is swallowed, and the options are returned
			// with the flags set before the failing line.
			engineOptions.g.b.a = true;
			engineOptions.g.a.a = true;
			engineOptions.i_2 = i.SCREEN_ON;
			engineOptions.f.a = true;
			engineOptions.h.a = true;
		} catch (Exception ex) {
		}
		return engineOptions;
	}

	/**
	 * Creates the static tracker only once per process; later calls, such as the one in onResume,
	 * find it set and do nothing. The first creation also sends one screen-view hit under the name
	 * MainActivity.
	 */
	private void initTracker() {
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this)
					.newTracker(getString(R.string.google_analytics_tracking_id));
			tracker.enableAdvertisingIdCollection(true);
			tracker.enableAutoActivityTracking(true );
			tracker.setScreenName("MainActivity");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				SceneManager.getInstance().currentScene.onBackKeyPressed();
			} else
				SceneManager.getInstance().currentScene.onKeyDown(keyCode, event);
		} catch (Exception e) {

		}
		return false;
	}

	/*
	 * Method that is called when the game is paused. We want the
	 * game to pause music and other sounds when the game is paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {

			// Passes 0 to j.d().a and j.c().a. onResume later passes the values stored in the
			// sound preferences, so these two calls are undone there; failures in either call are
			// ignored.
			j.d().a(0f);
			j.c().a(0f);
		} catch (Exception ex) {

		}
		// If it's possible to "game over" the player, and not in the menu, pause
		// the game
		if (GameContext.getInstance().gameScene != null && !GameContext.getInstance().gameScene.player.dead
				&& !GameContext.getInstance().gameScene.paused && !GameContext.getInstance().loading) {
			// Pause the game
			GameContext.getInstance().gameScene.pause();
		}

	}

	@Override
	protected synchronized void onResume() {
		super.onResume();

		/* Hand the current activity to Unity Ads. */
		UnityAds.changeActivity(this);

		if(!GameContext.getInstance().googleServicesDisabled) {
			try {
				// Given this package's store page. If plusOneButton is null because its
				// constructor failed in c(), the exception is caught and resume goes on.
				plusOneButton.initialize("https://play.google.com/store/apps/details?id=" + this.getPackageName(), 9876);
			} catch(Exception e) {}
		}

		// Re-apply immersive mode
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			final Window _window = this.getWindow();
			_window.getDecorView()
					.setSystemUiVisibility(
							(View.SYSTEM_UI_FLAG_FULLSCREEN |
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION));
		}
		// The file is read on every resume rather than cached, so values saved since the last
		// resume are picked up.
		final SharedPreferences sounds = this.getSharedPreferences(
				"sound", MODE_PRIVATE);

		try {

			// Setup music volume
			float volume = 0.25f;
			// Defaults apply when a key is missing: 0.25 for sound_music and 1 for sound_effects.
			// A stored 0.6 would be passed on as 0.6.
			float musicVolume = sounds.getFloat("sound_music", volume);
			j.d().a(musicVolume);
			// Setup sound volume
			volume = 1f;
			float soundVolume = sounds.getFloat("sound_effects", volume);
			j.c().a(soundVolume);

		} catch (Exception e) {

		}

		// The game scene resumes only if it exists and has not been disposed. The menu scene
		// resumes whenever it exists, so both can resume in the same call.
		if (GameContext.getInstance().gameScene != null && !GameContext.getInstance().gameSceneDisposed) {
			GameContext.getInstance().gameScene.resume();
		}
		if (GameContext.getInstance().menuScene != null) {
			GameContext.getInstance().menuScene.resume();
		}

		// Normally does nothing after start-up, because the tracker field is static and already
		// set.
		initTracker();
	}

	@Override
	public final void a(org.andengine.f.a_2.a_3 pOnCreateResourcesCallback)
			throws IOException {
		// Passes the engine field j, this activity, the camera built in a() and j() to
		// GameContext.prepare, and only then signals that resource creation is done.
		GameContext.prepare(this.j, this , this.camera,j());
		pOnCreateResourcesCallback.a();
	}

	@Override
	public final void a(org.andengine.f.a_2.b pOnCreateSceneCallback)
			throws IOException {
		final SceneManager mgr = SceneManager.getInstance();
		final GameContext ctx = GameContext.getInstance();

		// Load the splash texture
		org.andengine.opengl.c.a.a.b.a("gfx/");
		// A 1024 by 512 atlas holds only splash.png. The populate step later frees it with g() and
		// clears both splash fields.
		ctx.splashTextureAtlas = new org.andengine.opengl.c.a.a.a_2(
				ctx.activity.k(), 1024, 512, org.andengine.opengl.c.f.b);
		ctx.splashRegion = org.andengine.opengl.c.a.a.b.a(
				ctx.splashTextureAtlas, ctx.activity, "splash.png");
		ctx.splashTextureAtlas.f();

		// The splash becomes the current scene at once, so onKeyDown routes keys to it until the
		// menu replaces it.
		mgr.splashScene = new IntroScene();
		mgr.currentScene = mgr.splashScene;

		pOnCreateSceneCallback.a(mgr.splashScene);
	}

	@Override
	public final void a(org.andengine.f.a_2.c pOnPopulateSceneCallback)
			throws IOException {
		this.j.a(new org.andengine.c.g.c());
		// The loading below sits inside the callback object passed to j.a rather than in this
		// method's own body; this method signals pOnPopulateSceneCallback as soon as that object
		// has been passed.
		this.j.a(new org.andengine.b.b.b.b(2, false,
				new org.andengine.b.b.b.a_2() {

					@Override
					public final void a(org.andengine.b.b.b.b pTimerHandler) {

						GameActivity.this.j.b(pTimerHandler);

						final SceneManager mgr = SceneManager.getInstance();

						// Create the fonts
						GameContext ctx = GameContext.getInstance();

						org.andengine.opengl.a.b.a("font/");
						// The title and subtitle fonts each get their own 2048 by 2048 texture and
						// load font.ttf at sizes 55 and 38; the last argument is 2 for the title
						// and 1 for the subtitle.
						org.andengine.opengl.c.a_2 titleFontTexture = new org.andengine.opengl.c.a.a.a_2(
								ctx.activity.k(), 2048, 2048, org.andengine.opengl.c.f.b);
						org.andengine.opengl.c.a_2 subtitleFontTexture = new org.andengine.opengl.c.a.a.a_2(
								ctx.activity.k(), 2048, 2048, org.andengine.opengl.c.f.b);

						ctx.titleFont = org.andengine.opengl.a.b.a(ctx.activity.l(), titleFontTexture,
								ctx.activity.getAssets(), "font.ttf", 55, 2f);
						ctx.subtitleFont = org.andengine.opengl.a.b.a(ctx.activity.l(), subtitleFontTexture,
								ctx.activity.getAssets(), "font.ttf", 38, 1f);

						ctx.titleFont.c();
						ctx.subtitleFont.c();

						titleFontTexture.f();
						subtitleFontTexture.f();

						// Create the font
						ctx = GameContext.getInstance();
						org.andengine.opengl.a.b.a("font/");
						// The third font reuses font.ttf at size 50 on a smaller 1024 by 1024
						// texture, with a different option constant from the first two.
						org.andengine.opengl.c.a_2 font3Texture = new org.andengine.opengl.c.a.a.a_2(
								ctx.activity.k(), 1024, 1024, org.andengine.opengl.c.f.f);
						ctx.font = org.andengine.opengl.a.b.a(ctx.activity.l(), font3Texture,
								ctx.activity.getAssets(), "font.ttf", 50, 2f);
						ctx.font.c();
						font3Texture.f();

						// Load the background textures [2048 X 2048]
						org.andengine.opengl.c.a.a.b.a("gfx/");

						// Create the background texture.
						ctx.backgroundTextureAtlas = new org.andengine.opengl.c.a.a.c(
								ctx.activity.k(), 2048, org.andengine.opengl.c.f.b);
						// background.jpg goes into an atlas kept on GameContext, while
						// loading_background.jpg uses a local atlas and only its region is stored.
						ctx.backgroundRegion = org.andengine.opengl.c.a.a.b.a(
								ctx.backgroundTextureAtlas, ctx.activity, "background.jpg");

						// Setup the loading background texture
						org.andengine.opengl.c.a.a.c loadingBackgroundTextureAtlas = new org.andengine.opengl.c.a.a.c(
								ctx.activity.k(), 2048, org.andengine.opengl.c.f.b);
						ctx.loadingBackgroundRegion = org.andengine.opengl.c.a.a.b.a(
								loadingBackgroundTextureAtlas, ctx.activity, "loading_background.jpg");

						// Attempt to build the texture, catch any exceptions
						try {
							ctx.backgroundTextureAtlas
									.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
							ctx.backgroundTextureAtlas.f();

							loadingBackgroundTextureAtlas
									.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
							loadingBackgroundTextureAtlas.f();
						} catch (org.andengine.opengl.c.a.b.a.b.a_2 pEx) {
							pEx.printStackTrace();
						}

						// Load the music and sound effects
						ctx = GameContext.getInstance();
						org.andengine.a.c.b.a("mfx/");
						// All music and sound files load in one try block. An IOException on any
						// file leaves that field and every later one unset, and only a stack trace
						// records it.
						try {
							org.andengine.a.b.b.a("mfx/");
							ctx.menuMusic = org.andengine.a.b.b.a(
									ctx.engine.d(), ctx.activity, "menu_music.mp3");
							ctx.menuMusic.a(true); // Set to true as we
														// loop the music
							ctx.clickSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "click.mp3");
							ctx.pickupSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "coin.mp3");
							ctx.jumpSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "jump.mp3");
							ctx.jumpWaterSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "jump_water.mp3");
							ctx.mushroomSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "mushroom_appear.mp3");
							ctx.mushroomCatchSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "mushroom_catch.mp3");
							ctx.pipeEnterSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "pipe_enter.mp3");
							ctx.trampolineSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "trampoline.mp3");
							ctx.trampolineJumpSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity,
									"trampoline_jump.mp3");
							ctx.gameOverSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "gameover.mp3");
							ctx.hitBlockSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "hit_block.mp3");
							ctx.blockDestroyedSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "block_destroyed.mp3");
							ctx.playerDecreaseSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity,
									"player_decrease.mp3");
							ctx.shotSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "shot.mp3");
							ctx.killedByBulletSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "killed_by_bullet.mp3");
							ctx.levelCompleteSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "levelclear.mp3");
							ctx.flagDownSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "flag_down.mp3");

							ctx.bonusSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "diamond.mp3");
							ctx.iceBlockSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "ice_block3.mp3");

							ctx.slidingBounceSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity,
									"sliding_bounce.mp3");
							ctx.fallingBlockSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity,
									"falling_block.mp3");
							ctx.balloonSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "baloon.mp3");
							ctx.birdStoneSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "bird_stone.mp3");
							// Field and file names differ here: bossStartSound comes from
							// explosion.mp3, and further on hurryUpSound comes from
							// running_time.mp3.
							ctx.bossStartSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "explosion.mp3");
							ctx.ghostSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "ghost.mp3");

							ctx.flyingFishSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "flying_fish.mp3");
							ctx.highScoreSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "high_score.mp3");
							ctx.hurryUpSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "running_time.mp3");
							ctx.snowmanSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "snowman.mp3");
							ctx.bossStepSound = org.andengine.a.c.b.a(
									ctx.engine.c(), ctx.activity, "boss2_ground.mp3");

							// The level and bonus tracks are loaded through engine.d() like the
							// menu music, while every effect above goes through engine.c().
							ctx.world1Music = org.andengine.a.b.b.a(
									ctx.engine.d(), ctx.activity, "world1_music.mp3");
							ctx.world1Music.a(true);
							ctx.castleMusic = org.andengine.a.b.b.a(
									ctx.engine.d(), ctx.activity, "castle_music.mp3");
							ctx.castleMusic.a(true);
							ctx.bossMusic = org.andengine.a.b.b.a(
									ctx.engine.d(), ctx.activity, "boss_music.mp3");
							ctx.bossMusic.a(true);
							ctx.cloudsBonusMusic = org.andengine.a.b.b.a(
									ctx.engine.d(), ctx.activity, "clouds_bonus.mp3");
							ctx.cloudsBonusMusic.a(true);
							ctx.waterBonusMusic = org.andengine.a.b.b.a(
									ctx.engine.d(), ctx.activity, "water_bonus.mp3");
							ctx.waterBonusMusic.a(true);
							ctx.undergroundBonusMusic = org.andengine.a.b.b.a(
									ctx.engine.d(), ctx.activity, "underground_bonus.mp3");
							ctx.undergroundBonusMusic.a(true);
							ctx.starBonusMusic = org.andengine.a.b.b.a(
									ctx.engine.d(), ctx.activity, "star_bonus.mp3");

						} catch (IOException e) {
							e.printStackTrace();
						}

						// Create the menu textures
						ctx = GameContext.getInstance();
						// One 2048 atlas gathers the sound-adjust screen and the play, effects,
						// rate, more-games, sound and slider images from gfx/menu/.
						ctx.menuTextureAtlas = new org.andengine.opengl.c.a.a.c(
								ctx.activity.k(), 2048, org.andengine.opengl.c.f.b);

						org.andengine.opengl.c.a.a.b.a("gfx/menu/");
						ctx.soundAdjustScreenRegion = org.andengine.opengl.c.a.a.b.a(ctx.menuTextureAtlas, ctx.activity,
								"sound_adjust_screen.png");

						// Create the button textures
						ctx.playBigRegion = org.andengine.opengl.c.a.a.b.a(ctx.menuTextureAtlas, ctx.activity, "play_big.png");
						ctx.menuEffectsRegion = org.andengine.opengl.c.a.a.b.a(ctx.menuTextureAtlas, ctx.activity,
								"menu_effects.png", 1, 1);
						ctx.rateMenuRegion = org.andengine.opengl.c.a.a.b.a(ctx.menuTextureAtlas, ctx.activity,
								"rate_menu.png", 2, 1);
						ctx.moreGamesRegion = org.andengine.opengl.c.a.a.b.a(ctx.menuTextureAtlas, ctx.activity,
								"more_games.png", 2, 1);
						ctx.menuSoundRegion = org.andengine.opengl.c.a.a.b.a(ctx.menuTextureAtlas, ctx.activity,
								"menu_sound.png");

						// Create the button textures
						ctx.sliderButtonRegion = org.andengine.opengl.c.a.a.b.a(ctx.menuTextureAtlas, ctx.activity, "slider_button.png", 2, 1);

						try {
							// The atlas is built only after every region has been added. If the
							// build throws, f() is skipped for this atlas and
							// org.andengine.g.d.a_2.b() is called instead.
							ctx.menuTextureAtlas
									.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
							ctx.menuTextureAtlas.f();
						} catch (org.andengine.opengl.c.a.b.a.b.a_2 pEx) {
							org.andengine.g.d.a_2.b();
						}

                        // Create the button textures
                        ctx = GameContext.getInstance();
                        // A 1024 atlas holds the confirm, cancel, achievements, leaderboards,
                        // store, buy, free-gold, video, install, invite, hand and board images.
                        ctx.buttonTextureAtlas = new org.andengine.opengl.c.a.a.c(
                                ctx.activity.k(), 1024, org.andengine.opengl.c.f.b);
                        // The base path is set back to gfx/ because the menu images just before
                        // were read from gfx/menu/.
                        org.andengine.opengl.c.a.a.b.a("gfx/");
                        ctx.confirmButtonRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "button_confirm.png", 2, 1);
                        ctx.cancelButtonRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "button_cancel.png", 2, 1);
						ctx.achievementsButtonRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "achievements_button.png", 3, 1);
						ctx.leaderboardsButtonRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "leaderboards_button.png", 3, 1);
						ctx.storeButtonRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "store_button.png", 2, 1);
						ctx.storeSmallButtonRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "storeSmall_button.png", 2, 1);
                        ctx.storeIconsRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "store_icons.png", 5, 2);
                        ctx.buyButtonRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "buy_button.png", 1, 2);
                        ctx.freeGoldButtonRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "button_free_gold.png", 2, 1);
                        ctx.videoFreeRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "video_free.png");
                        ctx.installFreeRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "install_free.png");
						ctx.inviteTexture = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "invite_friends.png");
						ctx.handClickRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "hand_click.png");

                        ctx.boardMainRegion = org.andengine.opengl.c.a.a.b.a(ctx.buttonTextureAtlas, ctx.activity, "board_main.png");
                        try {
                            ctx.buttonTextureAtlas
                                    .a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                            ctx.buttonTextureAtlas.f();
                        } catch (org.andengine.opengl.c.a.b.a.b.a_2 pEx) {
                            org.andengine.g.d.a_2.b();
                        }

						// create scenes
						mgr.menuScene = new MenuScene();
						// Both scenes are constructed only after every font, region and sound
						// above is stored on GameContext.
						mgr.loadingScene = new LoadingScene();

						// Show the menu
						mgr.setScene(mgr.menuScene);

						// Connects only when Google services are enabled, the same condition under
						// which onStart creates googleApiClient, and only when isNetworkAvailable
						// reports a live connection.
						if(!GameContext.getInstance().googleServicesDisabled && GameContext.getInstance().activity.isNetworkAvailable()) {
							GameContext.getInstance().googleApiClient.connect();
						}

						// setLikeVisible posts the change to the UI thread and shows the panel
						// only if the network is up at that moment.
						GameContext.getInstance().activity.setLikeVisible(true);

						// No need to keep the splash texture
						ctx = GameContext.getInstance();
						// Freed after setScene(menuScene). The splash atlas, region and scene
						// references are all cleared so nothing keeps them, and System.gc() then
						// requests a collection.
						ctx.splashTextureAtlas.g();
						ctx.splashRegion = null;
						ctx.splashTextureAtlas = null;
						System.gc();

						// No need to keep the splash
						mgr.splashScene.disposeScene();
						mgr.splashScene = null;

					}

				}));
		pOnPopulateSceneCallback.a();
	}

	@Override
	protected void onDestroy() {
		destroyAds();

		AppEventsLogger.deactivateApp(this);

		// Dispose of the billing helper
		if (this.billingHelper != null) {
			BillingHelper helper = this.billingHelper;
			// Teardown follows the setup in onCreate: the service is unbound only if both a
			// connection and a context exist, then the helper is marked disposed and its
			// references are cleared.
			helper.setupDone = false;
			if (helper.serviceConnection != null && helper.context != null) {
				helper.context.unbindService(helper.serviceConnection);
			}
			helper.disposed = true;
			helper.context = null;
			helper.serviceConnection = null;
			helper.service = null;
			helper.purchaseListener = null;
			// The inventory and purchase listeners check this field, so callbacks that arrive
			// after this point return at once.
			this.billingHelper = null;
		}
		System.exit(0);
		super.onDestroy();
	}

	/**
	 * Destroys the banner if one is present and clears both ad references; a second call finds
	 * adView null and only assigns null again.
	 */
	public final void destroyAds() {
		if (this.adView != null) {
			this.adView.destroy();
		}
		this.adView = null;
		this.interstitialAd = null;
	}

	private AdView adView;
	private InterstitialAd interstitialAd;

	private PlusOneButton plusOneButton;
	/**
	 * Sign-in state for onConnectionFailed: resolvingError blocks new attempts while a resolution
	 * is under way, autoSignIn allows one automatic attempt, and signInRequested allows one more.
	 * A result with request code 9001 clears resolvingError and signInRequested.
	 */
	private boolean resolvingError = false;
	private boolean signInRequested = false;
	private boolean autoSignIn = true;

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Returns before anything else when billingHelper is null, as after onDestroy or when
		// Google services are disabled.
		if (this.billingHelper == null) {
			return;
		}

		// Pass on the activity result to the helper for handling
		if (!this.billingHelper.handleActivityResult(requestCode, responseCode, intent)) {
			// not handled by the billing helper, so handle it ourselves
			if (requestCode == 9001) {
				// Clearing both flags lets a later failure start a new resolution; only RESULT_OK
				// reconnects the client.
				signInRequested = false;
				resolvingError = false;

				if (responseCode == RESULT_OK) {
					apiClient.connect();
				}
			}

			super.onActivityResult(requestCode, responseCode, intent);
		}
		// Reached whether or not the billing helper handled the result.
		callbackManager.onActivityResult(requestCode, responseCode, intent);
	}

	private SharedPreferences billingPrefs;
	private SharedPreferences playGamesPrefs;
	private static Tracker tracker;
	public BillingHelper billingHelper;
	private static String appName = null;

	public static int rollDice() {
		// A new Random is created on every call.
		java.util.Random rnd = new java.util.Random();
		// this will produce value between 0 and 19, so we have to add 1
		return rnd.nextInt(20) + 1;
	}

	// Listener that's called when we finish querying the items we own
	BillingHelper.QueryInventoryListener inventoryListener = new BillingHelper.QueryInventoryListener() {
		@Override
		public final void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
			// Have we been disposed of in the meantime? If so, quit.
			if (GameActivity.this.billingHelper == null) {
				return;
			}

			// Is it a failure?
			if (result.isFailure()) {
				GameActivity.this.showError("Failed to query inventory: " + result);
				return;
			}
			// premium is recomputed from the inventory, so it becomes false when no remove_ads
			// purchase is returned.
			Purchase removeAds = inventory.getPurchase("remove_ads");
			GameActivity.this.premium = (removeAds != null);

			// Do we have the world unlocks?
			if (inventory.getPurchase("unlock_world_2") != null) {
				// The keys are offset by one: unlock_world_2 sets world_unlocked1, unlock_world_3
				// sets world_unlocked2, and unlock_world_4 sets world_unlocked3. Flags are only
				// ever set true here, never cleared.
				GameActivity.this.billingPrefs.edit().putBoolean("world_unlocked1", true).commit();
			}
			if (inventory.getPurchase("unlock_world_3") != null) {
				GameActivity.this.billingPrefs.edit().putBoolean("world_unlocked2", true).commit();
			}
			if (inventory.getPurchase("unlock_world_4") != null) {
				GameActivity.this.billingPrefs.edit().putBoolean("world_unlocked3", true).commit();
			}
			// Lets an open level-select scene pick up the new flags at once.
			if (GameContext.getInstance().levelSelectScene != null) {
				GameContext.getInstance().levelSelectScene.unlockWorldLevels();
			}

			// Consume any consumable items that are still owned
			Purchase flowersPurchase = inventory.getPurchase("flower");
			// Consuming here adds no coins, because consumeListener does nothing; coins for these
			// SKUs are added only in purchaseListener.
			if (flowersPurchase != null) {
				GameActivity.this.billingHelper.consumeAsync(flowersPurchase, consumeListener);
			}
			Purchase mushroomPurchase = inventory.getPurchase("mushroom");
			if (mushroomPurchase != null) {
				GameActivity.this.billingHelper.consumeAsync(mushroomPurchase, consumeListener);
			}
			Purchase starPurchase = inventory.getPurchase("star");
			if (starPurchase != null) {
				GameActivity.this.billingHelper.consumeAsync(starPurchase, consumeListener);
			}
		}
	};

	/**
	 * After the disposed and failure checks, it compares purchase.sku with each known SKU in turn.
	 * An unknown SKU changes nothing but still refreshes the store and level-select scenes at the
	 * end.
	 */
	public BillingHelper.OnPurchaseFinishedListener purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
		@Override
		public final void onPurchaseFinished(BillingResult result, Purchase purchase) {
			// if we were disposed of in the meantime, quit.
			if (GameActivity.this.billingHelper == null) {
				return;
			}

			if (result.isFailure()) {
				GameActivity.this.showError("Error purchasing: " + result);
				return;
			}

			if (purchase.sku.equals("flower")) {
				// bought flower
				GameActivity.this.playGamesPrefs.edit()
						.putInt("coinsCollectedGP", GameActivity.this.playGamesPrefs.getInt("coinsCollectedGP", 0) + 5000)
						.commit();
				// A live, undisposed game scene also gets the coins so its counter matches the
				// saved total; for example, a saved 200 becomes 5200 and the scene count rises by
				// the same 5000.
				if (GameContext.getInstance().gameScene != null
						&& !GameContext.getInstance().gameSceneDisposed) {
					GameContext.getInstance().gameScene.coinCount += 5000;
					GameContext.getInstance().gameScene.updateCoins();
				}
				// Bought flower lets consume it right away
				GameActivity.this.billingHelper.consumeAsync(purchase, consumeListener);

			} else if (purchase.sku.equals("remove_ads")) {
				// bought remove ads
				showAlert("Thank you for upgrading to premium!");
				// remove_ads is not consumed, so it stays in the inventory and the next query sets
				// premium again.
				GameActivity.this.premium = true;
			} else if (purchase.sku.equals("show_hidden_blocks")) {
				// bought show hidden
				GameActivity.this.billingHelper.consumeAsync(purchase, consumeListener);
			} else if (purchase.sku.equals("mushroom")) {
				// bought mushroom
				GameActivity.this.billingHelper.consumeAsync(purchase, consumeListener);
				// For mushroom the consume request is sent before the 1000 coins are saved, the
				// reverse of the flower and star order; both still happen within this call.
				GameActivity.this.playGamesPrefs.edit()
						.putInt("coinsCollectedGP", GameActivity.this.playGamesPrefs.getInt("coinsCollectedGP", 0) + 1000)
						.commit();
				if (GameContext.getInstance().gameScene != null
						&& !GameContext.getInstance().gameSceneDisposed) {
					GameContext.getInstance().gameScene.coinCount += 1000;
					GameContext.getInstance().gameScene.updateCoins();
				}
			} else if (purchase.sku.equals("star")) {
				// bought star
				GameActivity.this.playGamesPrefs.edit()
						.putInt("coinsCollectedGP", GameActivity.this.playGamesPrefs.getInt("coinsCollectedGP", 0) + 10000)
						.commit();
				// Star adds 10000, so a saved 5200 becomes 15200.
				if (GameContext.getInstance().gameScene != null
						&& !GameContext.getInstance().gameSceneDisposed) {
					GameContext.getInstance().gameScene.coinCount += 10000;
					GameContext.getInstance().gameScene.updateCoins();
				}
				// Consume all stars right away
				GameActivity.this.billingHelper.consumeAsync(purchase, consumeListener);
			} else if (purchase.sku.equals("unlock_world_2")) {
				// bought unlock world 2
				GameActivity.this.billingPrefs.edit()
						.putBoolean("world_unlocked1", true).commit();
			} else if (purchase.sku.equals("unlock_world_3")) {
				// bought unlock world 3
				GameActivity.this.billingPrefs.edit()
						.putBoolean("world_unlocked2", true).commit();
			} else if (purchase.sku.equals("unlock_world_4")) {
				// bought unlock world 4
				GameActivity.this.billingPrefs.edit()
						.putBoolean("world_unlocked3", true).commit();
			}

			// Runs after every successful purchase, whatever the SKU.
			if (GameContext.getInstance().storeScene != null) {
				GameContext.getInstance().storeScene.refreshCoinsText();
			}
			if (GameContext.getInstance().levelSelectScene != null) {
				GameContext.getInstance().levelSelectScene.unlockWorldLevels();
			}
		}
	};

	// Called when consumption is complete
	public BillingHelper.ConsumeListener consumeListener = new BillingHelper.ConsumeListener() {
		@Override
		public final void onConsumeFinished(Purchase purchase, BillingResult result) {
			// Items are credited when the purchase finishes, nothing is left to do here
		}
	};

	final void showError(String message) {
		// Adds the "Error: " prefix and passes the text to showAlert, so an error reaches the
		// screen only if it contains the already-owned text.
		showAlert("Error: " + message);
	}

	final void showAlert(final String message) {
		// Shows a dialog only for messages containing "7:Item Already Owned", replacing them with
		// a plain sentence; any other message returns with nothing shown. The dialog is built
		// through runOnUiThread because dialogs must be created on the UI thread and callers
		// include billing listeners.
		if (message.contains("7:Item Already Owned")) {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					AlertDialog.Builder bld = new AlertDialog.Builder(GameActivity.this);
					bld.setMessage("You have already purchased this item.");
					bld.setNeutralButton("OK", null);
					bld.create().show();
				}
			});
		}
	}

	@Override
	protected final void c() {
		// Initialises the Facebook SDK with the application context and creates callbackManager,
		// the manager that onActivityResult passes results to.
		FacebookSdk.sdkInitialize(this.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();

		AppEventsLogger.activateApp(this);

		// this.k is created and given j and this before it becomes the first child of the root
		// frame below.
		this.k = new org.andengine.opengl.e.e(this);
		this.k.a(j, this);

		final FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(
				org.andengine.f.a.b.m());
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		// Get screen dimensions
		Display display = this.getWindowManager().getDefaultDisplay();
		// Density converts dp values to pixels: at density 2.0 the 15 and 7 margins become 30 and
		// 14 pixels.
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		this.likeContainer = new FrameLayout(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT;
		params.leftMargin = (int) (15 * metrics.density);
		params.topMargin = (int) (7 * metrics.density);

		// A vertical layout stacks the +1 button, when present, above the like view; both use
		// likeParams with an 8 dp top margin.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.LEFT);

		this.likeContainer.addView(layout);
		this.shareButton = new ImageButton(this);
		this.shareButtonParams = new LinearLayout.LayoutParams(0, 0);
		this.shareButtonParams.topMargin = (int) (8 * metrics.density);
		this.shareButton.setImageResource(R.drawable.share_button);
		this.shareButton.setBackgroundColor(Color.TRANSPARENT);
		this.shareButton.setScaleType(ScaleType.FIT_START);
		this.shareButton.setPadding(0, 0, (int) (4 * metrics.density), (int) (4 * metrics.density));

		this.shareButton.setOnClickListener(new ShareClickListener(this));

		LinearLayout.LayoutParams likeParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		likeParams.gravity = Gravity.LEFT;
		likeParams.leftMargin = 0;
		likeParams.topMargin = (int) (8 * metrics.density);

		this.likeView = new FacebookLikeView(this, this);
		this.likeView.setLikeViewStyle(LikeView.Style.BUTTON);
		this.likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
		this.likeView.setObjectIdAndType(getString(R.string.facebook_like_button_url),
				LikeView.ObjectType.OPEN_GRAPH);

		try {
			// plusOneButton stays null only if its constructor throws, and then the null check
			// below leaves it out of the layout.
			this.plusOneButton = new PlusOneButton(this);
			this.plusOneButton.setSize(3);
			this.plusOneButton.setAnnotation(1);
		} catch (Exception e) {

		}

		if (!GameContext.getInstance().googleServicesDisabled) {
			if (this.plusOneButton != null) {
				layout.addView(this.plusOneButton, likeParams);
			}
		}

		layout.addView(this.likeView, likeParams);

		// Child order sets drawing order: this.k first, the like panel over it, and the ad banner
		// added last, on top.
		frameLayout.addView(this.k, viewLayoutParams);
		frameLayout.addView(this.likeContainer, params);
		this.likeContainer.setVisibility(View.GONE);

		// Create the ad container and add it as the third child
		AdManager adManager = new AdManager(this);
		// AdManager's fields are filled here directly. The interstitial is created and given its
		// listener only if AdManager has none yet, and then both it and the banner start loading a
		// fresh request.
		if (adManager.interstitialAd == null) {
			adManager.interstitialAd = new InterstitialAd(adManager.context);
			adManager.interstitialAd.setAdUnitId(adManager.interstitialAdUnitId);

			adManager.interstitialAd
					.setAdListener(new AdManager.InterstitialListener(adManager));
		}
		adManager.interstitialAd.loadAd(AdManager.buildAdRequest());

		if (adManager.adView == null) {
			adManager.adView = new AdView(adManager.context);
			adManager.adView.setAdUnitId(adManager.bannerAdUnitId);
			adManager.adView.setAdSize(AdSize.SMART_BANNER);
		}

		adManager.adView.loadAd(AdManager.buildAdRequest());
		// The banner is placed at the bottom centre and uses the SMART_BANNER size set above.
		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		frameLayout.addView(adManager.adView, adViewLayoutParams);

		// The root frame fills the window.
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	public final void setLikeVisible(final boolean visible) {
		// Posts to the UI thread because views may only be changed there. Showing needs a network
		// at that moment, otherwise the call does nothing; hiding always applies, and
		// setVisibility is skipped when the panel is already GONE.
		runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				if (visible) {
					if (GameActivity.this.isNetworkAvailable()) {
						GameActivity.this.likeContainer.setVisibility(View.VISIBLE);
					}
				} else {
					if (GameActivity.this.likeContainer.getVisibility() != View.GONE) {
						GameActivity.this.likeContainer.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * True only when an active network exists and reports itself connected; with no active network
	 * the result is false.
	 */
	public final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
		return isConnected;
	}

	/**
	 * Built once in onStart and shared through GameContext.googleApiClient; it stays null while
	 * Google services are disabled.
	 */
	private GoogleApiClient apiClient;

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with reportActivityStop in onStop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

		// One client for the activity's life: a restart keeps the connected one.
		if(!GameContext.getInstance().googleServicesDisabled && apiClient == null) {
			// Registers this activity for both callback kinds, with the Plus and Games APIs and
			// their scopes.
			apiClient = new GoogleApiClient.Builder(GameActivity.this).addConnectionCallbacks(
					GameActivity.this).addOnConnectionFailedListener(GameActivity.this).addApi(Plus.API)
			.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
			GameContext.getInstance().googleApiClient = apiClient;
		}
	}

	@Override
	protected void onStop() {
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);

		super.onStop();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Try to resolve the failure on the first attempt or when sign-in was requested

		if (this.resolvingError) {
			// Already attempting to resolve an error.
			return;
		} else if (this.signInRequested || this.autoSignIn) {
			// Both flags are cleared before the attempt, so the automatic attempt happens only on
			// the first failure. resolvingError takes the returned value, so a true result blocks
			// later calls until a 9001 result clears it.
			this.autoSignIn = false;
			this.signInRequested = false;
			this.resolvingError = com.google.b.a.a.a_2.a(this, apiClient,
					result, "Other error");
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Reads timesPlayedGP from the play_games preferences through the activity held by
		// GameContext, defaulting to 0, and submits it each time a connection is made.
		if (apiClient.isConnected()) {
			// Submit the number of games played to the leaderboard
			final GameActivity context = GameContext.getInstance().activity;
			final SharedPreferences appPreferences = context.getSharedPreferences(
					"play_games", MODE_PRIVATE);
			int timesPlayed = appPreferences.getInt("timesPlayedGP", 0);

			Games.Leaderboards.submitScore(apiClient, getString(R.string.leaderboard_times_played),
					timesPlayed);
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects at once, whatever the cause value.
		apiClient.connect();
	}

}
