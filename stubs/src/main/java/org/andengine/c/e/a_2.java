// Stand-in for AndEngine's AnimatedSprite: steps through its tiles once, a frame per given duration, telling its
// listener when the animation starts, when each frame starts and when it ends.
package org.andengine.c.e;

public class a_2 extends f {
    /** IAnimationListener */
    public interface a_3 {
        /** onAnimationStarted */
        void a();

        /** onAnimationFrameChanged */
        void a(int frame);

        /** onAnimationLoopFinished */
        void b();

        /** onAnimationFinished */
        void c();
    }

    /** mAnimationRunning */
    public boolean aF;
    private long[] durations;
    private a_3 listener;
    private int frame;
    private float frameMillis;

    public a_2(float x, float y, org.andengine.opengl.c.c.c textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, textureRegion, vertexBufferObjectManager);
    }

    /** animate once, with the given frame durations in milliseconds */
    public void b(long[] frameDurations, a_3 animationListener) {
        durations = frameDurations;
        listener = animationListener;
        frame = 0;
        frameMillis = 0;
        aF = true;
        aM = 0;
        if (listener != null) {
            listener.a();
            listener.a(0);
        }
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        if (aF) {
            frameMillis += secondsElapsed * 1000;
        }
        while (aF && frameMillis >= durations[frame]) {
            frameMillis -= durations[frame];
            frame++;
            if (frame == durations.length) {
                aF = false;
                if (listener != null) {
                    listener.b();
                    listener.c();
                }
            } else {
                aM = frame % ad();
                if (listener != null) {
                    listener.a(frame);
                }
            }
        }
    }
}
