/*
 * Holds typed references to a tab layout, a divider view and a ViewPager2 under a ConstraintLayout
 * root. inflate builds the view from its layout and passes the root to bind, which resolves the
 * three children by id in order and throws naming the first one missing.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.TattooTextTabLayout;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LandaNiaTextTypefaceGroupFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TattooTextTabLayout tabLayout;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Assigns the views as passed without checking them; bind is the path that ensures each was
   * found.
   */
  public LandaNiaTextTypefaceGroupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TattooTextTabLayout tlTab, @NonNull View vLine, @NonNull ViewPager2 vpTextTypeface) {
    this.root = rootView;
    this.tabLayout = tlTab;
    this.line = vLine;
    this.pager = vpTextTypeface;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LandaNiaTextTypefaceGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandaNiaTextTypefaceGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching lets the inflater fit the root's layout params to it; a
    // true attachToParent then requires parent to be non-null.
    View root = inflater.inflate(AppResources.Layout2.tattoo_note_text_typeface_group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandaNiaTextTypefaceGroupFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that lookup, so if tl_tab and vp_text_typeface
    // are both absent, the error names tl_tab.
    missingId: {
      id = AppResources.Id.tl_tab;
      TattooTextTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = AppResources.Id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = AppResources.Id.vp_text_typeface;
      ViewPager2 vpTextTypeface = ViewBindings.findChildViewById(rootView, id);
      if (vpTextTypeface == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top view is a ConstraintLayout.
      return new LandaNiaTextTypefaceGroupFragmentBinding((ConstraintLayout) rootView, tlTab,
          vLine, vpTextTypeface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
