// Stand-in for AndEngine's Engine: runs the game loop on the main Looper (a frame each 1/60 s of its clock),
// updates its handlers, the scene and the camera, and turns the render view's touches into TouchEvents.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

public class a_2 {
    private static final long FRAME_MILLIS = 1000 / 60;

    private final org.andengine.b.c.c options;
    private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c();
    private final org.andengine.a.b.c musicManager = new org.andengine.a.b.c();
    private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private org.andengine.c.c.e scene;
    private boolean running;
    private long lastFrame;

    /**
     * Each frame is a Runnable reposted on the main Looper, so updates run on the UI thread, while
     * AndEngine runs them on its own update thread.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // A frame here only updates the handlers, the scene and the camera and draws nothing,
            // while AndEngine also renders the scene each frame.
            onUpdate((now - lastFrame) / 1000f);
            lastFrame = now;
            if (running) {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public a_2(org.andengine.b.c.c options) {
        this.options = options;
    }

    /** registerUpdateHandler */
    public void a(org.andengine.b.b.c updateHandler) {
        updateHandlers.add(updateHandler);
    }

    /** unregisterUpdateHandler */
    public void b(org.andengine.b.b.c updateHandler) {
        updateHandlers.remove(updateHandler);
    }

    /** getSoundManager */
    public org.andengine.a.c.c c() {
        return soundManager;
    }

    /** getMusicManager */
    public org.andengine.a.b.c d() {
        return musicManager;
    }

    public org.andengine.b.a.b getCamera() {
        return options.getCamera();
    }

    public org.andengine.c.c.e getScene() {
        return scene;
    }

    public void setScene(org.andengine.c.c.e scene) {
        this.scene = scene;
    }

    public void start() {
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    protected void onUpdate(float secondsElapsed) {
        for (org.andengine.b.b.c updateHandler : new ArrayList<>(updateHandlers)) {
            updateHandler.a_(secondsElapsed);
        }
        if (scene != null) {
            scene.a_(secondsElapsed);
        }
        getCamera().onUpdate(secondsElapsed);
    }

    /**
     * A touch on a view of the given size: each pointer becomes a TouchEvent in camera coordinates, which goes to
     * the camera's HUD first and then, in scene coordinates, to the scene.
     */
    public boolean onTouch(MotionEvent event, int viewWidth, int viewHeight) {
        org.andengine.b.a.b camera = getCamera();
        int masked = event.getActionMasked();
        int action = masked == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN
                : masked == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP : masked;
        int first = masked == MotionEvent.ACTION_MOVE ? 0 : event.getActionIndex();
        int last = masked == MotionEvent.ACTION_MOVE ? event.getPointerCount() - 1 : first;
        for (int i = first; i <= last; i++) {
            float x = viewWidth > 0 ? event.getX(i) * camera.i() / viewWidth : event.getX(i);
            float y = viewHeight > 0 ? (viewHeight - event.getY(i)) * camera.j() / viewHeight
                    : camera.j() - event.getY(i);
            int pointer = event.getPointerId(i);
            if (camera.o != null && camera.o.a(new org.andengine.e.b.a_2(x, y, action, pointer))) {
                continue;
            }
            if (scene != null) {
                scene.a(new org.andengine.e.b.a_2(x + camera.getXMin(), y + camera.getYMin(), action, pointer));
            }
        }
        return true;
    }
}
