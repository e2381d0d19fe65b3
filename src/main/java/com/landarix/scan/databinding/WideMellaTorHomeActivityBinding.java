/*
 * Binds the thirteen required child views of the home activity layout to public final fields: a
 * camera view, a bottom bar, three LinearLayouts, four image views and four text views. inflate
 * creates the view tree from the layout resource, optionally adds it to a parent, then passes it
 * to bind. bind resolves each ID in field order and stops at the first one that is absent,
 * throwing with that ID's resource name. Otherwise it constructs the binding with the root cast to
 * ConstraintLayout.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.photograph.camera.view.widget.AutoCameraView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * Holds only view references that are set once in the constructor, and has no other state.
 */
public final class WideMellaTorHomeActivityBinding implements ViewBinding {
    /**
     * This is the same view object passed to bind, so getRoot returns exactly the view that
     * inflate produced. When attachToRoot was true, it is also the view added to the parent.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clBottomBar;
    /**
     * findChildViewById is generic, and its result is assigned to this type, so a view of another
     * class carrying cv_camera fails inside bind with a ClassCastException. The same holds for
     * every typed lookup here.
     */
    @NonNull
    public final AutoCameraView cvCamera;
    @NonNull
    public final AppCompatImageView ivAuto;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivFlash;
    @NonNull
    public final AppCompatImageView ivTakePhoto;
    @NonNull
    public final LinearLayout llAlbum;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    public final LinearLayout llTopBar;
    @NonNull
    public final MaterialTextView tvFreeCount;
    @NonNull
    public final AppCompatTextView tvImageEnhance;
    @NonNull
    public final AppCompatTextView tvTextRecognize;
    @NonNull
    public final AppCompatTextView tvTips;

    /**
     * The argument order must match the call in bind. Fields are assigned without null checks, so
     * code that builds an instance directly takes over the non-null guarantee that the annotations
     * state.
     */
    public WideMellaTorHomeActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottomBar, @NonNull AutoCameraView cvCamera,
            @NonNull AppCompatImageView ivAuto, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivFlash, @NonNull AppCompatImageView ivTakePhoto,
            @NonNull LinearLayout llAlbum, @NonNull LinearLayout llTab,
            @NonNull LinearLayout llTopBar, @NonNull MaterialTextView tvFreeCount,
            @NonNull AppCompatTextView tvImageEnhance, @NonNull AppCompatTextView tvTextRecognize,
            @NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.clBottomBar = clBottomBar;
        this.cvCamera = cvCamera;
        this.ivAuto = ivAuto;
        this.ivClose = ivClose;
        this.ivFlash = ivFlash;
        this.ivTakePhoto = ivTakePhoto;
        this.llAlbum = llAlbum;
        this.llTab = llTab;
        this.llTopBar = llTopBar;
        this.tvFreeCount = tvFreeCount;
        this.tvImageEnhance = tvImageEnhance;
        this.tvTextRecognize = tvTextRecognize;
        this.tvTips = tvTips;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so no cast is needed at call
     * sites.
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
     * 页面布局xml
     * @param inflater 布局加载器
     * @return 页面布局实体类
     */
    @NonNull
    public static WideMellaTorHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's layout_ attributes are not resolved against any
        // container and the view is left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * 赋值页面布局实体类
     * @param inflater 布局文件inflater
     * @param root 父布局，为布局参数提供依据
     * @param attachToRoot 为true时把加载出的View添加到root中
     * @return 页面布局实体类
     */
    @NonNull
    public static WideMellaTorHomeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        // 将首页布局加载到View实例中
        View rootView = inflater.inflate(R.layout.wide_smart_scan_home_activity, root, false);
        // The inflate call above passes false so that it returns the new view rather than root,
        // and attaching happens here instead. root must be non-null when attachToRoot is true,
        // since addView is called on it directly.
        if (attachToRoot) {
            root.addView(rootView);
        }
        // Binding always runs on the freshly inflated view, whether or not it was attached.
        return bind(rootView);
    }

    /**
     * 创建一个Bind对象，并赋值并初始化Bind 所有的控件
     */
    @NonNull
    public static WideMellaTorHomeActivityBinding bind(@NonNull View rootView) {
        // 初始化
        int id = 0;

        // Every lookup stores its ID in id before searching, so a break leaves id naming the
        // absent view. For example, if the first twelve lookups succeed and tv_tips is missing, id
        // ends as R.id.tv_tips. Lookup order decides which view is reported when several are
        // missing.
        missingId: {
            // 绑定 ConstraintLayout控件
            ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id = R.id.cl_bottom_bar);
            if (clBottomBar == null) {
                break missingId;
            }

            // 绑定 自定义AutoCameraView控件
            AutoCameraView cvCamera = ViewBindings.findChildViewById(rootView, id = R.id.cv_camera);
            if (cvCamera == null) {
                break missingId;
            }

            // 绑定 AppCompatImageView控件
            AppCompatImageView ivAuto = ViewBindings.findChildViewById(rootView, id = R.id.iv_auto);
            if (ivAuto == null) {
                break missingId;
            }

            // 绑定 AppCompatImageView控件
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id = R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            // 绑定 AppCompatImageView控件
            AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id = R.id.iv_flash);
            if (ivFlash == null) {
                break missingId;
            }

            // 绑定 AppCompatImageView控件
            AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id = R.id.iv_take_photo);
            if (ivTakePhoto == null) {
                break missingId;
            }

            // 绑定 LinearLayout控件
            LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id = R.id.ll_album);
            if (llAlbum == null) {
                break missingId;
            }

            // 绑定 LinearLayout控件
            LinearLayout llTab = ViewBindings.findChildViewById(rootView, id = R.id.ll_tab);
            if (llTab == null) {
                break missingId;
            }

            // 绑定 LinearLayout控件
            LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id = R.id.ll_top_bar);
            if (llTopBar == null) {
                break missingId;
            }

            // 绑定 MaterialTextView控件
            MaterialTextView tvFreeCount = ViewBindings.findChildViewById(rootView, id = R.id.tv_free_count);
            if (tvFreeCount == null) {
                break missingId;
            }

            // 绑定 AppCompatTextView控件
            AppCompatTextView tvImageEnhance = ViewBindings.findChildViewById(rootView, id = R.id.tv_image_enhance);
            if (tvImageEnhance == null) {
                break missingId;
            }

            // 绑定 AppCompatTextView控件
            AppCompatTextView tvTextRecognize = ViewBindings.findChildViewById(rootView, id = R.id.tv_text_recognize);
            if (tvTextRecognize == null) {
                break missingId;
            }

            // 绑定 AppCompatTextView控件
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id = R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }

            // 执行到此处，表示成功的绑定页面布局，进行对应的ConstraintLayout页面布局实体类
            return new WideMellaTorHomeActivityBinding((ConstraintLayout) rootView, clBottomBar, cvCamera,
                    ivAuto, ivClose, ivFlash, ivTakePhoto, llAlbum, llTab, llTopBar,
                    tvFreeCount, tvImageEnhance, tvTextRecognize, tvTips);
        }
        // 执行到此处，表示绑定页面布局控件失败，跟据id抛异常
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the int ID into its readable package:id/name form, so the message
        // names the layout entry rather than a number. The exception type matches the fields'
        // @NonNull contract.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
