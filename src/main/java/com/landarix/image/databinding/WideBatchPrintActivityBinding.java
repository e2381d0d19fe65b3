/*
 * Binds the views of the wide_batch_print_activity layout to typed final fields for an activity's
 * print screen. inflate builds the layout and passes it to bind. bind resolves thirteen child ids
 * in a fixed order and does not look up contentLayout; it takes the root itself, so contentLayout
 * and rootView are one object. Binding stops at the first missing id with a NullPointerException
 * naming it. Past that point, the constructor receives all fifteen views in a set positional
 * order.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WideBatchPrintActivityBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from btn_add_image as a MaterialButton. addImgButton below is a separate view under
   * btn_add_img, typed as a plain Button.
   */
  @NonNull
  public final MaterialButton addImageButton;

  @NonNull
  public final Button addImgButton;

  @NonNull
  public final Button deleteImgButton;

  @NonNull
  public final Button editImgButton;

  /**
   * Bound from the fcv id; bind only checks that it exists and does not add any fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout noImageLayout;

  /**
   * Not a separate child: bind assigns the root here, so this field always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RadioGroup toolbarGroup;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final View divider;

  @NonNull
  public final View editPanelCloseView;

  @NonNull
  public final View topDividerView;

  @NonNull
  public final ViewPager2 imagePager;

  /**
   * Three Button parameters and three View parameters sit side by side, so swapping two in a call
   * compiles yet binds the wrong views; keep bind's argument list in this order.
   */
  public WideBatchPrintActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addImageButton, @NonNull Button addImgButton,
      @NonNull Button deleteImgButton, @NonNull Button editImgButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout noImageLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RadioGroup toolbarGroup,
      @NonNull PrintToolbar toolbar, @NonNull TextView indexText, @NonNull View divider,
      @NonNull View editPanelCloseView, @NonNull View topDividerView,
      @NonNull ViewPager2 imagePager) {
    this.rootView = rootView;
    this.addImageButton = addImageButton;
    this.addImgButton = addImgButton;
    this.deleteImgButton = deleteImgButton;
    this.editImgButton = editImgButton;
    this.fragmentContainer = fragmentContainer;
    this.noImageLayout = noImageLayout;
    this.contentLayout = contentLayout;
    this.toolbarGroup = toolbarGroup;
    this.toolbar = toolbar;
    this.indexText = indexText;
    this.divider = divider;
    this.editPanelCloseView = editPanelCloseView;
    this.topDividerView = topDividerView;
    this.imagePager = imagePager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WideBatchPrintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WideBatchPrintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach false, so the parent supplies only layout params and the returned
    // view is the layout's own root.
    View root = inflater.inflate(AppResources.Layout2.wide_batch_print_activity, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which requires parent to be non-null; the one-argument
      // overload never reaches this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WideBatchPrintActivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // The lookup order sets which id an error reports: with both btn_delete_img and vp_image
      // absent, the message names btn_delete_img.
      id = AppResources.Id.btn_add_image;
      MaterialButton addImageButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = AppResources.Id.btn_add_img;
      Button addImgButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addImgButton == null) {
        break missingId;
      }

      id = AppResources.Id.btn_delete_img;
      Button deleteImgButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteImgButton == null) {
        break missingId;
      }

      id = AppResources.Id.btn_edit_img;
      Button editImgButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editImgButton == null) {
        break missingId;
      }

      id = AppResources.Id.fcv;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = AppResources.Id.ll_no_img;
      LinearLayout noImageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noImageLayout == null) {
        break missingId;
      }

      // The root is cast here, between the ll_no_img and rg_toolbar lookups. If ll_no_img is
      // missing, the NullPointerException comes first. Otherwise a root that is not a
      // ConstraintLayout throws ClassCastException before any later view is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = AppResources.Id.rg_toolbar;
      RadioGroup toolbarGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (toolbarGroup == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_index;
      TextView indexText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // v_divider, v_edit_panel_close and v_top_divider are bound as plain View, so only their
      // presence is checked.
      id = AppResources.Id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.Id.v_edit_panel_close;
      View editPanelCloseView = ViewBindings.findChildViewById(rootView, id);
      if (editPanelCloseView == null) {
        break missingId;
      }

      id = AppResources.Id.v_top_divider;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      id = AppResources.Id.vp_image;
      ViewPager2 imagePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; contentLayout is passed alongside a second cast of
      // the same root.
      return new WideBatchPrintActivityBinding((ConstraintLayout) rootView, addImageButton,
          addImgButton, deleteImgButton, editImgButton, fragmentContainer, noImageLayout,
          contentLayout, toolbarGroup, toolbar, indexText, divider, editPanelCloseView,
          topDividerView, imagePager);
    }
    // id holds the id of the lookup that returned null, since each lookup assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
