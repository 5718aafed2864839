// Stand-in for AndEngine's ButtonSprite: shows its pressed tile while it is held; tile 2 (disabled) stays as it is.
package org.andengine.c.e;

public class c extends f {
    public c(float x, float y, org.andengine.opengl.c.c.c textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
    }

    public c(float x, float y, org.andengine.opengl.c.c.b textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, (org.andengine.opengl.c.c.c) textureRegion, vertexBufferObjectManager);
    }

    /** onAreaTouched */
    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
        if (aM != 2 && ad() > 1) {
            if (touchEvent.e()) {
                aM = 1;
            } else if (touchEvent.f() || touchEvent.h()) {
                aM = 0;
            }
        }
        return true;
    }
}
