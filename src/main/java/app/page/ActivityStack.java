package app.page;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities CouponManager has seen resumed and not yet destroyed, newest last. A resumed
 * activity moves to the end.
 */
final class ActivityStack {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityStack() {
    }

    static synchronized void pushActivity(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.add(activity);
    }

    static synchronized void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    static synchronized void clear() {
        ACTIVITIES.clear();
    }
}
