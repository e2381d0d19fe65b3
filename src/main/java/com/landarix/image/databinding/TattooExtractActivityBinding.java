/*
 * Holds typed references to the views of the tattoo_extract_activity layout, so callers can reach
 * them without repeated lookups. The two inflate overloads build the view tree and hand it to
 * bind. bind resolves each required child by id and passes the results to the constructor, which
 * only stores them. A missing required view makes bind throw rather than return a partly filled
 * binding, so a binding that bind returns has every field set. Callers inflate once, attach
 * getRoot to the screen, and then work through the public fields.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.ImageComparisonView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooExtractActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind sets this to the same object as
   * clContainer, because the container is the root itself rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddImageContainer;

  @NonNull
  public final ConstraintLayout clAddImageInnerContainer;

  @NonNull
  public final ConstraintLayout clAddResultImage;

  /**
   * When built through bind this is the same ConstraintLayout as rootView, made by casting the
   * root rather than by a separate lookup. Changes made through either field therefore affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clGenerateImageContainer;

  @NonNull
  public final ConstraintLayout clGenerateImageInnerContainer;

  @NonNull
  public final ConstraintLayout clGenerateParentImage;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ImageView ivAddResultImage;

  @NonNull
  public final ImageComparisonView ivComparison;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvActionDownload;

  @NonNull
  public final AppCompatTextView tvActionEdit;

  @NonNull
  public final AppCompatTextView tvActionNewImage;

  @NonNull
  public final AppCompatTextView tvActionPrint;

  @NonNull
  public final AppCompatTextView tvActionTransferLine;

  /**
   * Stores the views as given and checks none of them. bind is the path that ensures each was
   * found, so code that calls this constructor directly must supply non-null views itself.
   */
  public TattooExtractActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddImageContainer,
      @NonNull ConstraintLayout clAddImageInnerContainer,
      @NonNull ConstraintLayout clAddResultImage, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clGenerateImageContainer,
      @NonNull ConstraintLayout clGenerateImageInnerContainer,
      @NonNull ConstraintLayout clGenerateParentImage, @NonNull ConstraintLayout clMainContainer,
      @NonNull ImageView ivAddResultImage, @NonNull ImageComparisonView ivComparison,
      @NonNull LinearLayout llBottomAction, @NonNull ThemeToolbar toolbar,
      @NonNull AppCompatTextView tvActionDownload, @NonNull AppCompatTextView tvActionEdit,
      @NonNull AppCompatTextView tvActionNewImage, @NonNull AppCompatTextView tvActionPrint,
      @NonNull AppCompatTextView tvActionTransferLine) {
    this.rootView = rootView;
    this.clAddImageContainer = clAddImageContainer;
    this.clAddImageInnerContainer = clAddImageInnerContainer;
    this.clAddResultImage = clAddResultImage;
    this.clContainer = clContainer;
    this.clGenerateImageContainer = clGenerateImageContainer;
    this.clGenerateImageInnerContainer = clGenerateImageInnerContainer;
    this.clGenerateParentImage = clGenerateParentImage;
    this.clMainContainer = clMainContainer;
    this.ivAddResultImage = ivAddResultImage;
    this.ivComparison = ivComparison;
    this.llBottomAction = llBottomAction;
    this.toolbar = toolbar;
    this.tvActionDownload = tvActionDownload;
    this.tvActionEdit = tvActionEdit;
    this.tvActionNewImage = tvActionNewImage;
    this.tvActionPrint = tvActionPrint;
    this.tvActionTransferLine = tvActionTransferLine;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to ConstraintLayout, so callers need
   * no cast to use layout-specific methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. Without a parent, the layout_ attributes on the
   * root element are not turned into layout params.
   */
  @NonNull
  public static TattooExtractActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooExtractActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent still lets the inflater build layout params from the XML. When attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(AppResources.Layout.tattoo_extract_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooExtractActivityBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // Labeled block used as the failure exit. Each failed lookup breaks out of it, skipping the
    // constructor and reaching the throw below. A run that finds every view returns from inside
    // the block.
    missingId: {
      id = AppResources.Id.cl_add_image_container;
      ConstraintLayout clAddImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAddImageContainer == null) {
        break missingId;
      }

      id = AppResources.Id.cl_add_image_inner_container;
      ConstraintLayout clAddImageInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAddImageInnerContainer == null) {
        break missingId;
      }

      id = AppResources.Id.cl_add_result_image;
      ConstraintLayout clAddResultImage = ViewBindings.findChildViewById(rootView, id);
      if (clAddResultImage == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than searched for, because findChildViewById
      // searches the root's descendants and would not match the root. If the root is not a
      // ConstraintLayout, a ClassCastException is thrown here.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = AppResources.Id.cl_generate_image_container;
      ConstraintLayout clGenerateImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGenerateImageContainer == null) {
        break missingId;
      }

      id = AppResources.Id.cl_generate_image_inner_container;
      ConstraintLayout clGenerateImageInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGenerateImageInnerContainer == null) {
        break missingId;
      }

      id = AppResources.Id.cl_generate_parent_image;
      ConstraintLayout clGenerateParentImage = ViewBindings.findChildViewById(rootView, id);
      if (clGenerateParentImage == null) {
        break missingId;
      }

      id = AppResources.Id.cl_main_container;
      ConstraintLayout clMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContainer == null) {
        break missingId;
      }

      id = AppResources.Id.iv_add_result_image;
      ImageView ivAddResultImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddResultImage == null) {
        break missingId;
      }

      id = AppResources.Id.iv_comparison;
      ImageComparisonView ivComparison = ViewBindings.findChildViewById(rootView, id);
      if (ivComparison == null) {
        break missingId;
      }

      id = AppResources.Id.ll_bottom_action;
      LinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_action_download;
      AppCompatTextView tvActionDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDownload == null) {
        break missingId;
      }

      id = AppResources.Id.tv_action_edit;
      AppCompatTextView tvActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvActionEdit == null) {
        break missingId;
      }

      id = AppResources.Id.tv_action_new_image;
      AppCompatTextView tvActionNewImage = ViewBindings.findChildViewById(rootView, id);
      if (tvActionNewImage == null) {
        break missingId;
      }

      id = AppResources.Id.tv_action_print;
      AppCompatTextView tvActionPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPrint == null) {
        break missingId;
      }

      id = AppResources.Id.tv_action_transfer_line;
      AppCompatTextView tvActionTransferLine = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTransferLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is cast again for the rootView
      // parameter, so the same object fills both rootView and clContainer.
      return new TattooExtractActivityBinding((ConstraintLayout) rootView, clAddImageContainer,
          clAddImageInnerContainer, clAddResultImage, clContainer, clGenerateImageContainer,
          clGenerateImageInnerContainer, clGenerateParentImage, clMainContainer, ivAddResultImage,
          ivComparison, llBottomAction, toolbar, tvActionDownload, tvActionEdit, tvActionNewImage,
          tvActionPrint, tvActionTransferLine);
    }
    // Turns the failing id into its resource name, of the form package:id/iv_comparison when that
    // view is absent, so the message points at the layout entry involved.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later views are also
    // absent, because the block stops at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
