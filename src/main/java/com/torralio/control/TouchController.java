package com.torralio.control;

/**
 * The level select's touch area over the whole screen: it hands each touch to the button under its root layer that
 * lies under the touch and is not a touch area of its own (back, store and the world arrows); a disabled button
 * (tile 2) takes none.
 */
public final class TouchController extends org.andengine.c.b.b {
    private final org.andengine.c.c.e scene;
    private final org.andengine.c.a_2 rootLayer;
    private org.andengine.c.e.c target;

    public TouchController(org.andengine.opengl.d.e vbom, org.andengine.c.c.e scene, org.andengine.c.a_2 rootLayer) {
        super(600, 352, 1200, 704, vbom);
        this.scene = scene;
        this.rootLayer = rootLayer;
        scene.a(this);
    }

    @Override
    public boolean contains(float sceneX, float sceneY) {
        return super.contains(sceneX, sceneY) && buttonAt(rootLayer, sceneX, sceneY) != null;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
        if (touchEvent.e() || target == null) {
            target = buttonAt(rootLayer, touchEvent.a(), touchEvent.b());
        }
        if (target == null) {
            return false;
        }
        float[] local = target.convertSceneToLocalCoordinates(touchEvent.a(), touchEvent.b());
        return target.a(touchEvent, local[0], local[1]);
    }

    private org.andengine.c.e.c buttonAt(org.andengine.c.a_2 layer, float sceneX, float sceneY) {
        for (int i = layer.getChildCount() - 1; i >= 0; i--) {
            org.andengine.c.a_2 child = layer.getChild(i);
            if (child instanceof org.andengine.c.e.c && ((org.andengine.c.e.c) child).aM != 2
                    && !scene.getTouchAreas().contains(child) && child.contains(sceneX, sceneY)) {
                return (org.andengine.c.e.c) child;
            }
            org.andengine.c.e.c button = buttonAt(child, sceneX, sceneY);
            if (button != null) {
                return button;
            }
        }
        return null;
    }
}
