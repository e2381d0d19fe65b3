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
import m.N_2;
import m.P_2;

/**
 * Holds the tab strip, divider and pager of the typeface group screen. All four fields are
 * non-null once bind returns.
 */
public final class LandaNiaTextTypefaceGroupFragmentBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout root;

  @N_2
  public final TattooTextTabLayout tabLayout;

  @N_2
  public final View line;

  @N_2
  public final ViewPager2 pager;

  public LandaNiaTextTypefaceGroupFragmentBinding(@N_2 ConstraintLayout rootView,
      @N_2 TattooTextTabLayout tlTab, @N_2 View vLine, @N_2 ViewPager2 vpTextTypeface) {
    this.root = rootView;
    this.tabLayout = tlTab;
    this.line = vLine;
    this.pager = vpTextTypeface;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @N_2
  public static LandaNiaTextTypefaceGroupFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static LandaNiaTextTypefaceGroupFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; attaching happens below so bind sees the inflated
    // root.
    View root = inflater.inflate(AppResources.Layout2.tattoo_note_text_typeface_group_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in order tab, line, pager. The first null one is named in the exception, and
   * rootView must be a ConstraintLayout.
   */
  @N_2
  public static LandaNiaTextTypefaceGroupFragmentBinding bind(@N_2 View rootView) {
    int id;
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

      return new LandaNiaTextTypefaceGroupFragmentBinding((ConstraintLayout) rootView, tlTab,
          vLine, vpTextTypeface);
    }
    // id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
