/*
 * Static view helpers. The padding setters change one side and keep the other three, and the start
 * and end variants map to left or right by the view's layout direction. There are also three ways
 * to throttle clicks. One antiFastClick disables the view for a delay. The listener variants keep
 * a last accepted time per view, send each click to either the main listener or the intercept
 * listener, and report every click to SensorsDataAutoTrackHelper.
 */
package com.landarix.libs.util.common;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.WeakHashMap;

@Keep
public class QYViewUtil {

    private static final long DEFAULT_DELAY_MILLIS = 320L;
    /**
     * Last accepted click time per view. It is read and written only inside click callbacks, and
     * holds its views weakly, so a destroyed screen's views leave it.
     */
    private static final WeakHashMap<View, Long> LAST_CLICK_TIME_MAP = new WeakHashMap<>();

    @Keep
    public static void antiFastClick(@NonNull View view, long delayMillis) {
        // Clickable is cleared at once and set back by a Runnable posted to the view after
        // delayMillis.
        view.setClickable(false);
        view.postDelayed(() -> view.setClickable(true), delayMillis);
    }

    public static void trackViewClickOne(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void trackViewClickTwo(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Keep
    public static void setPaddingBottom(@NonNull View view, int padding) {
        var top = view.getPaddingTop();
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), padding);
    }

    @Keep
    public static void setPaddingEnd(@NonNull View view, int padding) {
        // In RTL layouts the end side is the left and the start side is the right.
        if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            setPaddingLeft(view, padding);
        else
            setPaddingRight(view, padding);
    }

    @Keep
    public static void setPaddingLeft(@NonNull View view, int padding) {
        var top = view.getPaddingTop();
        var bottom = view.getPaddingBottom();
        view.setPadding(padding, top, view.getPaddingRight(), bottom);
    }

    @Keep
    public static void setPaddingRight(@NonNull View view, int padding) {
        var top = view.getPaddingTop();
        var bottom = view.getPaddingBottom();
        view.setPadding(view.getPaddingLeft(), top, padding, bottom);
    }

    @Keep
    public static void setPaddingStart(@NonNull View view, int padding) {
        if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            setPaddingRight(view, padding);
        else
            setPaddingLeft(view, padding);
    }

    @Keep
    public static void setPaddingTop(@NonNull View view, int padding) {
        var bottom = view.getPaddingBottom();
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), bottom);
    }

    @Keep
    public static void antiFastClick(@NonNull View view) {
        antiFastClick(view, DEFAULT_DELAY_MILLIS);
    }

    @Keep
    public static void antiFastClick(@NonNull View view, long delayMillis, @NonNull View.OnClickListener listener, @NonNull View.OnClickListener OnInterceptListener) {
        // Replaces any click listener already set on the view.
        view.setOnClickListener(v -> {
            var last = LAST_CLICK_TIME_MAP.get(view);
            var lastSafe = last == null ? 0L : last;
            // A missing entry counts as time 0, so a first click passes. With delayMillis 320, a
            // click at 1000 is accepted, one at 1200 is intercepted (200 < 320), and one at 1320
            // is accepted; intercepted clicks do not move the stored time.
            if (System.currentTimeMillis() - lastSafe >= delayMillis) {
                LAST_CLICK_TIME_MAP.put(view, System.currentTimeMillis());
                listener.onClick(v);
            } else
                OnInterceptListener.onClick(v);
            // Runs after either branch, so both accepted and intercepted clicks are reported.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Keep
    public static void antiFastClick(@NonNull View view, long delayMillis, @NonNull View.OnClickListener listener) {
        // The default intercept listener only reports the view click.
        antiFastClick(view, delayMillis, listener, new ViewClickListenerOne(0));
    }

    @Keep
    public static void antiFastClick(@NonNull View view, @NonNull View.OnClickListener listener) {
        antiFastClick(view, DEFAULT_DELAY_MILLIS, listener, new ViewClickListenerTwo(0));
    }
}
