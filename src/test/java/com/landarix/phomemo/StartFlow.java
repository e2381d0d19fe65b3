package com.landarix.phomemo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Drives the started app the way a user and the system would: launcher, started intents, dialogs. */
final class StartFlow {

    /** The setting PhomemoApplication reads to point the app at the local API server. */
    static final String API_HOST_PROPERTY = "api.host";

    /** The activities shown so far, closed at a test's end as the system would destroy them. */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    private StartFlow() {
    }

    /** Destroys the shown activities, newest first, so none of them lives on into a later test. */
    static void closeAll() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            shown.get(i).close();
        }
        shown.clear();
        idle();
        app.auth.BuiltActivities.dropFirmwareChecks();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advanceClock() {
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * What the window manager tells a shown screen's views on a phone: that they are visible (Robolectric keeps
     * the window's visibility at GONE), so drawables that wait for it, such as the splash's Lottie animation, start.
     */
    static void windowShown(Activity activity) {
        aggregateVisible(activity.getWindow().getDecorView());
    }

    private static void aggregateVisible(View view) {
        view.onVisibilityAggregated(view.isShown());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                aggregateVisible(group.getChildAt(i));
            }
        }
    }

    /** The launcher's intent (MAIN/LAUNCHER of the package, through the enabled activity-alias). */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        forgetFirmwareUpdates();
        return start(intent);
    }

    /**
     * A new process has found no firmware updates yet: an earlier test's main screen (or the older one, also named
     * MainActivity) that connected a printer left the list in the status handler's sticky value, which the next main
     * screen would take as its push and open the update dialog; the checks' cooldowns go too, and what would start
     * a check on the screen then shown: a power-level request still waiting for its printer's answer, the power
     * dialog's timer (BuiltActivities.dropFirmwareChecks, which the shared rules call when a test ends).
     */
    static void forgetFirmwareUpdates() {
        app.auth.BuiltActivities.dropFirmwareChecks();
        com.landarix.basiclib.util.TaskScheduler.cancelTask("firmwareUpdate");
        com.landarix.basiclib.util.TaskScheduler.cancelTask("upgradeDialog");
        try {
            java.lang.reflect.Field data = androidx.lifecycle.LiveData.class.getDeclaredField("mData");
            java.lang.reflect.Field version = androidx.lifecycle.LiveData.class.getDeclaredField("mVersion");
            java.lang.reflect.Field notSet = androidx.lifecycle.LiveData.class.getDeclaredField("NOT_SET");
            data.setAccessible(true);
            version.setAccessible(true);
            notSet.setAccessible(true);
            Object updates = printer.status.PrinterStatusHandler.getInstance().updateInfos;
            data.set(updates, notSet.get(null));
            version.setInt(updates, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds and shows the activity an intent names, resolving activity-aliases to their target. */
    static Activity start(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(context.getPackageManager());
            if (component == null) {
                throw new IllegalStateException("no activity for " + intent);
            }
        }
        String name = component.getClassName();
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(component, 0);
            if (info.targetActivity != null) {
                name = info.targetActivity;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        try {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            shown.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity class not in the build: " + name, e);
        }
    }

    /** The next activity the given one started, shown; null when it started none. */
    static Activity next(Activity current) {
        Intent intent;
        do {
            intent = shadowOf(current).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // a permission request is the system's dialog, no screen of the app: the start leaves it unanswered
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent == null ? null : start(intent);
    }

    /** A dialog fragment the activity shows, or null. */
    static DialogFragment shownDialog(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded() && f.getView() != null) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Clicks the dialog's agree button (the privacy dialog wires its second button to onAgree). */
    static void agree(DialogFragment dialog) {
        int id = dialog.getResources().getIdentifier("dialogSecondText", "id", dialog.requireContext().getPackageName());
        View button = dialog.getView().findViewById(id);
        if (button == null) {
            throw new IllegalStateException("no consent button in " + dialog);
        }
        button.performClick();
        idle();
    }

    /** Opens a screen by route path (through ARouter) or activity class name, from the given activity. */
    static Activity open(Activity from, String screen) {
        Intent intent;
        if (screen.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(screen);
            postcard.navigation(from);
            // ARouter runs the route's interceptors on its own thread, then starts the screen on the main thread.
            Activity next = null;
            for (int wait = 0; wait < 3000 && next == null; wait++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                idle();
                next = next(from);
            }
            if (next == null) {
                throw new IllegalStateException("route opened no screen: " + screen);
            }
            return next;
        } else if (screen.contains("://")) {
            Activity trampoline = start(new Intent(Intent.ACTION_VIEW, Uri.parse(screen)).setPackage(from.getPackageName()));
            idle();
            Activity next = next(trampoline);
            return next != null ? next : trampoline;
        } else {
            intent = new Intent().setClassName(from, screen);
        }
        return start(intent);
    }
}
