/*
 * Wraps the root of the new_feature_item layout behind the ViewBinding interface. Both inflate
 * overloads end in bind, which checks that four required child views exist before it wraps the
 * root. If one is missing, bind fails with the first missing id.
 */
package com.landarix.phomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.viewbinding.ViewBindings;

public final class NewFeatureItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public NewFeatureItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand afterwards, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.new_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFeatureItemBinding bind(@NonNull View rootView) {
    // Holds the id checked last, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.anim_guile;
      LottieAnimationView animGuile = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animGuile == null) {
        break missingId;
      }

      id = R.id.cl_anim_guile;
      ConstraintLayout clAnimGuile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAnimGuile == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MaterialTextView tvDesc = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and only that root is kept in the
      // binding.
      return new NewFeatureItemBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
