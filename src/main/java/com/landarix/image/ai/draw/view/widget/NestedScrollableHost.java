/*
 * Wraps its content in one inner host chosen by the nestedScrollable attribute, which defaults to
 * true. When set, that host is EnableNestedScrollableHost, otherwise DisableNestedScrollableHost.
 * The inner host is the only direct child, and every other added view goes into it, so the content
 * becomes the inner host's child 0.
 */
package com.landarix.image.ai.draw.view.widget;

import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.config4.AppResources;

import androidx.annotation.NonNull;

public class NestedScrollableHost extends FrameLayout {
    public boolean nestedScrollable;
    public ViewGroup innerLayout;

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The ViewGroup addView overloads route here, and anything other than innerLayout is
        // redirected into it, which relies on innerLayout being set before the first add.
        if (child != innerLayout) {
            innerLayout.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public NestedScrollableHost(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        var t = context.obtainStyledAttributes(attrs, AppResources.Styleable.NestedScrollableHost);
        nestedScrollable = t.getBoolean(AppResources.Styleable.NestedScrollableHost_nestedScrollable, true);

        if (nestedScrollable) {
            innerLayout = new EnableNestedScrollableHost(context);
        } else {
            innerLayout = new DisableNestedScrollableHost(context);
        }

        // Width and height are both MATCH_PARENT; this call reaches the override with child ==
        // innerLayout, so it is added to this frame itself.
        addView(innerLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        t.recycle();
    }

    public void setNestedScrollable(boolean scrollable) {
        // Only the field changes and a redraw is requested; the inner host created in the
        // constructor stays in place.
        nestedScrollable = scrollable;
        invalidate();
    }
}
