/*
 * Holds typed references to a NewMaterialTabLayout, a plain view and a ViewPager2 under the
 * ConstraintLayout root of lw_text_typeface_group_fragment. inflate builds the tree and hands it
 * to bind, which resolves the three children once and fails on the first one that is absent.
 */
package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.NewMaterialTabLayout;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.build.R;

public final class LwTextTypefaceGroupFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewMaterialTabLayout tlTab;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager2 vpTextTypeface;

  public LwTextTypefaceGroupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewMaterialTabLayout tlTab, @NonNull View vLine,
      @NonNull ViewPager2 vpTextTypeface) {
    this.rootView = rootView;
    this.tlTab = tlTab;
    this.vLine = vLine;
    this.vpTextTypeface = vpTextTypeface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LwTextTypefaceGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LwTextTypefaceGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes layout params. When attachToParent is
    // true, the root is added separately, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.lw_text_typeface_group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LwTextTypefaceGroupFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl_tab;
      NewMaterialTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      // v_line is searched only inside this rootView, so the same id in another layout does not
      // affect this lookup.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp_text_typeface;
      ViewPager2 vpTextTypeface = ViewBindings.findChildViewById(rootView, id);
      if (vpTextTypeface == null) {
        break missingId;
      }

      // Runs only when tl_tab, v_line and vp_text_typeface were all found. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new LwTextTypefaceGroupFragmentBinding((ConstraintLayout) rootView, tlTab, vLine,
          vpTextTypeface);
    }
    // id still holds the id of the lookup that broke out, so for a layout lacking only
    // vp_text_typeface the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
