/*
 * Binds the line-draft fragment layout, giving typed, non-null access to its ConstraintLayout root
 * and eleven children. These are a check box, two image views, a LinearLayout menu, a
 * RecyclerView, two center-anchored seek bars and four text views. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up the children in field order and constructs
 * the binding only when none is missing. Otherwise it throws naming the first missing id, so no
 * binding is returned with an empty field.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.imgpanel.view.widget.CenterAnchoredSeekBar;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LineDraftFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox lineDraftCheckBox;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final LinearLayout lineDraftMenu;

  @NonNull
  public final RecyclerView lineDraftPhotoMenu;

  /**
   * Both seek bars share the CenterAnchoredSeekBar type; bind finds them by the ids firstSeekBar
   * and secondSeekBar, so swapping those ids in the layout swaps these fields.
   */
  @NonNull
  public final CenterAnchoredSeekBar firstSeekBar;

  @NonNull
  public final CenterAnchoredSeekBar secondSeekBar;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  public LineDraftFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox lineDraftCheckBox, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull LinearLayout lineDraftMenu,
      @NonNull RecyclerView lineDraftPhotoMenu, @NonNull CenterAnchoredSeekBar firstSeekBar,
      @NonNull CenterAnchoredSeekBar secondSeekBar, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.lineDraftCheckBox = lineDraftCheckBox;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.lineDraftMenu = lineDraftMenu;
    this.lineDraftPhotoMenu = lineDraftPhotoMenu;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineDraftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDraftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent; parent then
    // only lends layout params, and must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.line_draft_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LineDraftFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The first null result skips every later lookup, so only one missing id is reported per
      // call even if several are absent.
      id = R.id.lineDraftCheckBox;
      CheckBox lineDraftCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lineDraftCheckBox == null) {
        break missingId;
      }

      id = R.id.firstImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.lineDraftMenu;
      LinearLayout lineDraftMenu = ViewBindings.findChildViewById(rootView, id);
      if (lineDraftMenu == null) {
        break missingId;
      }

      id = R.id.lineDraftPhotoMenu;
      RecyclerView lineDraftPhotoMenu = ViewBindings.findChildViewById(rootView, id);
      if (lineDraftPhotoMenu == null) {
        break missingId;
      }

      id = R.id.firstSeekBar;
      CenterAnchoredSeekBar firstSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (firstSeekBar == null) {
        break missingId;
      }

      id = R.id.secondSeekBar;
      CenterAnchoredSeekBar secondSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (secondSeekBar == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourthTextView;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast then requires a ConstraintLayout
      // root or throws ClassCastException.
      return new LineDraftFragmentBinding((ConstraintLayout) rootView, lineDraftCheckBox,
          firstImageView, secondImageView, lineDraftMenu, lineDraftPhotoMenu, firstSeekBar,
          secondSeekBar, firstTextView, secondTextView, thirdTextView, fourthTextView);
    }
    // Example: a layout lacking secondTextView breaks out right after that lookup, so
    // thirdTextView and fourthTextView are never checked and the message names secondTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
