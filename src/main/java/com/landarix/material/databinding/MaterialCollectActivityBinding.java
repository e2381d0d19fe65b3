/*
 * Binds the views of a layout rooted in a ConstraintLayout: three inner ConstraintLayouts, an
 * ImageView, a NewMaterialTabLayout, a ThemeToolbar, two MaterialTextViews, two plain Views and a
 * ViewPager2. inflate builds the tree and passes it to bind, which looks up eleven children by id
 * in a fixed order. bind stores them in the final fields of a new instance. The first lookup that
 * returns null ends the search with an exception naming that id, so children after a missing one
 * are not checked.
 */
package com.landarix.material.databinding;

import material2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.tablayout.NewMaterialTabLayout;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialCollectActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cleanBar;

  @NonNull
  public final ConstraintLayout editBar;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ImageView cleanButton;

  @NonNull
  public final NewMaterialTabLayout tabLayout;

  @NonNull
  public final ThemeToolbar titleBar;

  @NonNull
  public final MaterialTextView selectAllButton;

  @NonNull
  public final MaterialTextView deleteButton;

  /**
   * Declared only as View, so bind accepts whatever view class carries this id; a caller needing a
   * more specific type must cast it.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final ViewPager2 viewPager;

  public MaterialCollectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cleanBar, @NonNull ConstraintLayout editBar,
      @NonNull ConstraintLayout thirdLayout, @NonNull ImageView cleanButton,
      @NonNull NewMaterialTabLayout tabLayout, @NonNull ThemeToolbar titleBar,
      @NonNull MaterialTextView selectAllButton, @NonNull MaterialTextView deleteButton,
      @NonNull View firstView, @NonNull View secondView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cleanBar = cleanBar;
    this.editBar = editBar;
    this.thirdLayout = thirdLayout;
    this.cleanButton = cleanButton;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.selectAllButton = selectAllButton;
    this.deleteButton = deleteButton;
    this.firstView = firstView;
    this.secondView = secondView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCollectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialCollectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the new root; the view is attached by addView
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.g2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCollectActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and each sets id before searching, so a break leaves id on
    // the failing lookup. Example: if the tab layout lookup returns null, the four earlier lookups
    // have already succeeded, id equals R.id.ns, and the remaining six are skipped.
    missingId: {
      id = R.id.P2;
      ConstraintLayout cleanBar = ViewBindings.findChildViewById(rootView, id);
      if (cleanBar == null) {
        break missingId;
      }

      id = R.id.f3;
      ConstraintLayout editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
        break missingId;
      }

      id = R.id.l3;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.H8;
      ImageView cleanButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanButton == null) {
        break missingId;
      }

      id = R.id.ns;
      // findChildViewById returns its result cast to the variable's type. A view of another class
      // under this id therefore makes the assignment throw ClassCastException rather than reach
      // the null check.
      NewMaterialTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ps;
      ThemeToolbar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wt;
      MaterialTextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.Tv;
      MaterialTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.bx;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.mx;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.Xx;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new MaterialCollectActivityBinding((ConstraintLayout) rootView, cleanBar,
          editBar, thirdLayout, cleanButton, tabLayout, titleBar, selectAllButton, deleteButton,
          firstView, secondView, viewPager);
    }
    // getResourceName gives the full package:type/entry name of id, which the message reports in
    // place of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
