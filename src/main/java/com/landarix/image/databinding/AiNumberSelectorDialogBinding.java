/*
 * Binds layout ai_number_selector_dialog: close and confirm images, a PhoPickerView and a divider
 * View under a ConstraintLayout root. inflate passes the inflated root to bind. bind finds the
 * four children in a fixed order and throws NullPointerException with the resource name of the
 * first absent id.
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

import com.landarix.image.ai.draw.view.widget.PhoPickerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** AI数字选择器对话框布局的 ViewBinding */
public final class AiNumberSelectorDialogBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  /** 关闭对话框的图标按钮 */
  @NonNull public final ImageView closeImage;
  /** 确认选择的图标按钮 */
  @NonNull public final ImageView okImage;
  /** 自定义选择器，用于选择数字 */
  @NonNull public final PhoPickerView numberPicker;
  /** 分割线，用于分隔不同的UI元素 */
  @NonNull public final View divider;
  /**
   * Assigns the root and four children as given; nothing here checks for null, so callers other
   * than bind must supply real views.
   */
  public AiNumberSelectorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivOk, @NonNull PhoPickerView npNumber,
      @NonNull View vLine) {
    this.root = rootView;
    this.closeImage = ivClose;
    this.okImage = ivOk;
    this.numberPicker = npNumber;
    this.divider = vLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static AiNumberSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static AiNumberSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout root rather than parent, so bind
    // gets the view it expects; parent still supplies layout params.
    View root = inflater.inflate(AppResources.Layout2.ai_number_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 创建实例，View 绑定 */
  @NonNull
  public static AiNumberSelectorDialogBinding bind(@NonNull View rootView) {
    // Example: if iv_close and iv_ok are found but np_number is not, the break leaves id equal to
    // np_number, and the message reads "Missing required view with ID: " followed by that
    // resource's name.
    int id;
    missingId: {
      id = AppResources.Id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.Id.iv_ok;
      ImageView ivOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = AppResources.Id.np_number;
      PhoPickerView npNumber = (PhoPickerView) ViewBindings.findChildViewById(rootView, id);
      if (npNumber == null) {
        break missingId;
      }

      id = AppResources.Id.v_line;
      // The divider is kept as a plain View, so no cast can fail for it.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new AiNumberSelectorDialogBinding((ConstraintLayout) rootView, ivClose, ivOk,
          npNumber, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
