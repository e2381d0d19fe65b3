/*
 * Binds layout ai_record_fragment: a ConstraintLayout root, a delete container, a
 * NestedScrollView, a RecyclerView, three AppCompatTextViews and a bottom divider. inflate passes
 * the inflated root to bind, which looks up seven children by id and throws NullPointerException
 * naming the first missing one. The root is not looked up by id. bind passes it as both root and
 * container, so those two fields hold the same object.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** AI记录 Fragment 布局的 ViewBinding */
public final class DralaTorFragmentBinding implements ViewBinding {
  /**
   * The same object as container; both come from the cast root in bind.
   */
  @NonNull public final ConstraintLayout root;
  /** 根容器 */
  @NonNull public final ConstraintLayout container;
  /** 删除按钮的容器 */
  @NonNull public final ConstraintLayout deleteContainer;
  /** 记录列表的滚动视图 */
  @NonNull public final NestedScrollView scrollView;
  /** 记录列表 */
  @NonNull public final RecyclerView recordList;
  /** 选择的文本按钮 */
  @NonNull public final AppCompatTextView checkText;
  /** 删除的文本按钮 */
  @NonNull public final AppCompatTextView deleteText;
  /** 子提示文本 */
  @NonNull public final AppCompatTextView subTipsText;
  /** 底部分割线视图 */
  @NonNull public final View bottomDivider;
  /**
   * Takes rootView and clContainer separately, although bind supplies the same view for both;
   * other callers may pass two different views.
   */
  public DralaTorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clDelete,
      @NonNull NestedScrollView nlScv, @NonNull RecyclerView rvRecordList,
      @NonNull AppCompatTextView tvCheck, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvSubTips, @NonNull View vLineBottom) {
    this.root = rootView;
    this.container = clContainer;
    this.deleteContainer = clDelete;
    this.scrollView = nlScv;
    this.recordList = rvRecordList;
    this.checkText = tvCheck;
    this.deleteText = tvDelete;
    this.subTipsText = tvSubTips;
    this.bottomDivider = vLineBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static DralaTorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static DralaTorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind also treats as the
    // container; attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.ai_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 创建实例，View 绑定；根布局同时作为容器 */
  @NonNull
  public static DralaTorFragmentBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type throws ClassCastException even
    // when all children exist. The cast result is used twice in the constructor call.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;
    // Set before each search so that, on break, it holds the missing id. For example, if tv_check
    // is found but tv_delete is absent, id is left as tv_delete.
    int id;
    missingId: {
      id = AppResources.Id.cl_delete;
      ConstraintLayout clDelete = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = AppResources.Id.nl_scv;
      NestedScrollView nlScv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nlScv == null) {
        break missingId;
      }

      id = AppResources.Id.rv_record_list;
      RecyclerView rvRecordList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = AppResources.Id.tv_check;
      AppCompatTextView tvCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = AppResources.Id.tv_delete;
      AppCompatTextView tvDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = AppResources.Id.tv_sub_tips;
      AppCompatTextView tvSubTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      id = AppResources.Id.v_line_bottom;
      // The bottom divider stays a plain View, so no cast applies.
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      // rootView_ fills both the root and container slots; the other seven arguments follow the
      // order of the lookups above.
      return new DralaTorFragmentBinding(rootView_, rootView_, clDelete, nlScv, rvRecordList,
          tvCheck, tvDelete, tvSubTips, vLineBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
