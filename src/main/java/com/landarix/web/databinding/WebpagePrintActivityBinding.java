/*
 * Binds the webpage print activity layout to typed references for fourteen views under the root: a
 * text-size check box, a fragment container, two constraint groups, navigation, print and
 * text-zoom icons, two print texts and three plain Views. inflate builds the tree and passes it to
 * bind, which looks up each view by id in a fixed order and throws on the first one missing. A
 * binding that is returned therefore has every field set.
 */
package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import app.web.config.R;

public final class WebpagePrintActivityBinding implements ViewBinding {
    /**
     * Root of the layout; both getRoot and getRootView return it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbTextSize;

    /**
     * Container view for a fragment; the binding holds the container, not the fragment inside it.
     */
    @NonNull
    public final FragmentContainerView fcv;

    /**
     * A ConstraintLayout Group: changing its visibility or elevation applies to every view it
     * references, so one call can show or hide a set of views together.
     */
    @NonNull
    public final Group groupPrint;

    /**
     * A second Group, with the same effect on its own referenced views.
     */
    @NonNull
    public final Group groupTextZoom;

    @NonNull
    public final ImageView ivGoBack;

    @NonNull
    public final ImageView ivGoForward;

    @NonNull
    public final ImageView ivPrint;

    @NonNull
    public final ImageView ivTextZoomAdd;

    @NonNull
    public final ImageView ivTextZoomSubtract;

    @NonNull
    public final TextView tvPrintAll;

    @NonNull
    public final TextView tvPrintCurrent;

    @NonNull
    public final View vBottomBar;

    @NonNull
    public final View vPrintLine;

    @NonNull
    public final View vTextZoomLine;

    public WebpagePrintActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbTextSize,
                                        @NonNull FragmentContainerView fcv, @NonNull Group groupPrint,
                                        @NonNull Group groupTextZoom, @NonNull ImageView ivGoBack,
                                        @NonNull ImageView ivGoForward, @NonNull ImageView ivPrint,
                                        @NonNull ImageView ivTextZoomAdd, @NonNull ImageView ivTextZoomSubtract,
                                        @NonNull TextView tvPrintAll, @NonNull TextView tvPrintCurrent,
                                        @NonNull View vBottomBar, @NonNull View vPrintLine,
                                        @NonNull View vTextZoomLine) {
        this.rootView = rootView;
        this.cbTextSize = cbTextSize;
        this.fcv = fcv;
        this.groupPrint = groupPrint;
        this.groupTextZoom = groupTextZoom;
        this.ivGoBack = ivGoBack;
        this.ivGoForward = ivGoForward;
        this.ivPrint = ivPrint;
        this.ivTextZoomAdd = ivTextZoomAdd;
        this.ivTextZoomSubtract = ivTextZoomSubtract;
        this.tvPrintAll = tvPrintAll;
        this.tvPrintCurrent = tvPrintCurrent;
        this.vBottomBar = vBottomBar;
        this.vPrintLine = vPrintLine;
        this.vTextZoomLine = vTextZoomLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WebpagePrintActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout parameters are not resolved against a container, and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebpagePrintActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attached by the inflater; it is added to parent below only on request, which then
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.webpage_print_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebpagePrintActivityBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the view being sought, so after a break it identifies
        // the first missing one. With fourteen lookups, a layout lacking only v_text_zoom_line
        // passes the first thirteen and fails at the last.
        int id;
        missingId: {
            id = R.id.cb_text_size;
            CheckBox cbTextSize = ViewBindings.findChildViewById(rootView, id);
            if (cbTextSize == null) {
                break missingId;
            }

            id = R.id.fcv;
            FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
            if (fcv == null) {
                break missingId;
            }

            id = R.id.group_print;
            // A Group is found like any child view even though it draws nothing itself.
            Group groupPrint = ViewBindings.findChildViewById(rootView, id);
            if (groupPrint == null) {
                break missingId;
            }

            id = R.id.group_text_zoom;
            Group groupTextZoom = ViewBindings.findChildViewById(rootView, id);
            if (groupTextZoom == null) {
                break missingId;
            }

            id = R.id.iv_go_back;
            ImageView ivGoBack = ViewBindings.findChildViewById(rootView, id);
            if (ivGoBack == null) {
                break missingId;
            }

            id = R.id.iv_go_forward;
            ImageView ivGoForward = ViewBindings.findChildViewById(rootView, id);
            if (ivGoForward == null) {
                break missingId;
            }

            id = R.id.iv_print;
            ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
            if (ivPrint == null) {
                break missingId;
            }

            id = R.id.iv_text_zoom_add;
            ImageView ivTextZoomAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivTextZoomAdd == null) {
                break missingId;
            }

            id = R.id.iv_text_zoom_subtract;
            ImageView ivTextZoomSubtract = ViewBindings.findChildViewById(rootView, id);
            if (ivTextZoomSubtract == null) {
                break missingId;
            }

            id = R.id.tv_print_all;
            TextView tvPrintAll = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintAll == null) {
                break missingId;
            }

            id = R.id.tv_print_current;
            TextView tvPrintCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintCurrent == null) {
                break missingId;
            }

            id = R.id.v_bottom_bar;
            View vBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (vBottomBar == null) {
                break missingId;
            }

            id = R.id.v_print_line;
            View vPrintLine = ViewBindings.findChildViewById(rootView, id);
            if (vPrintLine == null) {
                break missingId;
            }

            id = R.id.v_text_zoom_line;
            View vTextZoomLine = ViewBindings.findChildViewById(rootView, id);
            if (vTextZoomLine == null) {
                break missingId;
            }

            // Reached only when all fourteen views exist; casting the root to ConstraintLayout
            // throws ClassCastException for any other root type.
            return new WebpagePrintActivityBinding((ConstraintLayout) rootView, cbTextSize, fcv, groupPrint,
                    groupTextZoom, ivGoBack, ivGoForward, ivPrint, ivTextZoomAdd, ivTextZoomSubtract, tvPrintAll,
                    tvPrintCurrent, vBottomBar, vPrintLine, vTextZoomLine);
        }
        // The int id becomes its full resource name for the message; the String shares its name
        // with the block label, which Java allows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
