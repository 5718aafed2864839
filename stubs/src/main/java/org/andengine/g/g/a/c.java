// Stand-in for AndEngine's linear ease function.
package org.andengine.g.g.a;

public class c implements d {
    /** the shared instance */
    public static c a;

    public c() {
    }

    @Override
    public float a(float progress) {
        return progress;
    }
}
