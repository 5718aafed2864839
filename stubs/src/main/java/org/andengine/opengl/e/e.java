// Stand-in for AndEngine's RenderSurfaceView: a plain view that renders nothing and hands its touches to the engine.
package org.andengine.opengl.e;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class e extends View {
    private org.andengine.b.a_2 engine;

    public e(Context context) {
        super(context);
    }

    /** setRenderer */
    public void a(org.andengine.b.a_2 engine, d rendererListener) {
        this.engine = engine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return engine != null && engine.onTouch(event, getWidth(), getHeight());
    }
}
