// Stand-in for AndEngine's sine in-out ease function.
package org.andengine.g.g.a;

public final class e implements d {
    private static final e INSTANCE = new e();

    /** getInstance */
    public static d a() {
        return INSTANCE;
    }

    @Override
    public float a(float progress) {
        return (float) (-0.5 * (Math.cos(Math.PI * progress) - 1));
    }
}
