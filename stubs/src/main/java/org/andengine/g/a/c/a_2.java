// Stand-in for AndEngine's Color: red, green, blue and alpha from 0 to 1.
package org.andengine.g.a.c;

public final class a_2 {
    /** WHITE */
    public static final a_2 a = new a_2(1, 1, 1, 1);
    /** BLACK */
    public static final a_2 b_3 = new a_2(0, 0, 0, 1);
    /** TRANSPARENT */
    public static final a_2 i = new a_2(0, 0, 0, 0);

    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public a_2(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
