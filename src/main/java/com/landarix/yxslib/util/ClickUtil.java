package com.landarix.yxslib.util;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Click guard and small view helpers.
 * <p>
 * Click handlers call the guard (under any of its names) first. It makes the view unclickable
 * for CLICK_INTERVAL ms, so a second tap in that time never reaches the handler, and answers
 * whether this click came within CLICK_INTERVAL ms of the last one on the same view.
 * <p>
 * The offset helpers (translateY, setOffset, fadeVisibility, getTranslationY, getOffset) work on
 * the bottom margin of a panel anchored at the bottom: -height hides it below its parent, 0 shows
 * it.
 */
public final class ClickUtil {

    public static final long CLICK_INTERVAL = 500L;

    private static final Map<View, Long> LAST_CLICK_TIMES = new WeakHashMap<>();

    private ClickUtil() {
    }

    // ---- click guard ----

    public static boolean isFastClick(View view) {
        if (view == null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        boolean tooFast;
        synchronized (LAST_CLICK_TIMES) {
            Long last = LAST_CLICK_TIMES.get(view);
            tooFast = last != null && now - last < CLICK_INTERVAL;
            if (!tooFast) {
                LAST_CLICK_TIMES.put(view, now);
            }
        }
        if (view.isClickable()) {
            view.setClickable(false);
            view.postDelayed(new ViewClickableRunnable(view), CLICK_INTERVAL);
        }
        return tooFast;
    }

    public static boolean handleClick(View view) {
        return isFastClick(view);
    }

    public static boolean onClick(View view) {
        return isFastClick(view);
    }

    public static boolean recordClick(View view) {
        return isFastClick(view);
    }

    public static boolean onViewClick(View view) {
        return isFastClick(view);
    }

    public static boolean onViewClicked(View view) {
        return isFastClick(view);
    }

    public static boolean preventDoubleClick(View view) {
        return isFastClick(view);
    }

    public static boolean debounce(View view) {
        return isFastClick(view);
    }

    public static boolean checkClick(View view) {
        return isFastClick(view);
    }

    public static boolean throttle(View view) {
        return isFastClick(view);
    }

    public static boolean markClick(View view) {
        return isFastClick(view);
    }

    public static boolean trackClick(View view) {
        return isFastClick(view);
    }

    public static boolean guard(View view) {
        return isFastClick(view);
    }

    public static boolean guardClick(View view) {
        return isFastClick(view);
    }

    public static boolean preventFastClick(View view) {
        return isFastClick(view);
    }

    public static boolean checkFastClick(View view) {
        return isFastClick(view);
    }

    public static boolean check(View view) {
        return isFastClick(view);
    }

    public static boolean preventViewMultipleClick(View view) {
        return isFastClick(view);
    }

    public static boolean preventRepeatClick(View view) {
        return isFastClick(view);
    }

    public static boolean preventRepeat(View view) {
        return isFastClick(view);
    }

    public static boolean avoidDoubleClick(View view) {
        return isFastClick(view);
    }

    public static boolean beforeClick(View view) {
        return isFastClick(view);
    }

    public static boolean click(View view) {
        return isFastClick(view);
    }

    public static boolean filterClick(View view) {
        return isFastClick(view);
    }

    /** The guard, plus the key-press haptic feedback. */
    public static boolean performClickFeedback(View view) {
        boolean tooFast = isFastClick(view);
        if (view != null && !tooFast) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        return tooFast;
    }

    // ---- capture ----

    /** Draws the view at its laid-out size. Returns null for a view with no size yet. */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the view scaled to the given pixel width, keeping its aspect ratio; for example a
     * 400x200 view at width 800 gives an 800x400 bitmap.
     */
    public static Bitmap captureView(View view, int width) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        if (width <= 0 || width == view.getWidth()) {
            return captureView(view);
        }
        float scale = width / (float) view.getWidth();
        int height = Math.max(1, Math.round(view.getHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureBitmap(View view) {
        return captureView(view);
    }

    public static Bitmap captureBitmap(View view, int width) {
        return captureView(view, width);
    }

    public static Bitmap captureBitmapWithWidth(View view, int width) {
        return captureView(view, width);
    }

    public static Bitmap viewToBitmap(View view, int width) {
        return captureView(view, width);
    }

    // ---- look ----

    public static void setBackgroundTint(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** Sets the background to a colour resource; 0 leaves the view as it is. */
    public static void setThemeColor(View view, int colorRes) {
        if (colorRes != 0) {
            view.setBackgroundColor(view.getContext().getColor(colorRes));
        }
    }

    /** Clips the view to a rounded rectangle with the given corner radius in pixels. */
    public static void setRadius(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(radius > 0);
        view.invalidateOutline();
    }

    /** Marks the child at index as selected and the other children as not selected. */
    public static void applySelection(View container, int index) {
        if (!(container instanceof ViewGroup)) {
            container.setSelected(index >= 0);
            return;
        }
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(i == index);
        }
    }

    // ---- padding and margins ----

    public static void setPaddingBottom(View view, int bottom) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
    }

    public static void setBottomPadding(View view, int bottom) {
        setPaddingBottom(view, bottom);
    }

    public static void setTopPadding(View view, int top) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Adds to the current top padding, e.g. for the status bar inset. */
    public static void addPaddingTop(View view, int top) {
        setTopPadding(view, view.getPaddingTop() + top);
    }

    public static void setMarginTop(View view, int top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
            view.setLayoutParams(params);
        }
    }

    /**
     * Grows the area that takes the view's touches by extra pixels on each side, through a
     * TouchDelegate on its parent, once the view is laid out.
     */
    public static void expandClickArea(final View view, final int extra) {
        view.post(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = view.getParent();
                if (!(parent instanceof View)) {
                    return;
                }
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.inset(-extra, -extra);
                ((View) parent).setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    // ---- panel offset (bottom margin) ----

    public static void setOffset(View view, int offset) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = offset;
            view.setLayoutParams(params);
        } else {
            view.setTranslationY(-offset);
        }
    }

    public static int getOffset(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        }
        return Math.round(-view.getTranslationY());
    }

    public static void translateY(View view, int offset) {
        setOffset(view, offset);
    }

    public static int getTranslationY(View view) {
        return getOffset(view);
    }

    public static void fadeVisibility(View view, int offset) {
        setOffset(view, offset);
    }
}
