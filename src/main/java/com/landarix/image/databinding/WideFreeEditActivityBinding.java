/*
 * Binds the views of the wide_free_edit_activity layout to typed final fields, among them a
 * FreeEditWideView, a scroll container, a fragment container and a tips area. Both inflate
 * overloads funnel into bind, which resolves fifteen child ids in a fixed order and casts each one
 * to its field type. When every id is found, bind passes the views and the root to the
 * constructor. The first missing id instead ends binding with a NullPointerException that names
 * the id, so callers never receive a binding with a null field.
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
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.wide.view.widget.FreeEditWideView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WideFreeEditActivityBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton unitTypeButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout vipTipsLayout;

  /**
   * Bound from fcv, the same id name used by other bindings in this package; ids resolve within
   * this layout's own tree.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout closeTipsFrame;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ImageView closeTipsImage;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView itemSizeText;

  @NonNull
  public final View editPanelCloseView;

  /**
   * Bound from v_free_edit. The cast to FreeEditWideView needs the layout to declare that class,
   * or a subclass, under this id, or bind throws ClassCastException.
   */
  @NonNull
  public final FreeEditWideView freeEditView;

  /**
   * lineView comes from view_line and whiteLineView from view_line_white; both are plain View and
   * are checked last.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View whiteLineView;

  /**
   * Sixteen positional parameters, several of them sharing a type: three ConstraintLayout, two
   * FrameLayout, two ImageView and three View. Swapping two of the same type still compiles, so
   * bind's argument order must mirror this one.
   */
  public WideFreeEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton unitTypeButton, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout vipTipsLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout closeTipsFrame, @NonNull FrameLayout containerFrame,
      @NonNull ImageView closeTipsImage, @NonNull ImageView vipIcon,
      @NonNull ScrollView scrollContainer, @NonNull PrintToolbar toolbar,
      @NonNull MaterialTextView itemSizeText, @NonNull View editPanelCloseView,
      @NonNull FreeEditWideView freeEditView, @NonNull View lineView,
      @NonNull View whiteLineView) {
    this.rootView = rootView;
    this.unitTypeButton = unitTypeButton;
    this.containerLayout = containerLayout;
    this.vipTipsLayout = vipTipsLayout;
    this.fragmentContainer = fragmentContainer;
    this.closeTipsFrame = closeTipsFrame;
    this.containerFrame = containerFrame;
    this.closeTipsImage = closeTipsImage;
    this.vipIcon = vipIcon;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
    this.itemSizeText = itemSizeText;
    this.editPanelCloseView = editPanelCloseView;
    this.freeEditView = freeEditView;
    this.lineView = lineView;
    this.whiteLineView = whiteLineView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WideFreeEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideFreeEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so root is the inflated top view. A non-null parent only contributes
    // layout params.
    View root = inflater.inflate(AppResources.Layout2.wide_free_edit_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideFreeEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // The lookups run in this order, and the first null ends the block. With bt_unit_type
      // present but cl_vip_tips and v_free_edit both absent, the message names cl_vip_tips.
      id = AppResources.Id.bt_unit_type;
      // findChildViewById searches the children of rootView, so an id carried only by the root
      // itself counts as missing.
      MaterialButton unitTypeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (unitTypeButton == null) {
        break missingId;
      }

      id = AppResources.Id.cl_container;
      ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = AppResources.Id.cl_vip_tips;
      ConstraintLayout vipTipsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipTipsLayout == null) {
        break missingId;
      }

      id = AppResources.Id.fcv;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = AppResources.Id.fl_close_tips;
      FrameLayout closeTipsFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeTipsFrame == null) {
        break missingId;
      }

      id = AppResources.Id.fl_container;
      FrameLayout containerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = AppResources.Id.iv_close_tips;
      ImageView closeTipsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeTipsImage == null) {
        break missingId;
      }

      id = AppResources.Id.iv_vip_icon;
      ImageView vipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // ScrollView is checked after the two ImageView lookups; if sv_container holds another
      // class, the cast fails with ClassCastException instead of the missing-view error.
      id = AppResources.Id.sv_container;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_item_size;
      MaterialTextView itemSizeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSizeText == null) {
        break missingId;
      }

      // Plain View, so any class under v_edit_panel_close passes; only its absence fails.
      id = AppResources.Id.v_edit_panel_close;
      View editPanelCloseView = ViewBindings.findChildViewById(rootView, id);
      if (editPanelCloseView == null) {
        break missingId;
      }

      id = AppResources.Id.v_free_edit;
      FreeEditWideView freeEditView = (FreeEditWideView) ViewBindings.findChildViewById(rootView, id);
      if (freeEditView == null) {
        break missingId;
      }

      id = AppResources.Id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = AppResources.Id.view_line_white;
      View whiteLineView = ViewBindings.findChildViewById(rootView, id);
      if (whiteLineView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root cast requires a
      // ConstraintLayout at the top of the layout.
      return new WideFreeEditActivityBinding((ConstraintLayout) rootView, unitTypeButton,
          containerLayout, vipTipsLayout, fragmentContainer, closeTipsFrame, containerFrame,
          closeTipsImage, vipIcon, scrollContainer, toolbar, itemSizeText, editPanelCloseView,
          freeEditView, lineView, whiteLineView);
    }
    // id holds the id whose lookup returned null, so getResourceName produces the full resource
    // name, which is added to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
