/*
 * Binds the ai_draw_activity layout to typed fields for a style panel container, an icon, a
 * message list with its swipe-refresh wrapper and a ThemeToolbar. inflate creates the view tree
 * and passes its root to bind. bind resolves the five children in order and fails on the first
 * missing one, so only a complete set reaches the constructor.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tied to the ai_draw_activity layout through inflate. messageList and messageRefreshLayout come
 * from rv_message_list and sl_message_list, and stylePanel from fcv_style_panel.
 */
public final class WelnoTiaActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView stylePanel;

    @NonNull
    public final ImageView toBottomIcon;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final SwipeRefreshLayout messageRefreshLayout;

    /**
     * Shares the toolbar ID with AiCutoutEditActivityBinding but is typed as ThemeToolbar here, so
     * in this layout the view must be a ThemeToolbar or a subclass.
     */
    @NonNull
    public final ThemeToolbar toolbar;

    public WelnoTiaActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fcvStylePanel, @NonNull ImageView ivToBottom,
            @NonNull RecyclerView rvMessageList,
            @NonNull SwipeRefreshLayout slMessageList, @NonNull ThemeToolbar toolbar) {
        this.rootView = rootView;
        this.stylePanel = fcvStylePanel;
        this.toBottomIcon = ivToBottom;
        this.messageList = rvMessageList;
        this.messageRefreshLayout = slMessageList;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelnoTiaActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly. Otherwise the root is only given layout params and left unattached.
     */
    @NonNull
    public static WelnoTiaActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.ai_draw_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the five IDs in field order, so a missing fcv_style_panel is the one reported even
     * when later views are also absent.
     */
    @NonNull
    public static WelnoTiaActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view, reported below.
        int id;
        missingId: {
            id = AppResources.Id.fcv_style_panel;
            FragmentContainerView stylePanel = ViewBindings.findChildViewById(rootView, id);
            if (stylePanel == null) {
                break missingId;
            }

            id = AppResources.Id.iv_to_bottom;
            ImageView toBottomIcon = ViewBindings.findChildViewById(rootView, id);
            if (toBottomIcon == null) {
                break missingId;
            }

            id = AppResources.Id.rv_message_list;
            RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = AppResources.Id.sl_message_list;
            SwipeRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageRefreshLayout == null) {
                break missingId;
            }

            id = AppResources.Id.toolbar;
            ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new WelnoTiaActivityBinding((ConstraintLayout) rootView, stylePanel, toBottomIcon,
                    messageList, messageRefreshLayout, toolbar);
        }
        // id holds the ID whose lookup returned null, since the block is left only by a break.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
