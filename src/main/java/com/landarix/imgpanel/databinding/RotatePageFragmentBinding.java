/*
 * Binds the rotate page layout, a LinearLayout root with four required ImageViews. inflate passes
 * the inflated root to bind. bind resolves the four images and throws naming the first missing id
 * rather than returning a partial binding.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RotatePageFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cropMenuFirst;

  @NonNull
  public final ImageView cropMenuFour;

  @NonNull
  public final ImageView cropMenuSecond;

  @NonNull
  public final ImageView cropMenuThird;

  /**
   * Parameters run first, four, second, third, the same order bind passes them in. A direct caller
   * must follow that order, since all four share one type and a swap compiles without error.
   */
  public RotatePageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cropMenuFirst, @NonNull ImageView cropMenuFour,
      @NonNull ImageView cropMenuSecond, @NonNull ImageView cropMenuThird) {
    this.rootView = rootView;
    this.cropMenuFirst = cropMenuFirst;
    this.cropMenuFour = cropMenuFour;
    this.cropMenuSecond = cropMenuSecond;
    this.cropMenuThird = cropMenuThird;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RotatePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotatePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root, not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rotate_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotatePageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups follow the same first, four, second, third order, which fixes which id is reported
      // when several are missing.
      id = R.id.cropMenuFirst;
      ImageView cropMenuFirst = ViewBindings.findChildViewById(rootView, id);
      if (cropMenuFirst == null) {
        break missingId;
      }

      id = R.id.cropMenuFour;
      ImageView cropMenuFour = ViewBindings.findChildViewById(rootView, id);
      if (cropMenuFour == null) {
        break missingId;
      }

      id = R.id.cropMenuSecond;
      ImageView cropMenuSecond = ViewBindings.findChildViewById(rootView, id);
      if (cropMenuSecond == null) {
        break missingId;
      }

      id = R.id.cropMenuThird;
      ImageView cropMenuThird = ViewBindings.findChildViewById(rootView, id);
      if (cropMenuThird == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new RotatePageFragmentBinding((LinearLayout) rootView, cropMenuFirst, cropMenuFour,
          cropMenuSecond, cropMenuThird);
    }
    // Example: with cropMenuSecond absent, the first two lookups pass and the third breaks.
    // cropMenuThird is never checked, and the message names cropMenuSecond.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
