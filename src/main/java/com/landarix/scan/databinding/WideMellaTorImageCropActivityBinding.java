/*
 * Gives typed access to the eleven required child views of the image crop activity layout, among
 * them a CustomCropImageView, a ThemeToolbar, two inner ConstraintLayouts and five
 * MaterialTextViews. The inflate overloads create the view tree and may add it to a parent before
 * calling bind. bind resolves the IDs one at a time and builds the binding only once all eleven
 * are found. If any one is absent, it throws an exception that carries that ID's resource name.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.CustomCropImageView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * 图像裁剪
 */
public final class WideMellaTorImageCropActivityBinding implements ViewBinding {
    /**
     * bind casts the view it receives to ConstraintLayout, so the layout's root element must be of
     * that class.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CustomCropImageView civCrop;
    @NonNull
    public final ConstraintLayout clBottomToolbar;
    @NonNull
    public final ConstraintLayout clVipSub;
    @NonNull
    public final ImageView ivArrow;
    /**
     * Despite its iv prefix, this field is a LottieAnimationView. bind assigns the lookup result
     * to that type, so the view with iv_image in the layout must be of that class, or bind fails
     * with a ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivImage;
    @NonNull
    public final ThemeToolbar toolbar;
    @NonNull
    public final MaterialTextView tvAll;
    @NonNull
    public final MaterialTextView tvAuto;
    @NonNull
    public final MaterialTextView tvConfirm;
    @NonNull
    public final MaterialTextView tvRotate;
    @NonNull
    public final MaterialTextView tvTipsMessage;

    /**
     * Assigns the views without checking them. bind is the route that guarantees each argument was
     * found in the layout.
     */
    public WideMellaTorImageCropActivityBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CustomCropImageView civCrop,
        @NonNull ConstraintLayout clBottomToolbar,
        @NonNull ConstraintLayout clVipSub,
        @NonNull ImageView ivArrow,
        @NonNull LottieAnimationView ivImage,
        @NonNull ThemeToolbar toolbar,
        @NonNull MaterialTextView tvAll,
        @NonNull MaterialTextView tvAuto,
        @NonNull MaterialTextView tvConfirm,
        @NonNull MaterialTextView tvRotate,
        @NonNull MaterialTextView tvTipsMessage) {
        this.rootView = rootView;
        this.civCrop = civCrop;
        this.clBottomToolbar = clBottomToolbar;
        this.clVipSub = clVipSub;
        this.ivArrow = ivArrow;
        this.ivImage = ivImage;
        this.toolbar = toolbar;
        this.tvAll = tvAll;
        this.tvAuto = tvAuto;
        this.tvConfirm = tvConfirm;
        this.tvRotate = tvRotate;
        this.tvTipsMessage = tvTipsMessage;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout for callers that need its
     * layout API.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * 加载布局文件转成View对象，并绑定其中的控件
     * inflate 通过一个View的布局构造出其所对应的View
     */
    @NonNull
    public static WideMellaTorImageCropActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout_ attributes from the XML
        // are not resolved against a container.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局文件转成View对象，按attachToParent决定是否添加到viewGroup上
     */
    @NonNull
    public static WideMellaTorImageCropActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false so that LayoutInflater returns the inflated view itself.
        // viewGroup only supplies layout parameters at this step.
        View view = inflater.inflate(R.layout.wide_smart_scan_image_crop_activity, viewGroup, false);
        //true 会把加载出的View添加到viewGroup上
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, since addView is called on
            // it with no check.
            viewGroup.addView(view);
        }
        //false值则不会添加
        return bind(view);
    }

    /**
     * ViewBinding方式对控件加载
     */
    @NonNull
    public static WideMellaTorImageCropActivityBinding bind(@NonNull View view) {
        // The first lookup overwrites this 0 before any break can happen, so getResourceName is
        // never called with 0.
        int id = 0;

        // Each lookup stores its ID in id before searching. For example, if civ_crop through
        // toolbar are found but tv_all is not, the break leaves id as R.id.tv_all, and later views
        // are never looked up.
        missingId: {
            CustomCropImageView civCrop = ViewBindings.findChildViewById(view, id = R.id.civ_crop);
            if (civCrop == null) {
                break missingId;
            }

            ConstraintLayout clBottomToolbar = ViewBindings.findChildViewById(view, id = R.id.cl_bottom_toolbar);
            if (clBottomToolbar == null) {
                break missingId;
            }

            ConstraintLayout clVipSub = ViewBindings.findChildViewById(view, id = R.id.cl_vip_sub);
            if (clVipSub == null) {
                break missingId;
            }

            ImageView ivArrow = ViewBindings.findChildViewById(view, id = R.id.iv_arrow);
            if (ivArrow == null) {
                break missingId;
            }

            LottieAnimationView ivImage = ViewBindings.findChildViewById(view, id = R.id.iv_image);
            if (ivImage == null) {
                break missingId;
            }

            ThemeToolbar toolbar = ViewBindings.findChildViewById(view, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }


            MaterialTextView tvAll = ViewBindings.findChildViewById(view, id = R.id.tv_all);
            if (tvAll == null) {
                break missingId;
            }

            MaterialTextView tvAuto = ViewBindings.findChildViewById(view, id = R.id.tv_auto);
            if (tvAuto == null) {
                break missingId;
            }

            MaterialTextView tvConfirm = ViewBindings.findChildViewById(view, id = R.id.tv_confirm);
            if (tvConfirm == null) {
                break missingId;
            }

            MaterialTextView tvRotate = ViewBindings.findChildViewById(view, id = R.id.tv_rotate);
            if (tvRotate == null) {
                break missingId;
            }

            MaterialTextView tvTipsMessage = ViewBindings.findChildViewById(view, id = R.id.tv_tips_message);
            if (tvTipsMessage == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The cast requires the root view to be
            // a ConstraintLayout.
            return new WideMellaTorImageCropActivityBinding((ConstraintLayout)view, civCrop, clBottomToolbar,
                clVipSub, ivArrow, ivImage, toolbar, tvAll, tvAuto, tvConfirm, tvRotate, tvTipsMessage);
        }
        // Converts the failing ID into its package:id/name form, so the message names the missing
        // layout entry.
        String missingId = view.getResources().getResourceName(id);
        // Thrown only when a required view is absent, reporting the first one in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
