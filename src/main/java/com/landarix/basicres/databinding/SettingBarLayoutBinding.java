/*
 * Binds the setting_bar_layout merge layout, whose header, icon, item container, three text views,
 * divider and footer are added straight into a caller-supplied parent. The layout has no root of
 * its own: inflate merges the children into the given ViewGroup and then binds that same
 * ViewGroup. As a result, rootView and getRoot refer to the parent. bind checks all eight children
 * by ID in order and throws, naming the first one missing.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.R;

import androidx.annotation.NonNull;

public final class SettingBarLayoutBinding implements ViewBinding {
  /**
   * This is declared as a plain View because it is whatever parent the views were merged into, not
   * a type fixed by the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView footerText;

  public SettingBarLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView iconImage, @NonNull LinearLayout itemsLayout,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView hintText, @NonNull View dividerView,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.itemsLayout = itemsLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.dividerView = dividerView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout's root is a <merge> tag, so it is inflated straight into the parent.
  @NonNull
  public static SettingBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // Enforces the @NonNull contract at runtime, since merged children need a parent to land in.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the merged views to root and returns root.
    inflater.inflate(R.layout.setting_bar_layout, root);
    // bind gets the parent, so each lookup searches all of the parent's children, including any
    // views it held before the merge.
    return bind(root);
  }

  @NonNull
  public static SettingBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the view that was absent.
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.items_layout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // There is no cast, so bind works with any parent View type.
      return new SettingBarLayoutBinding(rootView, headerLayout, iconImage, itemsLayout, labelText,
          valueText, hintText, dividerView, footerText);
    }
    // Builds the error message from the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
