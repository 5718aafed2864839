// Stand-in for AndEngine's Shape: an entity with a size that can collide with another.
package org.andengine.c.d;

public abstract class b extends org.andengine.c.a_2 implements a_2 {
    protected b(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    /** collidesWith: the two bounding boxes in scene coordinates overlap or touch */
    public boolean a(org.andengine.c.b_2 other) {
        float[] mine = getSceneBounds();
        float[] theirs = ((org.andengine.c.a_2) other).getSceneBounds();
        return mine[0] <= theirs[2] && theirs[0] <= mine[2] && mine[1] <= theirs[3] && theirs[1] <= mine[3];
    }
}
