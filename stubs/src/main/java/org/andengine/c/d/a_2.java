// Stand-in for AndEngine's IShape.
package org.andengine.c.d;

public interface a_2 {
    /** getWidthScaled */
    float C();

    /** getHeightScaled */
    float E();

    /** onDraw */
    void a(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera);
}
