/*
 * Binds the tattoo_mc_module_item layout: an inner content container, three image views, a Lottie
 * animation view and a text view under a ConstraintLayout root. inflate builds the tree and hands
 * it to bind, which looks up each of the six children by numeric id in ascending order. bind
 * throws a NullPointerException naming the first missing child. When all six are found, the root
 * is cast to ConstraintLayout and every reference is stored in a final field, so the binding stays
 * fixed for as long as it is held.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMcModuleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Distinct from rootView: bind finds it as a descendant of the root, so it is a nested
   * ConstraintLayout and not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialTextView materialTextView;

  public TattooMcModuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull LottieAnimationView animationView, @NonNull MaterialTextView materialTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.animationView = animationView;
    this.materialTextView = materialTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooMcModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooMcModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout parameters
    // suited to that parent; attachToParent true adds the root afterwards and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tattoo_mc_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooMcModuleItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131296721;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296721);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297267;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, 2131297267);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131297322;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, 2131297322);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131297371;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, 2131297371);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131297556;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, 2131297556);
      if (animationView == null) {
        break missingId;
      }

      id = 2131299026;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, 2131299026);
      if (materialTextView == null) {
        break missingId;
      }

      // Reached only once all six lookups have returned non-null; the cast to ConstraintLayout
      // follows them, so a missing child is reported before a wrong root type.
      return new TattooMcModuleItemBinding((ConstraintLayout) rootView, contentLayout, imageView1,
          imageView2, imageView3, animationView, materialTextView);
    }
    // id still holds the value whose lookup failed, so the message names that view by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
