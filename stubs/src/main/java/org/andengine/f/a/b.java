// Stand-in for AndEngine's BaseGameActivity: creates the engine from its options and the content view, then, when
// first resumed, asks for the resources, the scene and its population, and runs the game loop while resumed.
package org.andengine.f.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.IOException;

public abstract class b extends Activity implements org.andengine.f.a_2, org.andengine.opengl.e.d {
    /** the engine */
    protected org.andengine.b.a_2 j;
    /** the render surface view */
    protected org.andengine.opengl.e.e k;
    private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
    private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
    private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
    private boolean gameCreated;

    /** onCreateEngineOptions */
    public abstract org.andengine.b.c.c a();

    /** onCreateEngine */
    public abstract org.andengine.b.a_2 a(org.andengine.b.c.c engineOptions);

    /** onCreateResources */
    public abstract void a(org.andengine.f.a_2.a_3 callback) throws IOException;

    /** onCreateScene */
    public abstract void a(org.andengine.f.a_2.b callback) throws IOException;

    /** onPopulateScene */
    public abstract void a(org.andengine.f.a_2.c callback) throws IOException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        j = a(a());
        c();
    }

    /** onSetContentView */
    protected void c() {
        k = new org.andengine.opengl.e.e(this);
        k.a(j, this);
        setContentView(k, m());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!gameCreated) {
            gameCreated = true;
            // The three steps run one after another whether or not each callback is called; in
            // AndEngine each next step starts only from the previous step's callback, and the game
            // is created once the render surface exists rather than in onResume.
            try {
                a((org.andengine.f.a_2.a_3) () -> { });
                a((org.andengine.f.a_2.b) scene -> j.setScene(scene));
                a((org.andengine.f.a_2.c) () -> { });
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        j.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        j.stop();
    }

    @Override
    protected void onDestroy() {
        j.stop();
        super.onDestroy();
    }

    /** getVertexBufferObjectManager */
    public org.andengine.opengl.d.e j() {
        return vertexBufferObjectManager;
    }

    /** getTextureManager */
    public org.andengine.opengl.c.e k() {
        return textureManager;
    }

    /** getFontManager */
    public org.andengine.opengl.a.c l() {
        return fontManager;
    }

    /** createSurfaceViewLayoutParams */
    protected static FrameLayout.LayoutParams m() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }
}
