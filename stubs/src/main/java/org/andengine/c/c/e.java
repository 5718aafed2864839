// Stand-in for AndEngine's Scene: the root of an entity tree, with its touch areas and an optional child scene
// shown over it.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.HashMap;

public class e extends org.andengine.c.a_2 {
    /** mBackgroundEnabled */
    public boolean aE = true;
    /** mTouchAreaBindingOnActionDownEnabled: after a DOWN, MOVE and UP go to the area that took the DOWN */
    public boolean aF;
    private final ArrayList<d> touchAreas = new ArrayList<>();
    private final HashMap<Integer, d> bindings = new HashMap<>();
    private e childScene;
    private e parentScene;
    private boolean childSceneModalUpdate;
    private boolean childSceneModalTouch;

    /** registerTouchArea */
    public void a(d touchArea) {
        touchAreas.add(touchArea);
    }

    public ArrayList<d> getTouchAreas() {
        return touchAreas;
    }

    /** setChildScene */
    public void a(e scene, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        scene.parentScene = this;
        childScene = scene;
        childSceneModalUpdate = modalUpdate;
        childSceneModalTouch = modalTouch;
    }

    /** setChildSceneModal */
    public void a(e scene) {
        a(scene, true, true, true);
    }

    /** clearChildScene */
    public void q() {
        if (childScene != null) {
            childScene.parentScene = null;
            childScene = null;
        }
    }

    public e getChildScene() {
        return childScene;
    }

    public e getParentScene() {
        return parentScene;
    }

    @Override
    protected void a(float secondsElapsed) {
        e child = childScene;
        if (child == null || !childSceneModalUpdate) {
            super.a(secondsElapsed);
        }
        if (child != null) {
            child.a_(secondsElapsed);
        }
    }

    /** onSceneTouchEvent: the child scene first, then the bound area, then the touch areas from the top one down */
    public boolean a(org.andengine.e.b.a_2 touchEvent) {
        if (touchEvent.e()) {
            // a new touch of the pointer ends any binding an earlier one left
            bindings.remove(touchEvent.c());
        }
        if (childScene != null) {
            if (childScene.a(touchEvent)) {
                return true;
            } else if (childSceneModalTouch) {
                return false;
            }
        }
        if (aF && !touchEvent.e()) {
            d bound = bindings.get(touchEvent.c());
            if (bound != null) {
                if (touchEvent.f() || touchEvent.h()) {
                    bindings.remove(touchEvent.c());
                }
                return dispatch(touchEvent, bound);
            }
        }
        ArrayList<d> areas = new ArrayList<>(touchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            d area = areas.get(i);
            if (shown(area) && area.contains(touchEvent.a(), touchEvent.b()) && dispatch(touchEvent, area)) {
                if (aF && touchEvent.e()) {
                    bindings.put(touchEvent.c(), area);
                }
                return true;
            }
        }
        return false;
    }

    /** whether the area and every entity it lies under are visible */
    private static boolean shown(d area) {
        if (area instanceof org.andengine.c.a_2) {
            for (org.andengine.c.a_2 entity = (org.andengine.c.a_2) area; entity != null; entity = entity.getParent()) {
                if (!entity.isVisible()) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean dispatch(org.andengine.e.b.a_2 touchEvent, d area) {
        float[] local = area.convertSceneToLocalCoordinates(touchEvent.a(), touchEvent.b());
        return area.a(touchEvent, local[0], local[1]);
    }
}
