package com.torralio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torralio.ads.AdManager;
import com.torralio.manager.GameContext;
import com.torralio.manager.SceneManager;
import com.torralio.services.ActivityHelper;
import com.torralio.services.FacebookHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the game as Android starts it, runs its clock and touches its screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected GameActivity activity;
    protected org.robolectric.android.controller.ActivityController<GameActivity> controller;

    /** Each start of the game is a new process: its singletons begin empty. */
    @Before
    public void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[] {GameContext.class, SceneManager.class, AdManager.class,
                FacebookHelper.class, ActivityHelper.class}) {
            reset(type, "instance");
        }
        reset(GameActivity.class, "tracker");
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The Play store's billing service, which the start installs into Robolectric's device. */
    protected final com.android.vending.billing.UnpaidBillingService billingService =
            new com.android.vending.billing.UnpaidBillingService();

    /** Installs the Play billing stand-in into Robolectric's device, as the Play store is there on a phone. */
    private void installBillingService() {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.ComponentName name = new android.content.ComponentName("com.android.vending",
                "com.android.vending.billing.InAppBillingService");
        shadowOf(application).setComponentNameAndServiceForBindService(name, billingService);
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.serviceInfo = new android.content.pm.ServiceInfo();
        info.serviceInfo.packageName = name.getPackageName();
        info.serviceInfo.name = name.getClassName();
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent("com.android.vending.billing.InAppBillingService.BIND")
                        .setPackage("com.android.vending"), info);
    }

    /** Runs the main Looper until the condition holds, for work that other threads post to it. */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /** Waits until the helper's asynchronous work is over and its result has reached the main thread. */
    protected void waitForBilling() throws InterruptedException {
        billing.BillingHelper helper = activity.billingHelper;
        waitFor(() -> {
            try {
                helper.flagStartAsync("test");
                helper.flagEndAsync();
                return true;
            } catch (IllegalStateException busy) {
                return false;
            }
        });
        Thread.sleep(50);
        advance(0.1);
    }

    /** Starts the game as Android starts it, on a device with the Play store. */
    protected void start() {
        installBillingService();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    /** Starts the game and waits out the splash. */
    protected void startToMenu() {
        start();
        advance(2.2);
    }

    protected static void advance(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected static GameContext context() {
        return GameContext.getInstance();
    }

    protected static org.andengine.c.c.e scene() {
        return context().engine.getScene();
    }

    /** A touch at a point of the camera's view, given from its lower left corner as the engine counts. */
    protected void touch(int action, float x, float y) {
        View view = renderView(activity.getWindow().getDecorView());
        int width = view.getWidth();
        int height = view.getHeight();
        float viewX = width > 0 ? x * width / 1200 : x;
        float viewY = height > 0 ? height - y * height / 704 : 704 - y;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void back() {
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the middle of an entity where the camera shows it. */
    protected void tap(org.andengine.c.a_2 entity) {
        float[] center = entity.getSceneCenterCoordinates();
        tap(center[0] - context().camera.getXMin(), center[1] - context().camera.getYMin());
    }

    private static View renderView(View view) {
        if (view instanceof org.andengine.opengl.e.e) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = renderView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The entities of a type in the tree under the root. */
    protected static <T> List<T> find(org.andengine.c.a_2 root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            found.addAll(find(root.getChild(i), type));
        }
        return found;
    }

    /** The texts shown under the root. */
    protected static List<String> texts(org.andengine.c.a_2 root) {
        List<String> texts = new ArrayList<>();
        for (org.andengine.c.f.b_2 text : find(root, org.andengine.c.f.b_2.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }
}
