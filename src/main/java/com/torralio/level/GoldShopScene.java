/*
 * Builds a popup scene offering free coins through a rewarded video, a rate button and a social
 * invite, shown over a semi-transparent board with the current coin total. The total lives in the
 * "play_games" preferences under coinsCollectedGP. The rate tap, a successful invite and addCoins
 * each read the total, add an amount, commit it and rewrite coinsText. A second preferences file
 * decides the layout: once rate has been tapped on a day with today's day-of-month, the scene is
 * built with only the video and invite buttons. The constructor also registers the scene with
 * ActivityHelper and sometimes shows an interstitial.
 */
package com.torralio.level;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.torralio.GameActivity;
import com.torralio.listener.CoinListener;
import com.torralio.listener.CoinsListener;
import com.torralio.manager.GameContext;
import com.torralio.services.ActivityHelper;
import com.torralio.ads.AdManager;
import com.torralio.soku.main.R;

import java.util.Calendar;

import org.andengine.c.f.b_2;

public final class GoldShopScene extends org.andengine.c.c.e implements CoinListener {
	private org.andengine.opengl.d.e vertexManager;
	/**
	 * The close button calls q() on this scene.
	 */
	org.andengine.c.c.e parentScene;
	private org.andengine.b.a_2 engine;
	private org.andengine.b.a.a_2 camera;
	/**
	 * Receives "GoldFree" when the close button is touched.
	 */
	CoinsListener coinsListener;
	Activity activity;
	GameContext resources;
	/**
	 * Label rewritten after each coin grant; every grant checks it for null before writing.
	 */
	b_2 coinsText;
	/**
	 * Built in both layouts. The rate handler calls b(0, 0) on it, so it must exist before a rate
	 * tap.
	 */
	org.andengine.c.e.c videoButton;
	private org.andengine.c.e.c inviteButton;

	/**
	 * Only created in the three-button layout; the other layout leaves it null.
	 */
	org.andengine.c.e.c rateButton;
	public GoldShopScene(final Activity activity,
			org.andengine.b.a.a_2 pCamera,
			CoinsListener coinsListener,
			GameContext resources, final org.andengine.opengl.d.e pVertexBufferObjectManager,
			org.andengine.c.c.e parentScene,
			org.andengine.b.a_2 engine) {

		camera = pCamera;
		this.resources = resources;
		this.vertexManager = pVertexBufferObjectManager;
		this.parentScene = parentScene;
		this.engine = engine;
		this.activity = activity;
		this.coinsListener = coinsListener;
		// The most recently built scene replaces any earlier one held by ActivityHelper.
		ActivityHelper.getInstance().goldShopScene = this;
		aE = false;

		org.andengine.c.a_2 popupLayer = new org.andengine.c.a_2();
		popupLayer.b(camera.m(), camera.n());
		popupLayer.h(0);

		org.andengine.c.e.e bg = new org.andengine.c.e.e(0,
				0, resources.boardMainRegion,
				vertexManager) {
			@Override
			protected void b(
					org.andengine.opengl.util.c pGLState,
					org.andengine.b.a.b pCamera) {
				super.b(pGLState, pCamera);
				pGLState.c();
			}
		};
		bg.g(0.75f);
		popupLayer.c(bg);

		b_2 freeGoldText = new b_2(0, 160, resources.font,
				resources.activity.getString(R.string.free_gold),
				vertexManager);
		freeGoldText.g(0.8f);
		popupLayer.c(freeGoldText);

		SharedPreferences scores = GameContext.getInstance().activity
				.getSharedPreferences("play_games", Context.MODE_PRIVATE);

		// The first text carries a run of X characters before the total; the a call right after
		// replaces it with the plain total.
		coinsText = new b_2(
				-235,
				110,
				resources.subtitleFont,
				"Coins: XXXXXXXXXXXX" + scores.getInt("coinsCollectedGP", 0),
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
				vertexManager);
		popupLayer.c(coinsText);
		coinsText.a("Coins: " + scores.getInt("coinsCollectedGP", 0));

		// Unlike the other buttons, closing does not test pSceneTouchEvent.f(), so q() and the
		// message run on every touch event the button receives.
		org.andengine.c.e.c closeButton = new org.andengine.c.e.c(324,
				155, resources.cancelButtonRegion, vertexManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
					float touchAreaLocalX, float touchAreaLocalY) {
				super.a(pSceneTouchEvent, touchAreaLocalX,
						touchAreaLocalY);
				// Closing calls parentScene.q() before it reports "GoldFree" to the coins listener.
				GoldShopScene.this.parentScene.q();
				GoldShopScene.this.coinsListener.onCoinsMessage("GoldFree");
				return true;
			}
		};

		SharedPreferences devPrefs = activity.getSharedPreferences(
				"data_saiyan", Context.MODE_PRIVATE);
		// showRate is true only when the stored day-of-month equals today's and install is set; in
		// that case the rate button is left out. Only the day number is compared: a tap on the
		// 14th hides the button again on the 14th of a later month. On first run the defaults (1,
		// false) give false, so all three buttons show.
		int currDayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int storedDayOfMonth = devPrefs.getInt("dayofmonth", 1);
		boolean showRate = (storedDayOfMonth == currDayOfMonth)
				&& devPrefs.getBoolean("install", false);

		// Three-button layout with video, rate and invite at x -200, 0 and 200.
		if (!showRate) {
			videoButton = new org.andengine.c.e.c(-200, -30,
					resources.videoFreeRegion, vertexManager){
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float touchAreaLocalX, float touchAreaLocalY) {
					super.a(pSceneTouchEvent, touchAreaLocalX,
							touchAreaLocalY);

					// The ad is requested only when f() is true on the event; every other event is
					// still consumed by returning true.
					if (pSceneTouchEvent.f()) {
						ActivityHelper.getInstance().showRewardedAd();
					}
					return true;
				}};

			rateButton = new org.andengine.c.e.c(0, -30,
					resources.installFreeRegion, vertexManager) {
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float touchAreaLocalX, float touchAreaLocalY) {
					super.a(pSceneTouchEvent, touchAreaLocalX,
							touchAreaLocalY);
					// Once tapped, the button is hidden, so a second tap in the same scene stops
					// here and grants nothing more.
					if (!pSceneTouchEvent.f() || !GoldShopScene.this.rateButton.isVisible()) {
						return true;
					}

					Calendar cal = Calendar.getInstance();

					SharedPreferences devPrefs = GoldShopScene.this.activity.getSharedPreferences(
							"data_saiyan", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = devPrefs.edit();
					// Saving today's day and the install flag makes any scene built later on the
					// same day-of-month use the two-button layout.
					editor.putInt("dayofmonth", cal.get(Calendar.DAY_OF_MONTH));
					editor.putBoolean("install", true);
					editor.commit();

					GoldShopScene.this.rateButton.b(false);
					GoldShopScene.this.videoButton.b(0, 0);

					SharedPreferences scores = GoldShopScene.this.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);

					// For example, a stored total of 120 becomes 620.
					int coins = scores.getInt("coinsCollectedGP", 0);
					// Each rate tap grants a flat 500 coins. The new total is committed before
					// the store refresh and the label update.
					coins += 500;
					scores.edit().putInt("coinsCollectedGP", coins).commit();

					// With no store open the refresh is skipped; the coins are already stored.
					if (GameContext.getInstance().storeScene != null) {
						GameContext.getInstance().storeScene.refreshCoinsText();
					}

					if (GoldShopScene.this.coinsText != null) {
						GoldShopScene.this.coinsText.a("Coins: " + scores.getInt("coinsCollectedGP", 0));
					}

					// The store search opens only after the coins are committed, so leaving the
					// app here keeps the grant.
					GoldShopScene.this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://search?q=contoso%20labs&c=apps")));

					return true;
				}
			};

			inviteButton = new org.andengine.c.e.c(200, -30,
					resources.inviteTexture, vertexManager){
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float touchAreaLocalX, float touchAreaLocalY) {
					super.a(pSceneTouchEvent, touchAreaLocalX,
							touchAreaLocalY);
					// The link is built from the facebook_app_id string resource.
					String appLinkUrl = "https://fb.me/" + GameContext.getInstance().activity.getString(R.string.facebook_app_id);


					// The invite runs on release, only when AppInviteDialog.canShow() returns true; otherwise the
					// tap just returns true.
					if (pSceneTouchEvent.f() && AppInviteDialog.canShow()) {
						AppInviteContent.Builder builder = new AppInviteContent.Builder();
						builder.setApplinkUrl(appLinkUrl);
						AppInviteContent content = builder.build();

						AppInviteDialog invite = new AppInviteDialog(GoldShopScene.this.resources.activity);
						// A successful invite adds 100 coins to the stored total and relabels
						// coinsText. Cancel and error both show the same toast on the UI thread
						// and grant nothing.
						invite.registerCallback(resources.activity.callbackManager,
								new FacebookCallback() {

							@Override
							public void onSuccess(Object result) {
								SharedPreferences scores = GoldShopScene.this.activity.getSharedPreferences("play_games",
										Context.MODE_PRIVATE);

								int coins = scores.getInt("coinsCollectedGP", 0);
								coins += 100;
								scores.edit().putInt("coinsCollectedGP", coins).commit();
								if (GoldShopScene.this.coinsText != null) {
									GoldShopScene.this.coinsText.a("Coins: " + scores.getInt("coinsCollectedGP", 0));
								}
							}

							@Override
							public void onCancel() {
								GoldShopScene.this.resources.activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(GoldShopScene.this.resources.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();

									}

								});

							}

							@Override
							public void onError(FacebookException error) {
								GoldShopScene.this.resources.activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(GoldShopScene.this.resources.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();

									}
								});

							}

						});
						invite.show(content);
					}

					return true;
				}};
				a(inviteButton);
				popupLayer.c(inviteButton);
				a(videoButton);
				popupLayer.c(videoButton);
				a(rateButton);
				popupLayer.c(rateButton);
		}
		else {
			// Two-button layout with video and invite at x -150 and 150; rateButton stays unset.
			videoButton = new org.andengine.c.e.c(-150, -30,
					resources.videoFreeRegion, vertexManager){
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
						float touchAreaLocalX, float touchAreaLocalY) {
					super.a(pSceneTouchEvent, touchAreaLocalX,
							touchAreaLocalY);

					if (pSceneTouchEvent.f()) {
						ActivityHelper.getInstance().showRewardedAd();
					}
					return true;
				}};
				a(videoButton);
				popupLayer.c(videoButton);

				// Same invite behaviour as the three-button layout, placed at x 150.
				inviteButton = new org.andengine.c.e.c(150, -30,
						resources.inviteTexture, vertexManager){
					@Override
					public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
							float touchAreaLocalX, float touchAreaLocalY) {
						super.a(pSceneTouchEvent, touchAreaLocalX,
								touchAreaLocalY);
						String appLinkUrl = "https://fb.me/" + GameContext.getInstance().activity.getString(R.string.facebook_app_id);


						if (pSceneTouchEvent.f() && AppInviteDialog.canShow()) {
							AppInviteContent.Builder builder = new AppInviteContent.Builder();
							builder.setApplinkUrl(appLinkUrl);
							AppInviteContent content = builder.build();

							AppInviteDialog invite = new AppInviteDialog(GoldShopScene.this.resources.activity);
							invite.registerCallback(resources.activity.callbackManager,
									new FacebookCallback() {

								@Override
								public void onSuccess(Object result) {
									SharedPreferences scores = GoldShopScene.this.activity.getSharedPreferences("play_games",
											Context.MODE_PRIVATE);

									int coins = scores.getInt("coinsCollectedGP", 0);
									coins += 100;
									scores.edit().putInt("coinsCollectedGP", coins).commit();
									if (GoldShopScene.this.coinsText != null) {
										GoldShopScene.this.coinsText.a("Coins: " + scores.getInt("coinsCollectedGP", 0));
									}
								}

								@Override
								public void onCancel() {
									GoldShopScene.this.resources.activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(GoldShopScene.this.resources.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();

										}

									});

								}

								@Override
								public void onError(FacebookException error) {
									GoldShopScene.this.resources.activity.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(GoldShopScene.this.resources.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();

										}
									});

								}

							});
							invite.show(content);
						}

						return true;
					}};
					a(inviteButton);
					popupLayer.c(inviteButton);
		}



		// The close button is added after either layout; the finished layer then goes into this
		// scene.
		closeButton.g(0.8f);
		a(closeButton);

		popupLayer.c(closeButton);
		c(popupLayer);

		// The interstitial shows only when rollDice() is a multiple of 5 and
		// AdManager.instance is non-null.
		if (GameActivity.rollDice() % 5 == 0) {
			if (null != AdManager.instance) {
				AdManager.instance.show();
			}
		}
	}

	/**
	 * Adds numCoins to the stored total, commits it, then refreshes any open storeScene and the
	 * label. A negative numCoins lowers the total, as nothing bounds the value.
	 */
	@Override
	public void addCoins(int numCoins) {
		SharedPreferences scores = activity.getSharedPreferences(
				"play_games", Context.MODE_PRIVATE);

		int coins = scores.getInt("coinsCollectedGP", 0);
		coins += numCoins;
		scores.edit().putInt("coinsCollectedGP", coins)
		.commit();
		if (GameContext.getInstance().storeScene != null) {
			GameContext.getInstance().storeScene.refreshCoinsText();
		}
		if (coinsText != null) {
			String coin = "" + scores.getInt("coinsCollectedGP", 0);
			coinsText.a("Coins : " + coin);
		}
	}
}
