/*
 * Binds layout ai_select_image_guide_dialog, a ConstraintLayout root with two nested
 * ConstraintLayouts, a checkbox frame and image, a close image, a RecyclerView and five text
 * views. inflate builds the tree and passes its root to bind. bind looks up all eleven children
 * one by one and constructs the binding only when every lookup succeeds. On the first lookup that
 * returns null it stops and throws NullPointerException naming that id, so later ids are not
 * checked.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** AI选择图片引导对话框布局的 ViewBinding */
public final class AiSelectImageGuideDialogBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull public final ConstraintLayout root;
  /** 服务容器 */
  @NonNull public final ConstraintLayout serviceContainer;
  /** 外层容器 */
  @NonNull public final ConstraintLayout wrapperContainer;
  /** 复选框容器 */
  @NonNull public final FrameLayout checkboxFrame;
  /** 复选框指示器 */
  @NonNull public final ImageView checkboxImage;
  /** 关闭按钮 */
  @NonNull public final ImageView closeImage;
  /** 图片列表 */
  @NonNull public final RecyclerView imageList;
  /** 描述 */
  @NonNull public final MaterialTextView descText;
  /** 服务文本 */
  @NonNull public final AppCompatTextView serviceText;
  /** 开始按钮 */
  @NonNull public final MaterialTextView startText;
  /** 副标题 */
  @NonNull public final MaterialTextView subtitleText;
  /** 标题 */
  @NonNull public final MaterialTextView titleText;
  /**
   * Parameters arrive in the same order in which bind finds the views. The constructor only
   * assigns them, so direct callers must pass non-null views in the right positions.
   */
  public AiSelectImageGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clService, @NonNull ConstraintLayout clWrapper,
      @NonNull FrameLayout flCheckbox, @NonNull ImageView ivCheckbox, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvImages, @NonNull MaterialTextView tvDesc,
      @NonNull AppCompatTextView tvService, @NonNull MaterialTextView tvStart,
      @NonNull MaterialTextView tvSubtitle, @NonNull MaterialTextView tvTitle) {
    this.root = rootView;
    this.serviceContainer = clService;
    this.wrapperContainer = clWrapper;
    this.checkboxFrame = flCheckbox;
    this.checkboxImage = ivCheckbox;
    this.closeImage = ivClose;
    this.imageList = rvImages;
    this.descText = tvDesc;
    this.serviceText = tvService;
    this.startText = tvStart;
    this.subtitleText = tvSubtitle;
    this.titleText = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static AiSelectImageGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static AiSelectImageGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. attachToRoot is false so the returned
    // view is the layout root that bind casts; addView attaches it afterwards when asked.
    View root = inflater.inflate(AppResources.Layout2.ai_select_image_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 创建实例，View 绑定 */
  @NonNull
  public static AiSelectImageGuideDialogBinding bind(@NonNull View rootView) {
    // Shared by every lookup below: each step writes its id here before searching, so the value
    // left on break is exactly the missing one.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the error
    // path; reaching the return means all eleven views were found.
    missingId: {
      id = AppResources.Id.cl_service;
      // A view found under this id but of another class throws ClassCastException here, not the
      // NullPointerException below.
      ConstraintLayout clService = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clService == null) {
        break missingId;
      }

      id = AppResources.Id.cl_wrapper;
      ConstraintLayout clWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWrapper == null) {
        break missingId;
      }

      id = AppResources.Id.fl_checkbox;
      FrameLayout flCheckbox = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCheckbox == null) {
        break missingId;
      }

      id = AppResources.Id.iv_checkbox;
      ImageView ivCheckbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      // The number selector dialog uses the same id name iv_close. Lookups are scoped to this
      // rootView's tree, so the two layouts do not conflict.
      id = AppResources.Id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.Id.rv_images;
      RecyclerView rvImages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = AppResources.Id.tv_desc;
      MaterialTextView tvDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.Id.tv_service;
      AppCompatTextView tvService = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = AppResources.Id.tv_start;
      MaterialTextView tvStart = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = AppResources.Id.tv_subtitle;
      MaterialTextView tvSubtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.Id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: with all eleven found, the binding holds them in field order from
      // serviceContainer to titleText. If only tv_subtitle were absent, ten lookups succeed, the
      // message names tv_subtitle, and tv_title is never searched.
      return new AiSelectImageGuideDialogBinding((ConstraintLayout) rootView, clService, clWrapper,
          flCheckbox, ivCheckbox, ivClose, rvImages, tvDesc, tvService, tvStart, tvSubtitle,
          tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
