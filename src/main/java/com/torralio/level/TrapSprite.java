/*
 * Arms a trap when the player comes from the required side. While inactive, each update compares a
 * value derived from the player's A() and D() with this sprite's A(). If that value is greater,
 * the player's velocity y is negative and the player is alive, the sprite sets active and gives a
 * TrapTimer to a 0.02 timer.
 */
package com.torralio.level;

import com.torralio.entity.PhysicsItem;

final class TrapSprite extends PhysicsItem {

	final GameScene gameScene;

	TrapSprite(GameScene gameScene, final float pX, final float pY,
			final org.andengine.opengl.c.c.c pTiledTextureRegion,
			final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);

		this.gameScene = gameScene;
	}

	@Override
	public void onUpdate() {
		if (!active) {
			// For example, with player.A() = 300, player.D() = 60 and D() = 40 this is 300 - 30 +
			// 20 + 5 = 295, which must exceed A().
			float playerFeet = gameScene.player.A()
					- gameScene.player.D() / 2 + D() / 2
					+ 5;
			if (playerFeet > A()) {
				if (gameScene.player.body.getLinearVelocity().y < 0) {
					if (!gameScene.player.dead) {
						// Setting active first keeps later updates from registering a second timer
						// until TrapTimer clears it.
						active = true;
						org.andengine.b.b.b.a_2 handler = new TrapTimer(TrapSprite.this, TrapSprite.this);
						a(new org.andengine.b.b.b.b(0.02f,handler));
					}

				}
			}
		}
	}

}
