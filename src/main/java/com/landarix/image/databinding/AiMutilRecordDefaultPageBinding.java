/*
 * Holds typed references to the views of layout ai_mutil_record_default_page: an ImageView, a
 * MaterialTextView and an AppCompatTextView inside a ConstraintLayout root. Both inflate overloads
 * end in bind. bind looks up each child by id and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** AI多记录默认页面布局的 ViewBinding */
public final class AiMutilRecordDefaultPageBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull public final ConstraintLayout root;
  /** 空数据图片 */
  @NonNull public final ImageView emptyDataImage;
  /** 创作文本按钮 */
  @NonNull public final MaterialTextView createText;
  /** 子提示文本 */
  @NonNull public final AppCompatTextView subTipsText;
  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one is
   * non-null.
   */
  public AiMutilRecordDefaultPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyData, @NonNull MaterialTextView tvCreate,
      @NonNull AppCompatTextView tvSubTips) {
    this.root = rootView;
    this.emptyDataImage = ivEmptyData;
    this.createText = tvCreate;
    this.subTipsText = tvSubTips;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static AiMutilRecordDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static AiMutilRecordDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while still returning the layout's own root, which bind needs; attaching is then done by
    // hand below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(AppResources.Layout2.ai_mutil_record_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 创建实例，View 绑定 */
  @NonNull
  public static AiMutilRecordDefaultPageBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was missing.
    // Lookups run in the order shown, and a view of the wrong type throws ClassCastException at
    // its cast instead.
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

      id = AppResources.Id.tv_sub_tips;
      AppCompatTextView tvSubTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      return new AiMutilRecordDefaultPageBinding((ConstraintLayout) rootView, ivEmptyData, tvCreate,
          tvSubTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
