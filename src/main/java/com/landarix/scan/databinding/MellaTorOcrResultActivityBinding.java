/*
 * Wraps the views of the smart_scan_ocr_result_activity layout in one object: a ConstraintLayout
 * root plus thirteen children, among them a Barrier, two EditTexts, a FragmentContainerView, a
 * GestureImageView, image buttons and plain Views. Both inflate overloads funnel into bind, which
 * resolves each child by id in a fixed order and only builds the binding when every one is
 * present. A missing child ends bind with a NullPointerException naming its resource, so callers
 * never see a partly filled binding. All fields are final and set once by the constructor.
 */
package com.landarix.scan.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.GestureImageView;

import res.R;

public final class MellaTorOcrResultActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A constraint helper rather than a visible widget; the binding only keeps the reference and
   * does nothing with it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final EditText evCheckText;

  @NonNull
  public final EditText evText;

  /**
   * Holds the container that fragments are placed into; the binding exposes the container view and
   * does not add any fragment itself.
   */
  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final AppCompatImageButton ivBack;

  @NonNull
  public final ImageView ivNextStep;

  @NonNull
  public final GestureImageView ivOriginImage;

  @NonNull
  public final ImageView ivPrevStep;

  @NonNull
  public final AppCompatImageButton ivPrint;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Typed as plain View, so any kind of view at these ids is accepted.
   */
  @NonNull
  public final View vCenter;

  @NonNull
  public final View vCheckState;

  public MellaTorOcrResultActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clToolbar, @NonNull EditText evCheckText,
      @NonNull EditText evText, @NonNull FragmentContainerView fcv,
      @NonNull AppCompatImageButton ivBack, @NonNull ImageView ivNextStep,
      @NonNull GestureImageView ivOriginImage, @NonNull ImageView ivPrevStep,
      @NonNull AppCompatImageButton ivPrint, @NonNull AppCompatTextView tvTips,
      @NonNull View vCenter, @NonNull View vCheckState) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clToolbar = clToolbar;
    this.evCheckText = evCheckText;
    this.evText = evText;
    this.fcv = fcv;
    this.ivBack = ivBack;
    this.ivNextStep = ivNextStep;
    this.ivOriginImage = ivOriginImage;
    this.ivPrevStep = ivPrevStep;
    this.ivPrint = ivPrint;
    this.tvTips = tvTips;
    this.vCenter = vCenter;
    this.vCheckState = vCheckState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MellaTorOcrResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MellaTorOcrResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root; adding it to
    // parent afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.smart_scan_ocr_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MellaTorOcrResultActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in field order; the first null result breaks out of the block with id
    // still naming that view.
    missingId: {
      // The barrier field is taken from the view with id welcomeConnectPrinter, not an id named
      // after the field, so that id must be on a Barrier in the layout or the assignment throws
      // ClassCastException.
      id = R.id.welcomeConnectPrinter;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.evCheckText;
      EditText evCheckText = ViewBindings.findChildViewById(rootView, id);
      if (evCheckText == null) {
        break missingId;
      }

      id = R.id.evText;
      EditText evText = ViewBindings.findChildViewById(rootView, id);
      if (evText == null) {
        break missingId;
      }

      id = R.id.fcv;
      FragmentContainerView fcv = ViewBindings.findChildViewById(rootView, id);
      if (fcv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNextStep;
      ImageView ivNextStep = ViewBindings.findChildViewById(rootView, id);
      if (ivNextStep == null) {
        break missingId;
      }

      id = R.id.ivOriginImage;
      // The view at ivOriginImage must be a GestureImageView; a plain ImageView there fails with
      // ClassCastException instead of the missing-view error.
      GestureImageView ivOriginImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImage == null) {
        break missingId;
      }

      id = R.id.ivPrevStep;
      ImageView ivPrevStep = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevStep == null) {
        break missingId;
      }

      id = R.id.ivPrint;
      AppCompatImageButton ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vCenter;
      // vCenter and vCheckState are stored as View, so these two lookups can fail only on absence,
      // never on type.
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.vCheckState;
      View vCheckState = ViewBindings.findChildViewById(rootView, id);
      if (vCheckState == null) {
        break missingId;
      }

      // Reached only with all thirteen views found; the root must itself be a ConstraintLayout for
      // this cast.
      return new MellaTorOcrResultActivityBinding((ConstraintLayout) rootView, barrier, clToolbar,
          evCheckText, evText, fcv, ivBack, ivNextStep, ivOriginImage, ivPrevStep, ivPrint, tvTips,
          vCenter, vCheckState);
    }
    // Converts the failed int id to its full resource name so the exception says which view is
    // absent, for example one ending in id/vCenter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
