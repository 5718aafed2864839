/*
 * Builds and runs an in-game shop scene whose items come from eleven parallel arrays indexed by
 * item position, where a null product id marks an item paid for with the coin balance kept in the
 * "play_games" preferences under "coinsCollectedGP". The constructor reads that balance, registers
 * the scene with ActivityHelper and GameContext, lays out the visible item cards on a scroll layer
 * and wires the buy, gold-shop and back buttons. Coin items deduct the balance and set an unlock
 * flag in "in_app_billing_prefs". Other items start a Facebook invite, a rewarded ad or a billing
 * purchase flow. The scene's touch override scrolls the cards, while refreshCoinsText and addCoins
 * keep the coin label in step with preferences.
 */
package com.torralio.level;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.torralio.services.ActivityHelper;
import com.torralio.ads.AdManager;
import com.torralio.listener.CoinListener;
import com.torralio.listener.CoinsListener;
import com.torralio.manager.GameContext;
import com.torralio.soku.main.R;

import billing.BillingHelper;
import billing.BillingResult;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;

public final class StoreScene extends org.andengine.c.c.e implements CoinsListener, CoinListener {
	org.andengine.b.a.a_2 camera;
	GameContext gameContext;
	org.andengine.opengl.d.e vertexBufferManager;
	org.andengine.c.c.e parentScene;
	org.andengine.b.a_2 engine;
	private int gameMode;
	boolean fromGame;
	org.andengine.a.b.a_2 onExitListener;
	/**
	 * Shared by every buy button rather than kept per button, so a newer press on any card re-arms
	 * it for all of them.
	 */
	boolean canTap = true;
	private int itemCount = 11;
	/**
	 * Field initialisers run before the constructor body, so GameContext's singleton must already
	 * hold its activity when a StoreScene is created, because the label and price arrays below
	 * read their strings through it.
	 */
	Activity activity = GameContext.getInstance().activity;
	/**
	 * itemLabels, itemPrices, itemCoinCosts and the arrays filled in the constructor are parallel,
	 * so index i describes the same item in each, and all of them hold 11 entries.
	 */
	private String[] itemLabels = new String[]{activity.getString(R.string.store_strawberry), activity.getString(R.string.store_lollipop), activity.getString(R.string.store_shield), activity.getString(R.string.store_show_hidden), activity.getString(R.string.store_100_coins), activity.getString(R.string.store_1000_coins), activity.getString(R.string.store_5000_coins), activity.getString(R.string.store_10000_coins), activity.getString(R.string.store_unlock_world2), activity.getString(R.string.store_unlock_world3), activity.getString(R.string.store_unlock_world4)};
	private String[] itemPrices = new String[]{activity.getString(R.string.store_200_coins), activity.getString(R.string.store_300_coins), activity.getString(R.string.store_250_coins), activity.getString(R.string.store_300_coins), activity.getString(R.string.store_free_invite), "3$", "9$", "13$", "3$", "3$", "3$"};
	String[] productIds;
	private int[] itemIconIds;
	/**
	 * Only the entries at indices 0 to 3 are ever charged, because those are the items with a null
	 * product id.
	 */
	int[] itemCoinCosts = new int[]{500, 1000, 750, 1000, 0, 0, 0, 0, 0, 0, 0};
	String[] unlockKeys;
	SharedPreferences prefs;
	/**
	 * Cached balance, reloaded from "coinsCollectedGP" by refreshCoinsText and written back there
	 * after every coin purchase.
	 */
	int coins;
	private boolean isSubscriber;
	private org.andengine.c.a_2 scrollLayer;
	private float scrollStart;
	private float scrollOffset;
	private float maxScrollOffset;
	private float minScrollOffset;
	/**
	 * Zero means no drag is in progress: the scene touch handler sets it on the first event kind,
	 * clears it on the second, and moves the layer only while it is positive.
	 */
	private float touchStartY = 0F;

	 b_2 coinsText;

	public StoreScene(org.andengine.b.a.a_2 camera, GameContext gameContext, org.andengine.opengl.d.e vertexBufferManager, org.andengine.c.c.e parentScene, org.andengine.b.a_2 engine, boolean fromGame, int gameMode, org.andengine.a.b.a_2 onExitListener, final boolean isSubscriber) {
		// A null entry marks a coin-priced item. In the buy handler, "INVITE_FRIENDS" and
		// "WATCH_VIDEO_REWARDED" pick their own paths, and any other non-null id is passed to
		// getBuyIntent as the product.
		this.productIds = new String[]{null, null, null, null, "INVITE_FRIENDS", "mushroom", "flower", "star", "unlock_world_2", "unlock_world_3", "unlock_world_4"};
      this.itemIconIds = new int[]{1, 2, 3, 4, 8, 8, 8, 8, 5, 6, 7};
      // Keys set true in "in_app_billing_prefs" on a coin purchase; only indices 0 to 3 hold keys,
      // matching the null product ids.
      this.unlockKeys = new String[]{"mushroom", "flower", "star", "hidden_block", null, null, null, null, null, null, null};
      this.touchStartY = 0.0F;
      this.fromGame = fromGame;
      this.camera = camera;
      this.gameContext = gameContext;
      this.vertexBufferManager = vertexBufferManager;
      this.parentScene = parentScene;
      this.engine = engine;
      this.gameMode = gameMode;
      this.onExitListener = onExitListener;
      // Shop mode is flagged before any setup, and the back button clears it together with
      // gameContext.storeScene, which is assigned only at the end of this constructor.
      gameContext.inShop = true;
      ActivityHelper.getInstance().scene = this;
      this.prefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
      // Read once here; later changes made elsewhere reach the label only through refreshCoinsText
      // or addCoins.
      this.coins = this.prefs.getInt("coinsCollectedGP", 0);
      this.isSubscriber = isSubscriber;
      // Captured by the buy buttons' handler, which writes unlock flags into it.
      SharedPreferences billingPrefs = this.gameContext.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
      this.scrollLayer = new org.andengine.c.a_2(this.z(), this.A() - 30.0F);
      // Whatever scrollLayer.z() returns at creation becomes maxScrollOffset, the bound applied
      // when a drag's offset is at or above its start value.
      this.maxScrollOffset = this.scrollLayer.z();
      this.b(this.camera.m() - 600.0F, this.camera.n() - 352.0F);
      this.aE = false;
      this.c(new org.andengine.c.e.e(2560.0F, 360.0F, 5120.0F, 720.0F, this.gameContext.backgroundRegion, this.vertexBufferManager) {
         @Override
         protected final void b(org.andengine.opengl.util.c glState, org.andengine.b.a.b drawCamera) {
            super.b(glState, drawCamera);
            glState.c();
         }
      });
      this.c(this.scrollLayer);
      // Unlike the back and buy buttons, this handler checks no event kind: every touch event it
      // receives builds a new GoldShopScene and passes it to a. It calls super.a twice and returns
      // the second result.
      org.andengine.c.e.c goldShopButton = new org.andengine.c.e.c(1110.0F, 630.0F, this.gameContext.freeGoldButtonRegion, this.vertexBufferManager) {
         @Override
         public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
            super.a(touchEvent, touchX, touchY);
            StoreScene.this.a(new GoldShopScene(GameContext.getInstance().activity, StoreScene.this.camera, StoreScene.this, StoreScene.this.gameContext, StoreScene.this.vertexBufferManager, StoreScene.this, StoreScene.this.engine));
            return super.a(touchEvent, touchX, touchY);
         }
      };
      this.a(goldShopButton);
      goldShopButton.g(0.7F);
      goldShopButton.a(new org.andengine.c.a.i(new p(new o(1.0F, 0.7F, 1.0F), new o(1.0F, 1.0F, 0.7F))));
      this.c(goldShopButton);
      this.coinsText = new b_2(600.0F, 650.0F, this.gameContext.font, this.gameContext.activity.getString(R.string.coins) + " " + String.valueOf(this.coins), this.gameContext.vbom);
      this.coinsText.a(this.gameContext.activity.getString(R.string.coins) + " " + String.valueOf(this.coins));
      this.c(this.coinsText);
      // Cards start further right when in-app purchases are disabled, since at most the four coin
      // items are listed then.
      int startX;
      if(this.gameContext.inAppPurchasesDisabled) {
         startX = 210;
      } else {
         startX = 150;
      }

      int shownCount = 0;

      // shownCount, not index, places each card, so hidden items leave no gap. With purchases
      // enabled, a non-subscriber sees all 11 cards at x = 150, 410, 670 and so on. A subscriber
      // sees only indices 4 to 7, at 150, 410, 670 and 930, because no id equals
      // "WATCH_VIDEO_REWARDED". With purchases disabled, a non-subscriber sees indices 0 to 3 at
      // 210, 470, 730 and 990, and a subscriber sees none.
      for(int index = 0; index < this.productIds.length; ++index) {
         // subscribers only get the invite, video and coin pack offers; without in-app purchases only coin-priced items are listed
         if((!this.isSubscriber || this.isSubscriber && this.productIds[index] != null && (this.productIds[index].equals("INVITE_FRIENDS") || this.productIds[index].equals("WATCH_VIDEO_REWARDED") || this.productIds[index].equals("mushroom") || this.productIds[index].equals("flower") || this.productIds[index].equals("star"))) && (this.gameContext.inAppPurchasesDisabled && this.productIds[index] == null || !this.gameContext.inAppPurchasesDisabled)) {
            int itemX = shownCount * 260 + startX;
            org.andengine.c.b.b itemBox = new org.andengine.c.b.b(itemX, 400.0F, 220.0F, 400.0F, this.vertexBufferManager);
            itemBox.a(org.andengine.g.a.c.a_2.b_3);
	            itemBox.h(0.7F);
	            this.scrollLayer.c(itemBox);
	            // Child positions are fractions of itemBox.B() and itemBox.D(): the icon sits at
	            // half and 4/6, the label at 7/8, the price at 3/8 and the buy button at 1/8.
	            org.andengine.c.e.f itemIcon = new org.andengine.c.e.f(itemBox.B() / 2.0F, itemBox.D() / 6.0F * 4.0F, this.gameContext.storeIconsRegion, this.vertexBufferManager);
	            itemIcon.aM = this.itemIconIds[index];
	            itemIcon.g(1.4F);
	            itemBox.c(itemIcon);
	            final b_2 labelText = new b_2(itemBox.B() / 2.0F, itemBox.D() / 8.0F * 7.0F, this.gameContext.font, this.itemLabels[index], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), this.vertexBufferManager);
	            labelText.g(0.7F);
	            itemBox.c(labelText);
	            b_2 priceText = new b_2(itemBox.B() / 2.0F, itemBox.D() / 8.0F * 3.0F, this.gameContext.font, this.itemPrices[index], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), this.vertexBufferManager);
	            priceText.g(0.7F);
	            itemBox.c(priceText);
	            // Copied to a final local so each anonymous button keeps its own item index.
	            final int itemIndex = index;

	            org.andengine.c.e.c buyButton = new org.andengine.c.e.c(itemBox.B() / 2.0F, 1.0F * (itemBox.D() / 8.0F), this.gameContext.buyButtonRegion, this.vertexBufferManager) {
	               // Per-button flag set on the press kind of event, so a release only buys after
	               // a press on this same button.
	               boolean pressed = false;

	               @Override
	               public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
	                  if(touchEvent.e()) {
	                     this.pressed = true;
	                     StoreScene.this.canTap = true;

	                     // a tap only counts when released within 0.3 seconds
	                     this.a(new org.andengine.b.b.b.b(0.3F, new org.andengine.b.b.b.a_2() {
	                        @Override
	                        public final void a(org.andengine.b.b.b.b timer) {
	                           StoreScene.this.canTap = false;
	                        }
	                     }));

	                  } else if(touchEvent.f() && this.pressed && StoreScene.this.canTap) {
						// Reached on the release kind only when this button saw the press and
						// canTap is still true; the click sound is played only if it exists.
						if (StoreScene.this.gameContext.clickSound != null) {
						StoreScene.this.gameContext.clickSound.e();
						}

							// A non-null product id takes one of three paths, while a null id
							// means a coin purchase, handled in the else branch.
							if (StoreScene.this.productIds[itemIndex] != null) {
								if (StoreScene.this.productIds[itemIndex].equals("INVITE_FRIENDS")) {
									// The app link is built from the Facebook app id resource.
									// When AppInviteDialog.canShow() is false, nothing happens and
									// no coins are granted.
									String inviteUrl = "https://fb.me/" + GameContext.getInstance().activity.getString(R.string.facebook_app_id);

									if (AppInviteDialog.canShow()) {
										AppInviteContent.Builder contentBuilder = new AppInviteContent.Builder();
										contentBuilder.setApplinkUrl(inviteUrl);
										AppInviteContent content = contentBuilder.build();
										AppInviteDialog inviteDialog = new AppInviteDialog(StoreScene.this.gameContext.activity);

										inviteDialog.registerCallback(StoreScene.this.gameContext.activity.callbackManager, new FacebookCallback() {
											@Override
											public final void onSuccess(Object result) {
												// Adds 100 to the stored balance read fresh from
												// preferences rather than to this.coins, and
												// refreshCoinsText then reloads coins from it: a
												// stored 250 becomes 350, and the label shows 350.
												StoreScene.this.prefs.edit().putInt("coinsCollectedGP", StoreScene.this.prefs.getInt("coinsCollectedGP", 0) + 100).commit();
												StoreScene.this.refreshCoinsText();
											}

											@Override
											public final void onCancel() {
												// Cancel and error show the same short toast, posted
												// through runOnUiThread.
												StoreScene.this.gameContext.activity.runOnUiThread(new Runnable() {
													@Override
													public final void run() {
														Toast.makeText(StoreScene.this.gameContext.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
													}
												});
											}

											@Override
											public final void onError(FacebookException error) {
												StoreScene.this.gameContext.activity.runOnUiThread(new Runnable() {
													@Override
													public final void run() {
														Toast.makeText(StoreScene.this.gameContext.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
													}
												});
											}
										});
										inviteDialog.show(content);
									}
								} else if (StoreScene.this.productIds[itemIndex].equals("WATCH_VIDEO_REWARDED")) {
									// Rewarded ads are handed to ActivityHelper, and no coins are
									// credited here.
									ActivityHelper.getInstance().showRewardedAd();
								} else {
									    // Runs the In-app Billing v3 purchase steps directly on
									    // BillingHelper's fields: it checks state, raises the
									    // async flag, requests a buy intent and then launches it.
									    BillingHelper billingHelper = StoreScene.this.gameContext.activity.billingHelper;
	                		  			String productId = StoreScene.this.productIds[itemIndex];
                		  			BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = StoreScene.this.gameContext.activity.purchaseListener;

                		        		billingHelper.checkNotDisposed();
	                                    billingHelper.checkSetupDone("launchPurchaseFlow");
	                                    // Each failure path below calls flagEndAsync before
	                                    // notifying the listener, while the success path leaves
	                                    // the flag raised once the purchase activity is started.
	                                    billingHelper.flagStartAsync("launchPurchaseFlow");
	                                    if("inapp".equals("subs") && !billingHelper.subscriptionsSupported) {
	                                       BillingResult result = new BillingResult(-1009, "Subscriptions are not available.");
	                                       billingHelper.flagEndAsync();
	                                       if(purchaseFinishedListener != null) {
	                                          purchaseFinishedListener.onPurchaseFinished(result, null);
	                                       }
	                                    } else {
	                                       try {
	                                          // The arguments are the billing API version, the
	                                          // package name, the product id, the item type and a
	                                          // developer payload.
	                                          Bundle buyIntentBundle = billingHelper.service.getBuyIntent(3, billingHelper.context.getPackageName(), productId, "inapp", "");
	                                          int responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle);
	                                          // Any code other than 0 is reported to the listener
	                                          // as a failed purchase, and nothing is launched.
	                                          if(responseCode != 0) {
	                                             billingHelper.flagEndAsync();
	                                             BillingResult result = new BillingResult(responseCode, "Unable to buy item");
	                                             if(purchaseFinishedListener != null) {
	                                                purchaseFinishedListener.onPurchaseFinished(result, null);
	                                             }
	                                          } else {
	                                        	  PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");

	                                             // The requestCode stored here equals the one passed
	                                             // to startIntentSenderForResult, and the listener
	                                             // and item type are kept on billingHelper alongside
	                                             // it.
	                                             billingHelper.requestCode = 10001;
	                                             billingHelper.purchaseListener = purchaseFinishedListener;
	                                             billingHelper.purchasingItemType = "inapp";

	                                             // Starts the activity to buy the item
	                                             StoreScene.this.gameContext.activity.startIntentSenderForResult(buyIntent.getIntentSender(), 10001, new Intent(), 0, 0, 0);
	                                          }
	                                       } catch (IntentSender.SendIntentException sendException) {
	                                          // Both exception paths end the async flag and report
	                                          // a failure result to the listener, if there is one.
	                                          sendException.printStackTrace();
	                                          billingHelper.flagEndAsync();
	                                          BillingResult result = new BillingResult(-1004, "Failed to send intent.");
	                                          if(purchaseFinishedListener != null) {
	                                             purchaseFinishedListener.onPurchaseFinished(result, null);
	                                          }
	                                       } catch (RemoteException remoteException) {
	                                          remoteException.printStackTrace();
	                                          billingHelper.flagEndAsync();
	                                          BillingResult result = new BillingResult(-1001, "Remote exception while starting purchase flow");
	                                          if(purchaseFinishedListener != null) {
	                                             purchaseFinishedListener.onPurchaseFinished(result, null);
	                                          }
	                                       }
	                                    }
								}
							} else {
								// A balance equal to the cost is enough: with 500 coins, item 0
								// costs 500 and leaves 0.
								if (StoreScene.this.coins >= StoreScene.this.itemCoinCosts[itemIndex]) {
									StoreScene store = StoreScene.this;
									store.coins -= StoreScene.this.itemCoinCosts[itemIndex];
									// The reduced balance is committed to preferences before the
									// unlock flag is written, and the label is rebuilt from
									// this.coins.
									StoreScene.this.prefs.edit().putInt("coinsCollectedGP", StoreScene.this.coins).commit();
									StoreScene.this.coinsText.a(StoreScene.this.gameContext.activity.getString(R.string.coins) + " " + String.valueOf(StoreScene.this.coins));

									// unlockKeys[itemIndex] is non-null here because only indices
									// 0 to 3 have null product ids, and those are exactly the
									// indices with keys.
									billingPrefs.edit().putBoolean(StoreScene.this.unlockKeys[itemIndex], true).commit();
									StoreScene.this.gameContext.activity.runOnUiThread(new ShowToastRunnable(StoreScene.this, StoreScene.this.gameContext.activity.getString(R.string.store_purchase_successfull)));
								} else {
									StoreScene.this.gameContext.activity.runOnUiThread(new ShowToastRunnable(StoreScene.this, StoreScene.this.gameContext.activity.getString(R.string.store_purchase_no_coins)));
								}
							}
						} else if (touchEvent.i()) {
							// The i and h event kinds reset pressed, so a later release without a
							// new press buys nothing.
							this.pressed = false;
						} else if (touchEvent.h()) {
							this.pressed = false;
						}

						// super.a runs for every event, including after a purchase.
						return super.a(touchEvent, touchX, touchY);
					}
				};
	            // The button is passed to the scene's a as well as attached to its card.
	            this.a(buyButton);
	            itemBox.c(buyButton);
            // Recomputed for each shown card, so the last card shown sets the lower scroll bound;
            // if no card is shown, it keeps its default of 0.
            this.minScrollOffset = -(itemBox.z() - 1200.0F + 150.0F);
            ++shownCount;
         }
      }
      // Back: restores the parent scene, leaves shop mode and copies the coin balance into
      // the running level.
      org.andengine.c.e.c backButton = new org.andengine.c.e.c(100.0F, 630.0F, this.gameContext.backButtonRegion, this.vertexBufferManager) {
         @Override
         public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {

            super.a(touchEvent, touchX, touchY);
            // Other event kinds do nothing beyond super.a, and the handler returns true for every
            // event.
            if(touchEvent.f()) {
               StoreScene.this.parentScene.q();
               StoreScene.this.gameContext.inShop = false;

               if (StoreScene.this.gameContext.clickSound != null) {
					StoreScene.this.gameContext.clickSound.e();
               }

               // Clears the global reference set at the end of the constructor, so addCoins no
               // longer refreshes this scene through GameContext.
               StoreScene.this.gameContext.storeScene = null;
               if(StoreScene.this.onExitListener != null) {
                  StoreScene.this.onExitListener.g();
               }

               // Skipped while loading or when no level runs. The balance stays saved in
               // preferences either way.
               if(GameContext.getInstance().gameScene != null && !GameContext.getInstance().loading) {
                  // The level receives this scene's cached coins, not a fresh read of preferences.
                  GameContext.getInstance().gameScene.coinCount = StoreScene.this.coins;
                  GameContext.getInstance().gameScene.updateCoins();
               }

               if(StoreScene.this.fromGame) {
                  StoreScene.this.camera.o.c(0.0F);
               }

               if(StoreScene.this.gameContext.musicEnabled) {
                  // Any exception from restarting the music is swallowed, so the ad manager is
                  // still told that the store closed.
                  try {
                     StoreScene.this.gameContext.music.g();
                  } catch (Exception ignored) {
                  }
               }
               // Paired with the onStoreOpened call in the constructor.
               AdManager.instance.onStoreClosed();
            }

            return true;
         }
      };
      backButton.g(1.0F);
      this.a(backButton);
      this.c(backButton);
      AdManager.instance.onStoreOpened();
      // Set last, after all buttons exist, and cleared only by the back button.
      gameContext.storeScene = this;
      this.aF = true;
   }

   @Override
   public final boolean a(org.andengine.e.b.a_2 touchEvent) {
      // scroll the item layer, clamped between minScrollOffset and maxScrollOffset
      if(touchEvent.e()) {
         // Records where the drag began and the layer's value at that moment, so each move is
         // computed from these rather than from the previous move.
         this.touchStartY = touchEvent.a();
         this.scrollStart = this.scrollLayer.z();
      } else if(touchEvent.f()) {
         this.touchStartY = 0.0F;
      } else if(touchEvent.g() && this.touchStartY > 0.0F) {
         // The offset is the start value minus the drag distance. With touchStartY at 300, a()
         // returning 200 gives scrollStart - 100, which is below scrollStart and clamped at
         // minScrollOffset. A() returning 400 gives scrollStart + 100, which is capped at
         // maxScrollOffset.
         this.scrollOffset = this.scrollStart - (this.touchStartY - touchEvent.a());
         // The bound that applies depends on the drag direction relative to scrollStart, not on
         // the layer's current value.
         if(this.scrollOffset >= this.scrollStart) {
            if(this.scrollOffset <= this.maxScrollOffset) {
               this.scrollLayer.b(this.scrollOffset);
            } else {
               this.scrollLayer.b(this.maxScrollOffset);
            }
         } else if(this.scrollOffset >= this.minScrollOffset) {
            this.scrollLayer.b(this.scrollOffset);
         } else {
            this.scrollLayer.b(this.minScrollOffset);
         }
      }

      // The event is passed on to super.a whether or not the layer was scrolled.
      return super.a(touchEvent);
   }

   /**
    * Does nothing while coinsText is null. Otherwise it reloads coins from "coinsCollectedGP"
    * before redrawing, which picks up writes made by addCoins or the invite callback.
    */
   public final void refreshCoinsText() {
      if(this.coinsText != null) {
         this.coins = this.prefs.getInt("coinsCollectedGP", 0);
         this.coinsText.a(this.gameContext.activity.getString(R.string.coins) + " " + String.valueOf(this.coins));
      }

   }

   @Override
   public final void onCoinsMessage(String message) {
   }

   @Override
   public final void addCoins(int amount) {
      // Adds to the stored value, not to this.coins: a stored 300 plus 50 writes 350, which the
      // refresh calls below then load into the label.
      this.prefs.edit().putInt("coinsCollectedGP", this.prefs.getInt("coinsCollectedGP", 0) + amount).commit();
      // The global store scene may be another instance or this one; if it is this one, the label
      // is refreshed twice with the same value.
      if(GameContext.getInstance().storeScene != null) {
         GameContext.getInstance().storeScene.refreshCoinsText();
      }

      this.refreshCoinsText();
   }
}
