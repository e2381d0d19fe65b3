/*
 * Binds the faq_activity layout, a RelativeLayout root holding a RecyclerView and a ThemeToolbar.
 * inflate builds the view tree and passes it to bind. bind resolves the recycler first and the
 * toolbar second, and builds the instance only when both are present.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class FaqActivityBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ThemeToolbar toolbar;

    public FaqActivityBinding(@NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView2, @NonNull ThemeToolbar themeToolbar) {
        this.root = relativeLayout;
        this.recyclerView = recyclerView2;
        this.toolbar = themeToolbar;
    }

    @NonNull
    public static FaqActivityBinding bind(@NonNull View view) {
        // i is updated before each lookup, so if faq_recycler_view resolves but toolbar does not,
        // the exception message carries the toolbar's resource name.
        int i = R.id.faq_recycler_view;
        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView2 != null) {
            i = R.id.toolbar;
            ThemeToolbar themeToolbar = (ThemeToolbar) ViewBindings.findChildViewById(view, i);
            if (themeToolbar != null) {
                return new FaqActivityBinding((RelativeLayout) view, recyclerView2, themeToolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FaqActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FaqActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.faq_activity, viewGroup, false);
        // A true z needs a non-null viewGroup, because the inflated view is added to it here.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
