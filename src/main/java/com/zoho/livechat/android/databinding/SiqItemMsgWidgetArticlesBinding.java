/*
 * Binds the siq_item_msg_widget_articles layout, which includes header, body and footer layouts,
 * two RecyclerView lists, several texts and an icon, to typed fields. inflate builds the view tree
 * and bind resolves ten required children by id, throwing NullPointerException that names the
 * first id not found. The root ConstraintLayout fills both rootView and container, and no field
 * changes after construction.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgWidgetArticlesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView articlesList;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Looked up by the widget_icon id rather than an articles-prefixed one.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RecyclerView relatedList;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order differs from field order, and several parameters share a type (four
     * TextViews, three LinearLayouts, two RecyclerViews), so bind's call by position must match
     * this signature exactly; a swap would still compile.
     */
    public SiqItemMsgWidgetArticlesBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull RecyclerView articlesList,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
            @NonNull TextView titleLabel, @NonNull TextView subtitleText,
            @NonNull ImageView iconView, @NonNull RecyclerView relatedList,
            @NonNull LinearLayout footerLayout, @NonNull TextView footerText,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.articlesList = articlesList;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.relatedList = relatedList;
        this.subtitleText = subtitleText;
        this.titleLabel = titleLabel;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMsgWidgetArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMsgWidgetArticlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params for the root; attaching happens by
        // hand when attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.siq_item_msg_widget_articles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMsgWidgetArticlesBinding bind(@NonNull View rootView) {
        int id;
        // Each block records its id, then searches the descendants of rootView (not rootView
        // itself); a null result breaks out with id still naming that view. With ten lookups, an
        // absent articles_footer_text is reported only after the nine before it succeed.
        missingId: {
            id = R.id.articles_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.articles_list;
            // A view under this id that is not a RecyclerView throws ClassCastException here
            // instead of the missing-id error.
            RecyclerView articlesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (articlesList == null) {
                break missingId;
            }

            id = R.id.articles_header_layout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.articles_body_layout;
            LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.articles_title_label;
            TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.articles_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.widget_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.related_articles_list;
            RecyclerView relatedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (relatedList == null) {
                break missingId;
            }

            id = R.id.articles_footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.articles_footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so any missing child is reported before a
            // wrong root type.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new SiqItemMsgWidgetArticlesBinding(container, titleText, articlesList,
                    headerLayout, bodyLayout, titleLabel, subtitleText, iconView, relatedList,
                    footerLayout, footerText, container);
        }
        // getResourceName gives the package:type/entry form; an id the resources do not know would
        // raise Resources.NotFoundException instead of this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
