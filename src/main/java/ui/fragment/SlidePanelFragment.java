/*
 * Base for panels that slide down into their resting position and back up out of it, keeping an
 * opened flag that survives state saving. A new view starts translated up by its own height unless
 * the restored flag says it is open. Every open and close variant funnels into openWithCallback or
 * closeWithCallback. These update the flag, tell the FragmentSwitcher to show this panel
 * exclusively or to detach it, and drive one reused ValueAnimator through animatePanel.
 * setCallback must be called before the first open, since state-changing opens and closes
 * dereference the switcher.
 */
package ui.fragment;

import app.common.FragmentSwitcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landarix.yxslib.util.ClickUtil;
import com.landarix.yxslib.util.SystemBarUtils;

public abstract class SlidePanelFragment<Binding extends ViewBinding>
        extends BaseBindingFragment<Binding> {

    public static final String STATE_IS_OPEN = "isOpen";

    public FragmentSwitcher callback;
    /**
     * Changes at the start of an open or close, not when the animation ends, so a second open
     * during an opening animation returns at once.
     */
    public boolean opened;
    /**
     * Created on the first animated move and then reused; its update listener stays, while its end
     * listener is replaced on each run.
     */
    public ValueAnimator animator;

    // 捕捉手势事件，避免 Panel 穿透出现误操作。
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true for every event keeps touches on the panel from reaching views beneath
        // it.
        view.setOnTouchListener(new ConsumeTouchListener());

        if (savedInstanceState != null) {
            opened = savedInstanceState.getBoolean(STATE_IS_OPEN, false);
        }

        // Initial state is off screen.
        if (!opened) {
            // A non-negative value is a fixed layout height, and a fixed 300px moves the view to
            // -300. Negative values are MATCH_PARENT or WRAP_CONTENT, so the view is measured
            // instead.
            int height = view.getLayoutParams().height;
            if (height >= 0) {
                ClickUtil.translateY(view, -height);
            } else {
                // Width is capped at the screen width and height is unconstrained, giving the
                // content's natural height before layout has happened.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(SystemBarUtils.getScreenWidth(), View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(widthSpec, heightSpec);
                ClickUtil.translateY(view, -view.getMeasuredHeight());
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Store open state.
        outState.putBoolean(STATE_IS_OPEN, opened);
    }

    public void setCallback(FragmentSwitcher callback) {
        this.callback = callback;
    }

    public boolean isOpened() {
        return opened;
    }

    public void onOpenStart() {
        // nothing
    }

    public void onCloseStart() {
        // nothing
    }

    public void open() {
        openWithCallback(true, null);
    }

    public void close() {
        closeWithCallback(true, null);
    }

    public void closeAnimated(Runnable callback) {
        closeWithCallback(true, callback);
    }

    /**
     * Opens with animation and runs runnable when the opening animation ends.
     */
    public void postAction(Runnable runnable) {
        openWithCallback(true, runnable);
    }

    public void openWith(boolean animated) {
        openWithCallback(animated, null);
    }

    public void closeWith(boolean animated) {
        closeWithCallback(animated, null);
    }

    public void openWithCallback(boolean animated, Runnable callback) {
        // Already open: no switcher call, no hook, and the callback is not run.
        if (opened) {
            return;
        }
        opened = true;
        this.callback.showExclusive(this);
        onOpenStart();
        // A running close is stopped, animated open or not. Its listener is removed before
        // cancel(), so its callback does not execute.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (animated) {
            // The animation starts from a later main-thread message. reopenAnimated rechecks
            // opened, so a close in between skips both the animation and its callback.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> reopenAnimated(callback));
        } else {
            // Without a view, only the callback runs.
            if (binding != null) {
                ClickUtil.translateY(binding.getRoot(), 0);
            }
            if (callback != null) {
                callback.run();
            }
        }
    }

    public final void reopenAnimated(@Nullable Runnable callback) {
        if (opened) {
            animatePanel(true, callback);
        }
    }

    public void closeWithCallback(boolean animated, Runnable callback) {
        if (!opened) {
            return;
        }
        opened = false;
        onCloseStart();
        if (animated) {
            // cancel() still reports an end to the listener attached by the previous run if it is
            // still going, so a pending open callback runs before animatePanel replaces the
            // listener.
            if (animator != null) {
                animator.cancel();
            }
            // The switcher detaches this fragment only after the panel has slid out.
            animatePanel(false, () -> onCloseFinished(callback));
        } else {
            // Detached at once, without moving the view.
            this.callback.detachFragment(this);
            if (callback != null) {
                callback.run();
            }
        }
    }

    public final void onCloseFinished(Runnable callback) {
        this.callback.detachFragment(this);
        if (callback != null) {
            callback.run();
        }
    }

    public final void animatePanel(boolean open, Runnable callback) {
        // Runs callback at once when there is no view.
        if (binding == null) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        View root = binding.getRoot();
        // Here the callback is not run, unlike the binding-null case above.
        if (root == null) {
            return;
        }
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(250);
            animator.addUpdateListener(animation -> updateTranslationY(root, animation));
        }
        // Starts from the current offset, so a reversed move continues from mid-way. With height
        // 400 and the panel at -150, opening animates from -150 to 0 over the full 250ms.
        int height = binding.getRoot().getHeight();
        int from = ClickUtil.getTranslationY(root);
        int to = open ? 0 : -height;
        animator.setIntValues(from, to);
        // Only animator listeners are removed; the update listener added at creation stays.
        animator.removeAllListeners();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        animator.start();
    }

    public static void updateTranslationY(View root, ValueAnimator animation) {
        // Values are Integers because the animator is fed by setIntValues.
        int y = (int) animation.getAnimatedValue();
        ClickUtil.translateY(root, y);
    }

    /**
     * Used by ConsumeTouchListener; it ignores its arguments and consumes every event.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private static boolean blockTouch(View view, MotionEvent event) {
        return true;
    }
}
