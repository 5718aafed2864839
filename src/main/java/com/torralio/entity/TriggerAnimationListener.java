package com.torralio.entity;

/**
 * When a sprung item's animation ends, the item springs back to its resting height and hurts the player who is
 * still on it.
 */
public final class TriggerAnimationListener implements org.andengine.c.e.a_2.a_3 {
    private final PhysicsItem item;
    private final Player player;

    public TriggerAnimationListener(PhysicsItem item, Player player) {
        this.item = item;
        this.player = player;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int frame) {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        item.body.setTransform(item.body.getPosition().x, item.startY, 0);
        // the item is back at once, before its connector's next step, so a player still on it is caught
        item.b(item.z(), item.startY * org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO);
        if (player.a(item)) {
            player.hurt();
        }
    }
}
