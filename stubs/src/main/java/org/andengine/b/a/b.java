// Stand-in for AndEngine's Camera: the visible rectangle of the scene, its HUD and the entity it chases.
package org.andengine.b.a;

public class b {
    private float xMin;
    private float yMin;
    private final float width;
    private final float height;
    /** the HUD, drawn and touched in camera coordinates */
    public org.andengine.b.a.a.a_2 o;
    /** the chase entity: the camera centres on it each frame */
    public org.andengine.c.b_2 p;

    public b(float x, float y, float width, float height) {
        this.xMin = x;
        this.yMin = y;
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public float i() {
        return width;
    }

    /** getHeight */
    public float j() {
        return height;
    }

    /** getCenterX */
    public float m() {
        return xMin + width / 2;
    }

    /** getCenterY */
    public float n() {
        return yMin + height / 2;
    }

    public float getXMin() {
        return xMin;
    }

    public float getYMin() {
        return yMin;
    }

    /** setCenter */
    public void a(float centerX, float centerY) {
        xMin = centerX - width / 2;
        yMin = centerY - height / 2;
    }

    /** setHUD */
    public void a(org.andengine.b.a.a.a_2 hud) {
        this.o = hud;
    }

    public void onUpdate(float secondsElapsed) {
        if (o != null) {
            o.a_(secondsElapsed);
        }
        if (p != null) {
            float[] center = ((org.andengine.c.a_2) p).getSceneCenterCoordinates();
            a(center[0], center[1]);
        }
    }
}
