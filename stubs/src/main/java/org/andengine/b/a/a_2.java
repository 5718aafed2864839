// Stand-in for AndEngine's BoundCamera: a 1200 x 704 camera whose centre stays within its bounds when they are enabled.
package org.andengine.b.a;

public class a_2 extends b {
    private boolean boundsEnabled;
    private float boundsXMin;
    private float boundsXMax = 1200;
    private float boundsYMax = 704;

    public a_2() {
        super(0, 0, 1200, 704);
    }

    /** setBoundsEnabled */
    public void a(boolean enabled) {
        boundsEnabled = enabled;
        a(m(), n());
    }

    /** setBounds, from (xMin, 0) to (xMax, yMax) */
    public void a(float xMin, float xMax, float yMax) {
        boundsXMin = xMin;
        boundsXMax = xMax;
        boundsYMax = yMax;
        a(m(), n());
    }

    @Override
    public void a(float centerX, float centerY) {
        if (boundsEnabled) {
            centerX = Math.max(boundsXMin + i() / 2, Math.min(boundsXMax - i() / 2, centerX));
            centerY = Math.max(j() / 2, Math.min(boundsYMax - j() / 2, centerY));
        }
        super.a(centerX, centerY);
    }
}
