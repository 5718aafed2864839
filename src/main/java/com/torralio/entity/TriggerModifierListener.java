package com.torralio.entity;

/**
 * A sprung item gives way: each step of its loop sinks the item's body a little below its resting height.
 */
public final class TriggerModifierListener implements org.andengine.c.a.h.a_2 {
    /** how far a step sinks the body, in metres */
    private static final float SINK = 2 / org.andengine.d.a.a.e.PIXEL_TO_METER_RATIO;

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
        item.body.setTransform(item.body.getPosition().x, item.startY - steps * SINK, 0);
    }
}
