/*
 * Serves as TrapSprite's timer callback, passing its own handler to trap.b and then re-checking
 * the player. The player must overlap the item, have A() greater than item.A() + item.D(), and be
 * less than 50 away on z(). If all hold, the trap stays active, stores its body's y once, and gets
 * a modifier and an animation listener. Otherwise active is cleared, so TrapSprite's update can
 * arm the trap again.
 */
package com.torralio.level;

import com.torralio.entity.PhysicsItem;
import com.torralio.entity.Player;
import com.torralio.entity.TriggerAnimationListener;
import com.torralio.entity.TriggerModifierListener;

final class TrapTimer implements org.andengine.b.b.b.a_2 {
	final PhysicsItem item;
	final TrapSprite trap;

	TrapTimer(TrapSprite trap, PhysicsItem item) {
		this.trap = trap;
		this.item = item;
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		trap.b(pTimerHandler);
		if (trap.gameScene.player.a(item)) {
			if (trap.gameScene.player.A() > item.A()
					+ item.D()) {
				if (Math.abs(trap.gameScene.player.z() - item.z()) < 50) {
					trap.active = true;
					PhysicsItem triggered = trap;
					Player player = trap.gameScene.player;
					// -99 marks that the resting height has not been stored yet
					if (triggered.startY == -99.0F) {
						triggered.startY = triggered.body.getPosition().y;
					}
					triggered.a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.05F,
							new TriggerModifierListener(triggered)), 5));
					triggered.b(new long[]{0L, 50L, 200L}, new TriggerAnimationListener(triggered, player));
					// Returning here keeps active set; only the failed checks reach the reset
					// below.
					return;
				}
			}
		}
		trap.active = false;
	}
}
