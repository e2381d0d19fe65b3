/*
 * Binds the views of the enhance guide dialog layout to typed final fields, so callers reach them
 * without findViewById. Either inflate overload builds the view tree from the layout resource and
 * hands it to bind. bind looks up six required child views in a fixed order and builds the
 * binding, or throws naming the first ID it could not find. Once built, the instance does not
 * change, and getRoot and getRootLayout return the same root ConstraintLayout.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * ViewBinding主要是作用是不用写类似findViewById而使用实体替换
 */
public final class WideMellaTorEnhanceGuideDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a
     * layout whose root has another type fails there with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animGuideView;
    @NonNull
    public final CardView cvView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ShapeTextView tvConfirm;
    @NonNull
    public final AppCompatTextView tvContent;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the views exactly as given, with no checks; bind is the path that ensures none of
     * them is null before calling this.
     */
    public WideMellaTorEnhanceGuideDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animGuideView,
            @NonNull CardView cvView,
            @NonNull ImageView ivClose,
            @NonNull ShapeTextView tvConfirm,
            @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.animGuideView = animGuideView;
        this.cvView = cvView;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use its
     * layout API without casting.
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
     * 加载布局资源并绑定其中的控件
     * @param layoutInflater 用于实例化xml布局文件，使其成为View对象
     * @return ViewBinding
     */
    @NonNull
    public static WideMellaTorEnhanceGuideDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater has no container to resolve the root's layout_
        // attributes against, and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * 加载布局资源并绑定其中的控件
     * @param layoutInflater 用于实例化xml布局文件，使其成为View对象
     * @param viewGroup 父布局，为布局参数提供依据
     * @param attachToParent 为true时把加载出的View添加到viewGroup中
     * @return ViewBinding
     */
    @NonNull
    public static WideMellaTorEnhanceGuideDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // attachToRoot is always false here so that LayoutInflater returns the inflated view
        // itself rather than the parent. viewGroup, when given, only supplies layout parameters,
        // and attaching is done separately below.
        View view = layoutInflater.inflate(R.layout.wide_smart_scan_enhance_guide_dialog, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, because addView is
            // called on it directly.
            viewGroup.addView(view);
        }
        return bind(view);
    }


    /**
     * 创建一个Bind对象，并赋值并初始化Bind 所有的控件
     */

    @NonNull
    public static WideMellaTorEnhanceGuideDialogBinding bind(@NonNull View rootView) {
        //初始化
        int id = 0;

        // Each lookup assigns id before searching, so when a check breaks out of this block, id
        // still holds the ID of the view that was missing. The block leaves normally only by
        // returning a finished binding.
        missingId: {
            // 绑定 LottieAnimation控件
            LottieAnimationView animGuideView = ViewBindings.findChildViewById(rootView, id = R.id.anim_guide_view);
            if (animGuideView == null) {
                break missingId;
            }

            // 绑定 CardView布局控件
            CardView cvView = ViewBindings.findChildViewById(rootView, id = R.id.cv_view);
            if (cvView == null) {
                break missingId;
            }

            // 绑定 ImageView控件
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id = R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            // 绑定 ShapeTextView控件
            ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id = R.id.tv_confirm);
            if (tvConfirm == null) {
                break missingId;
            }

            // 绑定 新TextView控件
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id = R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            // 绑定 新TextView控件
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // 执行到此处，表示成功的绑定页面布局，返回WideMellaTorEnhanceGuideDialogBinding页面布局实体类
            return new WideMellaTorEnhanceGuideDialogBinding((ConstraintLayout) rootView, animGuideView, cvView,
                    ivClose, tvConfirm, tvContent, tvTitle);
        }
        // 执行到此处，表示绑定页面布局控件失败，跟据id抛异常
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if anim_guide_view and cv_view are found but iv_close is not, id is
        // R.id.iv_close, and the message ends with its full resource name in package:id/iv_close
        // form. Only the first missing view in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
