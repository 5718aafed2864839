// Stand-in for AndEngine's ITouchArea.
package org.andengine.c.c;

public interface d {
    boolean contains(float sceneX, float sceneY);

    float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);

    /** onAreaTouched, with the touch in the area's local coordinates */
    boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY);
}
