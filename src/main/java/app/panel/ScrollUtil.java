/*
 * Scrolls a HorizontalScrollView so that a given child appears centred. postScrollToChild first
 * finds the direct child of the container that holds the view. It then posts the scroll, so it
 * runs after the current layout pass.
 */
package app.panel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

/**
 * 用于滚动列表
 */
public final class ScrollUtil {
    public static void scrollChildIntoView(final HorizontalScrollView scrollView, final ViewGroup container, final View child) {
        scrollToChild(scrollView, container, child);
    }

    public static void scrollToChild(final HorizontalScrollView scrollView, final ViewGroup container, final View child) {
        final int containerWidth = scrollView.getWidth();
        // A zero width means the scroll view has not been laid out yet, so the offsets would be
        // meaningless.
        if (containerWidth <= 0) {
            return;
        }

        final int containerLeft = container.getLeft();

        final int scale = child.getLeft() + containerLeft;
        // Adding the container's left converts the child's left into the container parent's
        // coordinates. For example, viewport 400 and a child at 900 of width 100 give 950-200 =
        // 750, which content 1000 wide clamps to 600.
        final int offset = child.getWidth() / 2 + scale - containerWidth / 2;
        View view = scrollView.getChildAt(0);
        if (view == null) {
            return;
        }

        scrollView.smoothScrollTo(Math.max(0, Math.min(offset, Math.max(0, view.getWidth() - containerWidth))), 0);
    }

    public static View findChildUnder(ViewGroup container, View child) {
        View view = child;
        // Climbs parents until it reaches the container's direct child. If the chain ends or
        // leaves the View tree first, it returns the original view.
        while (view != null && view.getParent() != container) {
            if (view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                return child;
            }
        }
        return view != null ? view : child;
    }

    public static void postScrollToChild(@Nullable final HorizontalScrollView scrollView,
                                          @Nullable final ViewGroup container,
                                          @Nullable final View view) {
        if (scrollView != null && container != null && view != null && view.getVisibility() == View.VISIBLE) {
            final View child = findChildUnder(container, view);
            // Posting defers the measurement to the view's message queue, after pending layout.
            scrollView.post(() -> scrollToChild(scrollView, container, child));
        }
    }
}
