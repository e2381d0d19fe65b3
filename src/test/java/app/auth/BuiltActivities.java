package app.auth;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.phomemo.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The activities a test builds, closed after it, newest first; the taps' throttle starts clear, routes start from this test's Application. */
public class BuiltActivities extends ExternalResource {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public <T extends ActivityController<?>> T track(T controller) {
        controllers.add(controller);
        return controller;
    }

    /** A plain screen in the app's theme, for the view models that load through one. */
    public AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = track(Robolectric.buildActivity(AppCompatActivity.class));
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** Lays a view out at a phone screen's size, as a shown screen's window would. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A finger's tap on the middle of the view, scrolled into sight, where its window shows it: a view drawn over it takes the tap. */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public void closeActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        controllers.clear();
    }

    @Override
    protected void before() throws Throwable {
        // A tap of the test before may be less than the throttle's interval ago: a user's first tap comes later.
        ActionThrottle.lastActionTime = 0;
        routerStartsFromThisApplication();
    }

    /** ARouter starts a route without a context from the Application it was started with: in a new process, this one. */
    public static void routerStartsFromThisApplication() throws ReflectiveOperationException {
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * A printer connected during a test starts firmware checks on the screen then shown: the power dialog's timer
     * (2 s) and the power-level answer start one, and its request retries for seconds once the test's API stand-in
     * stops, reaching the next test's stand-in on the same port. Its answer would push the update dialog onto a later
     * test's screen (the next Application gives the status handler a new holder, so they can't be dropped then):
     * dropped when the test ends, as the end of the process drops them.
     */
    public static void dropFirmwareChecks() {
        app.printer3.PrinterManager.powerLevelCallback = null;
        app.power.PowerDialogManager.getInstance().cancelTimer();
        printer.status.PrinterStatusHandler handler = printer.status.PrinterStatusHandler.instance;
        if (handler != null && handler.messageHelper != null) handler.messageHelper.clear();
    }

    @Override
    protected void after() {
        closeActivities();
        dropFirmwareChecks();
    }
}
