/*
 * Binds R.layout.doc_enhance_preview_activity, a ConstraintLayout screen holding a toolbar, a
 * title, an action button, four check boxes, two cards, two images, a fragment container, a list,
 * a divider and a ViewPager2. inflate builds the layout and passes its root to bind. bind looks up
 * the fifteen children by id in a fixed order and throws on the first one missing, so a binding
 * returned by bind has every field set. getRoot and getRootView return the same root.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import document.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DocEnhancePreviewActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.btn_enhance. It is looked up first, so if it is missing the error names
     * btn_enhance even when later views are missing too.
     */
    @NonNull
    public final MaterialButton button;

    /**
     * Bound from R.id.cb_enhance_first and typed AppCompatCheckBox, unlike the second and third
     * boxes. The field type must match the layout's widget, or bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox checkBoxFirst;

    /**
     * Bound from R.id.cb_enhance_second as a plain CheckBox.
     */
    @NonNull
    public final CheckBox checkBoxSecond;

    /**
     * Bound from R.id.cb_enhance_third as a plain CheckBox.
     */
    @NonNull
    public final CheckBox checkBoxThird;

    /**
     * Bound from R.id.cb_enhance_fourth and typed AppCompatCheckBox, like the first.
     */
    @NonNull
    public final AppCompatCheckBox checkBoxFourth;

    /**
     * Bound from R.id.card_enhance_first; cardSecond comes from R.id.card_enhance_second.
     */
    @NonNull
    public final CardView cardFirst;

    @NonNull
    public final CardView cardSecond;

    /**
     * Bound from R.id.fcv_enhance. It only hosts a fragment, which this binding does not create.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Bound from R.id.iv_enhance_first; imageSecond comes from R.id.iv_enhance_second.
     */
    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    /**
     * Bound from R.id.rv_enhance. The binding sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from R.id.toolbar_enhance as a ThemeToolbar, so the layout must use that class there.
     */
    @NonNull
    public final ThemeToolbar toolbar;

    /**
     * Bound from R.id.tv_enhance_title.
     */
    @NonNull
    public final MaterialTextView titleText;

    /**
     * Bound from R.id.enhance_divider and held as a plain View, so any widget type fits.
     */
    @NonNull
    public final View divider;

    /**
     * Bound from R.id.vp_enhance. It is looked up last, so it is reported missing only when all
     * fourteen earlier views exist.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public DocEnhancePreviewActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull AppCompatCheckBox checkBoxFirst, @NonNull CheckBox checkBoxSecond, @NonNull CheckBox checkBoxThird, @NonNull AppCompatCheckBox checkBoxFourth, @NonNull CardView cardFirst, @NonNull CardView cardSecond, @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull RecyclerView recyclerView, @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView titleText, @NonNull View divider, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.button = button;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.checkBoxFourth = checkBoxFourth;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.fragmentContainer = fragmentContainer;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @NonNull
    public static DocEnhancePreviewActivityBinding bind(@NonNull View view) {
        // id is set before each lookup and left unchanged when a lookup fails, so after the nested
        // ifs fall through it names the first missing child in lookup order. Example: with
        // fcv_enhance and rv_enhance both absent, the message names fcv_enhance because it is
        // checked earlier.
        int id;
        missingId:
        {
            id = R.id.btn_enhance;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (materialButton != null) {
                id = R.id.cb_enhance_first;
                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, id);
                if (appCompatCheckBox != null) {
                    id = R.id.cb_enhance_second;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                    if (checkBox != null) {
                        id = R.id.cb_enhance_third;
                        CheckBox checkBox_ = (CheckBox) ViewBindings.findChildViewById(view, id);
                        if (checkBox_ != null) {
                            id = R.id.cb_enhance_fourth;
                            AppCompatCheckBox appCompatCheckBox_ = (AppCompatCheckBox) ViewBindings.findChildViewById(view, id);
                            if (appCompatCheckBox_ != null) {
                                id = R.id.card_enhance_first;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                                if (cardView != null) {
                                    id = R.id.card_enhance_second;
                                    CardView cardView_ = (CardView) ViewBindings.findChildViewById(view, id);
                                    if (cardView_ != null) {
                                        id = R.id.fcv_enhance;
                                        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
                                        if (fragmentContainerView != null) {
                                            id = R.id.iv_enhance_first;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (imageView != null) {
                                                id = R.id.iv_enhance_second;
                                                ImageView imageView_ = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView_ != null) {
                                                    id = R.id.rv_enhance;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (recyclerView != null) {
                                                        id = R.id.toolbar_enhance;
                                                        ThemeToolbar themeToolbar = (ThemeToolbar) ViewBindings.findChildViewById(view, id);
                                                        if (themeToolbar != null) {
                                                            id = R.id.tv_enhance_title;
                                                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                            if (materialTextView != null) {
                                                                id = R.id.enhance_divider;
                                                                View view_ = ViewBindings.findChildViewById(view, id);
                                                                if (view_ != null) {
                                                                    id = R.id.vp_enhance;
                                                                    ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                                                    if (viewPager2 != null) {
                                                                        // The cast requires the layout's root to be a
                                                                        // ConstraintLayout. Argument order must match the
                                                                        // constructor's parameter order: several arguments
                                                                        // share a type, so swapping checkBox and checkBox_
                                                                        // would compile but bind the wrong boxes.
                                                                        return new DocEnhancePreviewActivityBinding((ConstraintLayout) view, materialButton, appCompatCheckBox, checkBox, checkBox_, appCompatCheckBox_, cardView, cardView_, fragmentContainerView, imageView, imageView_, recyclerView, themeToolbar, materialTextView, view_, viewPager2);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing id to its resource name, so the exception message shows the layout
        // id rather than a number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DocEnhancePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocEnhancePreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching and the root is then added by hand, so
        // bind sees the inflated root itself rather than parent. Passing attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.doc_enhance_preview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
