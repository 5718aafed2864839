// Stand-in for AndEngine's EngineOptions: the camera the engine shows and the option flags as state.
package org.andengine.b.c;

public class c {
    /** touch options: a = needs multi-touch */
    public final Flag f = new Flag();
    /** audio options: a = sound options, b = music options */
    public final Audio g = new Audio();
    /** render options: a = dithering */
    public final Flag h = new Flag();
    public i i_2;
    private final org.andengine.b.a.b camera;

    public c(f orientation, org.andengine.b.c.a.b resolutionPolicy, org.andengine.b.a.b camera) {
        this.camera = camera;
    }

    public org.andengine.b.a.b getCamera() {
        return camera;
    }

    public static final class Flag {
        public boolean a;
    }

    public static final class Audio {
        public final Flag a = new Flag();
        public final Flag b = new Flag();
    }
}
