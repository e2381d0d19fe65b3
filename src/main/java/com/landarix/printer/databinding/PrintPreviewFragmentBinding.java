/*
 * Binds the views of the print_preview_fragment layout to typed, final fields so callers can reach
 * them without looking them up. Callers either inflate the layout through one of the two inflate
 * methods, which then hand the root to bind, or pass a root they already hold straight to bind.
 * bind looks up eighteen child views by id in a fixed order and builds the binding only when every
 * one is found. The first id that finds no view ends the search, and bind throws a
 * NullPointerException that names it. An instance holds nothing but the views it was built with.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * Implements ViewBinding, so generic code can accept any binding and reach its root through
 * getRoot.
 */
public final class PrintPreviewFragmentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the id gradeMarketplace and cast to MaterialButton.
   */
  @NonNull
  public final MaterialButton printButton;

  @NonNull
  public final CheckBox paperCheckBox;

  @NonNull
  public final CheckBox textSizeCheckBox;

  @NonNull
  public final CardView paperCardView;

  /**
   * Kept as a plain View, so bind needs no cast and accepts a view of any type under f_bg.
   */
  @NonNull
  public final View backgroundView;

  /**
   * The binding only holds this container; it places no fragment into it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView settingArrowImage;

  @NonNull
  public final RecyclerView paperRecyclerView;

  @NonNull
  public final RecyclerView printContentRecyclerView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final MaterialTextView paperWidthText;

  @NonNull
  public final MaterialTextView paramText;

  @NonNull
  public final MaterialTextView settingText;

  /**
   * This field and the two that follow are plain Views, found under v_bottom_bar, v_line and
   * v_text_size_line without any cast.
   */
  @NonNull
  public final View bottomBarView;

  @NonNull
  public final View lineView;

  @NonNull
  public final View textSizeLineView;

  public PrintPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton printButton, @NonNull CheckBox paperCheckBox,
      @NonNull CheckBox textSizeCheckBox, @NonNull CardView paperCardView,
      @NonNull View backgroundView, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout previewContainer, @NonNull ImageView settingArrowImage,
      @NonNull RecyclerView paperRecyclerView, @NonNull RecyclerView printContentRecyclerView,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView infoText,
      @NonNull MaterialTextView paperWidthText, @NonNull MaterialTextView paramText,
      @NonNull MaterialTextView settingText, @NonNull View bottomBarView, @NonNull View lineView,
      @NonNull View textSizeLineView) {
    this.rootView = rootView;
    this.printButton = printButton;
    this.paperCheckBox = paperCheckBox;
    this.textSizeCheckBox = textSizeCheckBox;
    this.paperCardView = paperCardView;
    this.backgroundView = backgroundView;
    this.fragmentContainer = fragmentContainer;
    this.previewContainer = previewContainer;
    this.settingArrowImage = settingArrowImage;
    this.paperRecyclerView = paperRecyclerView;
    this.printContentRecyclerView = printContentRecyclerView;
    this.toolbar = toolbar;
    this.infoText = infoText;
    this.paperWidthText = paperWidthText;
    this.paramText = paramText;
    this.settingText = settingText;
    this.bottomBarView = bottomBarView;
    this.lineView = lineView;
    this.textSizeLineView = textSizeLineView;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static PrintPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and the root is added by hand
   * afterwards. This keeps the inflated root, not the parent, as the value handed to bind, and a
   * given parent still supplies the layout params.
   */
  @NonNull
  public static PrintPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.print_preview_fragment, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing it throws with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Checks that the given root contains every required child and returns a binding over them. The
   * root itself must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static PrintPreviewFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and lands on the throw
    // below; no lookup after the failed one runs.
    missingId: {
      id = R.id.gradeMarketplace;
      // findChildViewById returns null when no view has this id, and that is the only case the
      // null checks treat as missing. A view of another type under the id throws
      // ClassCastException at the cast instead.
      MaterialButton printButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.cb_paper;
      CheckBox paperCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (paperCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_text_size;
      CheckBox textSizeCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (textSizeCheckBox == null) {
        break missingId;
      }

      id = R.id.cv_paper;
      CardView paperCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (paperCardView == null) {
        break missingId;
      }

      id = R.id.f_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.fcv;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fl_preview_container;
      FrameLayout previewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.iv_setting_arrow;
      ImageView settingArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingArrowImage == null) {
        break missingId;
      }

      id = R.id.rv_paper;
      RecyclerView paperRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paperRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_print_content;
      RecyclerView printContentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (printContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      MaterialTextView infoText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_paper_width;
      MaterialTextView paperWidthText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (paperWidthText == null) {
        break missingId;
      }

      id = R.id.tv_param;
      MaterialTextView paramText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (paramText == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      MaterialTextView settingText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.v_bottom_bar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.v_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.v_text_size_line;
      View textSizeLineView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeLineView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root is cast to ConstraintLayout
      // here, last, so a root of the wrong type throws only after every child has been found.
      return new PrintPreviewFragmentBinding((ConstraintLayout) rootView, printButton,
          paperCheckBox, textSizeCheckBox, paperCardView, backgroundView, fragmentContainer,
          previewContainer, settingArrowImage, paperRecyclerView, printContentRecyclerView, toolbar,
          infoText, paperWidthText, paramText, settingText, bottomBarView, lineView,
          textSizeLineView);
    }
    // Turns the numeric id into its resource name for the message. For example, if cb_paper is
    // absent, id still equals R.id.cb_paper and the message reads "Missing required view with ID:
    // <package>:id/cb_paper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
