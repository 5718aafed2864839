/*
 * Each frame, checks whether the player has struck this reward block and hands out the block's
 * content at most once. onUpdate runs a chain of early returns: the a(camera) test, the scene's
 * collectEnabled flag, the collected flag, the player overlap, the vertical velocity, two distance
 * checks and the player being alive. Passing all of them marks the block collected, clears
 * gameScene.collectEnabled and picks a reward from the name of the first entry in data.e. Coins
 * update the scene's coin count and score directly; the other names spawn trigger or effect
 * entities that carry on from there.
 */
package com.torralio.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.torralio.entity.effect.CoinPickup;
import com.torralio.manager.GameContext;
import com.torralio.soku.main.R;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

final class CoinCollector extends RewardBlock {

	/**
	 * Top-left cell of the 2x2 area of gameScene.blockGrid that this block fills once collected,
	 * so gridRow + 1 and gridCol + 1 must also be valid indexes.
	 */
	final int gridRow;
	final int gridCol;
	final org.andengine.d.b.d data;
	/**
	 * Set on the first successful collection; from then on every onUpdate stops at the collected
	 * check, so the reward is never given twice.
	 */
	private boolean collected;

	CoinCollector(GameScene gameScene, final float x, final float y,
			final org.andengine.opengl.c.c.c textureRegion,
			final org.andengine.opengl.d.e vertexBufferObjectManager,
			final org.andengine.d.a.a.e physicsWorld,
			FixtureDef fixtureDef, int gridRow, int gridCol, org.andengine.d.b.d data) {
		super(gameScene, x, y, textureRegion, vertexBufferObjectManager, physicsWorld,
				fixtureDef);
		collected = false;
		this.gridRow = gridRow;
		this.gridCol = gridCol;
		this.data = data;
	}

	@Override
	public void onUpdate() {
		if (a(gameScene.camera))
			return;

		// A collection below clears this flag, so no further block can be collected until other
		// code sets it back to true.
		if (!gameScene.collectEnabled)
			return;
		if (collected)
			return;
		if (!gameScene.player.a(this))
			return;

		// Collection goes on only when the y component of the player's velocity is zero or
		// positive.
		if (gameScene.player.body.getLinearVelocity().y < 0) {
			return;
		}

		// For example, with player.A() = 200, player.D() = 60 and player.I() = 1 this is 200 - 30
		// + 20 = 190; a block with A() = 240 gives 240 - 32 = 208, and since 190 < 208 the check
		// passes.
		float playerFeet = gameScene.player.A() - gameScene.player.D() / 2
				+ (gameScene.player.D() / 3) * gameScene.player.I();

		if (playerFeet >= A() - 32) {
			return;
		}
		// A horizontal gap of exactly 16 still passes; only a gap larger than 16 stops the
		// collection.
		if (Math.abs(gameScene.player.z() - z()) > 16) {
			return;
		}
		if (gameScene.player.dead)
			return;
		// Both flags are set before any reward is handed out, so later frames stop early even if
		// this frame's reward step goes on to add entities.
		collected = true;
		gameScene.collectEnabled = false;
		// Without recycling, the block claims the four cells from (gridRow, gridCol) to (gridRow +
		// 1, gridCol + 1). With recycling, this step is skipped and a() is called at the end
		// instead.
		if (!gameScene.recycle) {
			gameScene.blockGrid[gridRow][gridCol] = this;
			gameScene.blockGrid[gridRow][gridCol + 1] = this;
			gameScene.blockGrid[gridRow + 1][gridCol] = this;
			gameScene.blockGrid[gridRow + 1][gridCol + 1] = this;
			gameScene.updateGrid(this, true);
		}

		aF = false;
		aM = ad() - 1;
		b(true);
		// Only the a string of the first entry chooses the reward. An empty list gives no reward,
		// but the block count, body activation and achievement steps below still run.
		final org.andengine.d.b.i<org.andengine.d.b.g> blobs = data.e;
		if (!(blobs.size() == 0)) {
			if (blobs.get(0).a.equals("coin")) {
				// A coin adds 1 to coinCount and 50 to the score. It also gives ExitListener to a
				// 0.1 timer and adds a CoinPickup at A() + D() / 2 + 20 + coinTexture.c() / 2.
				gameScene.coinCount++;
				gameScene.updateCoins();
				if (null != gameScene.resources.pickupSound) {
					gameScene.resources.pickupSound.e();
				}

				ExitListener exitListener = new ExitListener(this);
				a(new org.andengine.b.b.b.b(0.1f, exitListener));

				gameScene.c(new CoinPickup(z(), A() + D()
						/ 2 + 20
						+ gameScene.resources.coinTexture.c() / 2,
						gameScene.resources.coinTexture,
						gameScene.vbom));
				gameScene.addScore(50);
			} else {

				// Every non-coin entry plays the pickup sound, even one whose name matches none of
				// the branches below; star, diamond and mush each add their own second sound.
				if (null != gameScene.resources.pickupSound) {
					gameScene.resources.pickupSound.e();
				}

				if (blobs.get(0).a.equals("star")) {
					if (null != gameScene.resources.bonusSound) {
						gameScene.resources.bonusSound.e();
					}
					ScoreTrigger sprite = new ScoreTrigger(
							this,
							z(),
							A() + 11,
							gameScene.resources.starTexture,
							gameScene.vbom);
					gameScene.effectLayer.c(sprite);
				} else if (blobs.get(0).a.equals("diamond")) {
					if (null != gameScene.resources.bonusSound) {
						gameScene.resources.bonusSound.e();
					}
					BonusTrigger sprite = new BonusTrigger(
							this,
							z() + 1,
							A() + D()
									/ 2
									+ 20,
							gameScene.resources.diamondTexture,
							gameScene.vbom);
					gameScene.c(sprite);
				} else if (blobs.get(0).a.equals("mush")) {
					if (null != gameScene.resources.mushroomSound) {
						gameScene.resources.mushroomSound.e();
					}
					// At powerLevel 0 the player gets a LifeTrigger, which also takes the physics
					// world and a value built from GameScene.ITEM with GROUND | BLOCK; at any
					// other level the player gets a PowerUpTrigger.
					if (gameScene.player.powerLevel == 0) {
						LifeTrigger sprite = new LifeTrigger(this, z(),
								A() + 10,
								gameScene.resources.mushroomTexture,
								gameScene.vbom, gameScene.physicsWorld,
								org.andengine.d.a.a.d.a(0, 0, 0,
										false, GameScene.ITEM,
										(short) (GameScene.GROUND | GameScene.BLOCK)));
						gameScene.effectLayer.c(sprite);
					} else {
						PowerUpTrigger sprite = new PowerUpTrigger(this, z(),
								A() + 11,
								gameScene.resources.powerUpTexture,
								gameScene.vbom);
						gameScene.effectLayer.c(sprite);
					}
				} else if (blobs.get(0).a.equals("baloon")) {

					final org.andengine.c.e.e baloon = new org.andengine.c.e.e(
							z(),
							800,
							gameScene.resources.balloonTexture,
							gameScene.vbom);
					baloon.J();
					if (null != gameScene.resources.balloonSound) {
						gameScene.resources.balloonSound.e();
					}
					// The balloon is created at y 800. Its own A() and this block's A() + 160 are
					// the two values given, with a BalloonSpawner for this block, to the l
					// modifier.
					float startY = baloon.A();
					float endY = A() 
							+ 160;

					BalloonSpawner spawner = new BalloonSpawner(this, baloon);
					l movement = new l(2, startY, endY, spawner);
					baloon.a(movement);

					// pulsate
					p pulseEntityModifier = new p(new org.andengine.c.a.o(1, 0.95f, 1.05f), new o(1, 1.05f, 0.95f));
					org.andengine.c.a.i flyAnimationModifier = new org.andengine.c.a.i(pulseEntityModifier);
					baloon.a(flyAnimationModifier);

					gameScene.c(baloon);
				}
			}
		}
		// Runs for every collection, whatever the reward and even when data.e is empty.
		gameScene.blockCount++;
		body.setActive(true);
		// The hiddenFound flag is written only after unlock is called on a connected client, so a
		// collection while disconnected leaves the achievement for a later block.
		if (!gameScene.prefs.getBoolean("hiddenFound", false)) {
			if (gameScene.resources.googleApiClient.isConnected()) {
				Games.Achievements
						.unlock(GameContext.getInstance().googleApiClient,
								GameContext.getInstance().activity
										.getString(R.string.achievement_first_hidden_block_found));
				gameScene.prefs.edit()
						.putBoolean("hiddenFound", true).commit();
			}
		}

		if (gameScene.recycle) {
			a();
		}
	}
}
