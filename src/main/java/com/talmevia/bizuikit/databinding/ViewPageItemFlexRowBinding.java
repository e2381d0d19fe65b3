/*
 * Binds a FlexRow page whose root is the row layout itself. inflate creates it unattached and
 * attaches it when z is true, and bind wraps the cast root with no child lookup.
 */
package com.talmevia.bizuikit.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmevia.bizuikit.component.row.QYFlexRowLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

/**
 * FlexRow 轮播页使用的视图绑定类。
 * <p>rootView 直接是 QYFlexRowLayout 自身，没有额外包一层。
 */
public final class ViewPageItemFlexRowBinding implements ViewBinding {

    @NonNull
    public final QYFlexRowLayout rootView;

    @NonNull
    public final QYFlexRowLayout rowView;

    public ViewPageItemFlexRowBinding(@NonNull QYFlexRowLayout qYFlexRowLayout, @NonNull QYFlexRowLayout qYFlexRowLayout2) {
        this.rootView = qYFlexRowLayout;
        this.rowView = qYFlexRowLayout2;
    }

    @NonNull
    public static ViewPageItemFlexRowBinding bind(@NonNull View view) {
        // bind rejects null with a NullPointerException saying "rootView", and a root that is not
        // a QYFlexRowLayout fails the cast with ClassCastException.
        if (view != null) {
            QYFlexRowLayout qYFlexRowLayout = (QYFlexRowLayout) view;
            // One instance fills both fields, so rowView is always the same object as rootView.
            return new ViewPageItemFlexRowBinding(qYFlexRowLayout, qYFlexRowLayout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewPageItemFlexRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public QYFlexRowLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewPageItemFlexRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false limits viewGroup to supplying layout params. The explicit addView attaches
        // when z is true, and viewGroup must be non-null then.
        View inflate = layoutInflater.inflate(db.R.layout.view_page_item_flex_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

}
