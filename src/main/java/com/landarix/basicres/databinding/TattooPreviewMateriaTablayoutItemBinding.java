/*
 * Wraps a tab item layout made of a ConstraintLayout root, an indicator view and a title text,
 * exposing them as final public fields. inflate reads the layout resource, attaches it to a parent
 * only when asked, and always hands the root to bind. bind finds the indicator and then the title
 * under the root. It builds the binding only when both are present, and otherwise throws with the
 * resource name of the first missing id. getRoot and getRootView return the same object, one typed
 * as View and one as ConstraintLayout.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooPreviewMateriaTablayoutItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 标识图
     */
    @NonNull
    public final View indicatorView;

    /**
     * 标题文本
     */
    @NonNull
    public final MaterialTextView titleText;

    public TattooPreviewMateriaTablayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicatorView, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.titleText = titleText;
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
    public static TattooPreviewMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false; this is the only form that cannot
        // reach addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TattooPreviewMateriaTablayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps inflate returning the item root itself, which bind needs; the
        // parent, if any, only decides the layout params.
        final View root = inflater.inflate(MessageResources.LayoutRes.tattooPreviewMateriaTablayoutItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TattooPreviewMateriaTablayoutItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // Both children are searched under rootView; a view with the same id elsewhere in the
            // window is not seen.
            id = MessageResources.IdRes.homePageToolBox;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = MessageResources.IdRes.tabTitleText;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new TattooPreviewMateriaTablayoutItemBinding((ConstraintLayout) rootView, indicatorView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed text with the full resource name, for example a missing
        // title gives the text followed by the tabTitleText resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
