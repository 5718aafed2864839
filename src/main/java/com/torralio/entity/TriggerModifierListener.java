package com.torralio.entity;

/**
 * Shakes a sprung item: each step of its loop moves the item's body to the other side of its resting height.
 */
public final class TriggerModifierListener implements org.andengine.c.a.h.a_2 {
    /** how far a shake moves the body, in metres */
    private static final float SHAKE = 2 / org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO;

    private final PhysicsItem item;
    private int steps;

    public TriggerModifierListener(PhysicsItem item) {
        this.item = item;
    }

    @Override
    public void a(Object pItem) {
    }

    @Override
    public void a(org.andengine.g.g.g pModifier, Object pItem) {
        steps++;
        item.body.setTransform(item.body.getPosition().x, item.startY + (steps % 2 == 0 ? SHAKE : -SHAKE), 0);
    }
}
