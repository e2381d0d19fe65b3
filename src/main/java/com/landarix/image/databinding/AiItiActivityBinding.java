/*
 * Holds typed references to the views of the ai_iti_activity layout, so callers read fields
 * instead of looking views up by id. The two inflate methods build the view tree from that layout
 * and hand its root to bind. bind looks up each required child in a fixed order and passes them
 * all to the constructor, and it can also be called alone on a tree inflated elsewhere. Every
 * field is final and set once, so a binding instance stays tied to one view tree, and each inflate
 * yields a new instance. A missing child stops construction with an exception naming its resource
 * id.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.ImageComparisonView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.image.widget.LoadDefaultView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class AiItiActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, which bind casts from the view it is given; it is the same object
   * as clContainer.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddImage;

  @NonNull
  public final ConstraintLayout clAddImageContainer;

  @NonNull
  public final ConstraintLayout clAddImageInnerContainer;

  @NonNull
  public final ConstraintLayout clAddResultImage;

  /**
   * bind never looks this up by id: it assigns the root view itself here, so clContainer and
   * rootView refer to one object.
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
  public final ConstraintLayout clGuideContainer;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final LinearLayout clReloadGenerate;

  @NonNull
  public final FragmentContainerView fcvPanelContainer;

  @NonNull
  public final ImageView ivAddResultImage;

  @NonNull
  public final ImageComparisonView ivComparison;

  @NonNull
  public final ImageView ivGenerateIcon;

  @NonNull
  public final LinearLayout llBottomAction;

  @NonNull
  public final LoadDefaultView loadingView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvActionCollect;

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

  @NonNull
  public final AppCompatTextView tvAddImage;

  @NonNull
  public final AppCompatTextView tvGenerateImage;

  @NonNull
  public final AppCompatTextView tvGuideText;

  @NonNull
  public final AppCompatTextView tvNewImage;

  @NonNull
  public final AppCompatTextView tvUnlockView;

  @NonNull
  public final ViewPager2 vpGuide;

  public AiItiActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddImage, @NonNull ConstraintLayout clAddImageContainer,
      @NonNull ConstraintLayout clAddImageInnerContainer,
      @NonNull ConstraintLayout clAddResultImage, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clGenerateImageContainer,
      @NonNull ConstraintLayout clGenerateImageInnerContainer,
      @NonNull ConstraintLayout clGenerateParentImage,
      @NonNull ConstraintLayout clGuideContainer, @NonNull ConstraintLayout clMainContainer,
      @NonNull LinearLayout clReloadGenerate, @NonNull FragmentContainerView fcvPanelContainer,
      @NonNull ImageView ivAddResultImage, @NonNull ImageComparisonView ivComparison,
      @NonNull ImageView ivGenerateIcon, @NonNull LinearLayout llBottomAction,
      @NonNull LoadDefaultView loadingView, @NonNull ThemeToolbar toolbar,
      @NonNull AppCompatTextView tvActionCollect, @NonNull AppCompatTextView tvActionDownload,
      @NonNull AppCompatTextView tvActionEdit, @NonNull AppCompatTextView tvActionNewImage,
      @NonNull AppCompatTextView tvActionPrint,
      @NonNull AppCompatTextView tvActionTransferLine, @NonNull AppCompatTextView tvAddImage,
      @NonNull AppCompatTextView tvGenerateImage, @NonNull AppCompatTextView tvGuideText,
      @NonNull AppCompatTextView tvNewImage, @NonNull AppCompatTextView tvUnlockView,
      @NonNull ViewPager2 vpGuide) {
    this.rootView = rootView;
    this.clAddImage = clAddImage;
    this.clAddImageContainer = clAddImageContainer;
    this.clAddImageInnerContainer = clAddImageInnerContainer;
    this.clAddResultImage = clAddResultImage;
    this.clContainer = clContainer;
    this.clGenerateImageContainer = clGenerateImageContainer;
    this.clGenerateImageInnerContainer = clGenerateImageInnerContainer;
    this.clGenerateParentImage = clGenerateParentImage;
    this.clGuideContainer = clGuideContainer;
    this.clMainContainer = clMainContainer;
    this.clReloadGenerate = clReloadGenerate;
    this.fcvPanelContainer = fcvPanelContainer;
    this.ivAddResultImage = ivAddResultImage;
    this.ivComparison = ivComparison;
    this.ivGenerateIcon = ivGenerateIcon;
    this.llBottomAction = llBottomAction;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.tvActionCollect = tvActionCollect;
    this.tvActionDownload = tvActionDownload;
    this.tvActionEdit = tvActionEdit;
    this.tvActionNewImage = tvActionNewImage;
    this.tvActionPrint = tvActionPrint;
    this.tvActionTransferLine = tvActionTransferLine;
    this.tvAddImage = tvAddImage;
    this.tvGenerateImage = tvGenerateImage;
    this.tvGuideText = tvGuideText;
    this.tvNewImage = tvNewImage;
    this.tvUnlockView = tvUnlockView;
    this.vpGuide = vpGuide;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is attached nowhere and takes no layout params
   * from a parent.
   */
  @NonNull
  public static AiItiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent here only supplies layout params during inflation, and attaching is done by hand
   * afterwards. attachToParent true therefore needs a non-null parent, or addView fails with a
   * NullPointerException.
   */
  @NonNull
  public static AiItiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind expects to cast.
    View root = inflater.inflate(R.layout.ai_iti_activity, parent, false);
    // Attaching after inflation appends the root as the parent's last child, keeping the layout
    // params generated from the parent above.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the same root whether or not it was attached, and searches only below it.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself, which
   * is why clContainer is taken from the root directly. Lookups run in field order, and the first
   * one that returns null ends the search.
   */
  @NonNull
  public static AiItiActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Only a full pass through the block reaches the return inside it, so the code after the block
    // runs only on failure, with id left at the view that was not found.
    missingId: {
      id = R.id.cl_add_image;
      ConstraintLayout clAddImage = ViewBindings.findChildViewById(rootView, id);
      if (clAddImage == null) {
        break missingId;
      }

      id = R.id.cl_add_image_container;
      ConstraintLayout clAddImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAddImageContainer == null) {
        break missingId;
      }

      id = R.id.cl_add_image_inner_container;
      ConstraintLayout clAddImageInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAddImageInnerContainer == null) {
        break missingId;
      }

      id = R.id.cl_add_result_image;
      ConstraintLayout clAddResultImage = ViewBindings.findChildViewById(rootView, id);
      if (clAddResultImage == null) {
        break missingId;
      }

      // Cast instead of searched. A root that is not a ConstraintLayout throws ClassCastException
      // here, but only after the four lookups above succeed.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_generate_image_container;
      ConstraintLayout clGenerateImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGenerateImageContainer == null) {
        break missingId;
      }

      id = R.id.cl_generate_image_inner_container;
      ConstraintLayout clGenerateImageInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGenerateImageInnerContainer == null) {
        break missingId;
      }

      id = R.id.cl_generate_parent_image;
      ConstraintLayout clGenerateParentImage = ViewBindings.findChildViewById(rootView, id);
      if (clGenerateParentImage == null) {
        break missingId;
      }

      id = R.id.cl_guide_container;
      ConstraintLayout clGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGuideContainer == null) {
        break missingId;
      }

      id = R.id.cl_main_container;
      ConstraintLayout clMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContainer == null) {
        break missingId;
      }

      id = R.id.cl_reload_generate;
      // The generic lookup is cast to the declared type on assignment, so the layout's
      // cl_reload_generate element must be a LinearLayout or a subclass, or this line throws
      // ClassCastException.
      LinearLayout clReloadGenerate = ViewBindings.findChildViewById(rootView, id);
      if (clReloadGenerate == null) {
        break missingId;
      }

      id = R.id.fcv_panel_container;
      FragmentContainerView fcvPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (fcvPanelContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_result_image;
      ImageView ivAddResultImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddResultImage == null) {
        break missingId;
      }

      id = R.id.iv_comparison;
      ImageComparisonView ivComparison = ViewBindings.findChildViewById(rootView, id);
      if (ivComparison == null) {
        break missingId;
      }

      id = R.id.iv_generate_icon;
      ImageView ivGenerateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_action;
      LinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadDefaultView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_action_collect;
      AppCompatTextView tvActionCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvActionCollect == null) {
        break missingId;
      }

      id = R.id.tv_action_download;
      AppCompatTextView tvActionDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDownload == null) {
        break missingId;
      }

      id = R.id.tv_action_edit;
      AppCompatTextView tvActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvActionEdit == null) {
        break missingId;
      }

      id = R.id.tv_action_new_image;
      AppCompatTextView tvActionNewImage = ViewBindings.findChildViewById(rootView, id);
      if (tvActionNewImage == null) {
        break missingId;
      }

      id = R.id.tv_action_print;
      AppCompatTextView tvActionPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPrint == null) {
        break missingId;
      }

      id = R.id.tv_action_transfer_line;
      AppCompatTextView tvActionTransferLine = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTransferLine == null) {
        break missingId;
      }

      id = R.id.tv_add_image;
      AppCompatTextView tvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = R.id.tv_generate_image;
      AppCompatTextView tvGenerateImage = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateImage == null) {
        break missingId;
      }

      id = R.id.tv_guide_text;
      AppCompatTextView tvGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideText == null) {
        break missingId;
      }

      id = R.id.tv_new_image;
      AppCompatTextView tvNewImage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewImage == null) {
        break missingId;
      }

      id = R.id.tv_unlock_view;
      AppCompatTextView tvUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockView == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager2 vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The root is cast again here and passed as both rootView and clContainer.
      return new AiItiActivityBinding((ConstraintLayout) rootView, clAddImage, clAddImageContainer,
          clAddImageInnerContainer, clAddResultImage, clContainer, clGenerateImageContainer,
          clGenerateImageInnerContainer, clGenerateParentImage, clGuideContainer, clMainContainer,
          clReloadGenerate, fcvPanelContainer, ivAddResultImage, ivComparison, ivGenerateIcon,
          llBottomAction, loadingView, toolbar, tvActionCollect, tvActionDownload, tvActionEdit,
          tvActionNewImage, tvActionPrint, tvActionTransferLine, tvAddImage, tvGenerateImage,
          tvGuideText, tvNewImage, tvUnlockView, vpGuide);
    }
    // Example: if every lookup up to tv_action_edit succeeds and tv_action_print is missing, id
    // still holds R.id.tv_action_print. getResourceName then returns a name in the
    // package:id/tv_action_print form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it, and a layout that lacks a bound view
    // surfaces at the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
