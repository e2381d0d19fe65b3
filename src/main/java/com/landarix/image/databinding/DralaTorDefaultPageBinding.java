/*
 * Binds layout ai_record_default_page, a ConstraintLayout root with an empty-state ImageView and a
 * MaterialTextView. inflate passes the inflated root to bind, which finds both and throws
 * NullPointerException naming whichever id is absent first. It uses the same first two lookups as
 * the multi-record default page binding but has no sub-tips text.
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

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** AI记录默认页面布局的 ViewBinding */
public final class DralaTorDefaultPageBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  /** 空数据时展示的图片 */
  @NonNull public final ImageView emptyDataImage;
  /** 创作文本按钮 */
  @NonNull public final MaterialTextView createText;
  /**
   * Only assigns; bind is the path that checks both children for null.
   */
  public DralaTorDefaultPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull MaterialTextView tvCreate) {
    this.root = rootView;
    this.emptyDataImage = ivEmptyData;
    this.createText = tvCreate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static DralaTorDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static DralaTorDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts. parent only
    // supplies layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.ai_record_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 创建实例，View 绑定 */
  @NonNull
  public static DralaTorDefaultPageBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: if iv_empty_data is found and tv_create is not, id equals
    // tv_create at the throw.
    int id;
    missingId: {
      id = AppResources.Id.iv_empty_data;
      ImageView ivEmptyData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = AppResources.Id.tv_create;
      MaterialTextView tvCreate = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      return new DralaTorDefaultPageBinding((ConstraintLayout) rootView, ivEmptyData, tvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
