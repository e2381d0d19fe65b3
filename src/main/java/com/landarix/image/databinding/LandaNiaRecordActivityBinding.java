package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.databinding.ThemeManageBarIncludeBinding;
import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;
import com.landarix.basicres.view.widget.tablayout.SelectedBoldTabLayout;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import m.N_2;
import m.P_2;

/**
 * Holds the views of tattoo_note_record_activity. bind returns only when all four views and the
 * manageBar include are found; otherwise it throws.
 */
public final class LandaNiaRecordActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ImageTabLayoutIndicator indicator;

  @N_2
  public final ThemeManageBarIncludeBinding manageBar;

  @N_2
  public final SelectedBoldTabLayout tlHistoryType;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final ViewPager2 vpRecord;

  public LandaNiaRecordActivityBinding(@N_2 ConstraintLayout rootView,
      @N_2 ImageTabLayoutIndicator indicator, @N_2 ThemeManageBarIncludeBinding manageBar,
      @N_2 SelectedBoldTabLayout tlHistoryType, @N_2 ThemeToolbar toolbar,
      @N_2 ViewPager2 vpRecord) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.manageBar = manageBar;
    this.tlHistoryType = tlHistoryType;
    this.toolbar = toolbar;
    this.vpRecord = vpRecord;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static LandaNiaRecordActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent for layout params, then added by hand. attachToParent
   * true with a null parent throws NullPointerException.
   */
  @N_2
  public static LandaNiaRecordActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources. Layout2.tattoo_note_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LandaNiaRecordActivityBinding bind(@N_2 View rootView) {
    int id;
    // Leaving this block early means the view with the current id is missing.
    missingId: {
      id = AppResources. Id.indicator;
      ImageTabLayoutIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = AppResources. Id.manageBar;
      View manageBar = ViewBindings.findChildViewById(rootView, id);
      if (manageBar == null) {
        break missingId;
      }
      // manageBar is an included layout bound by its own binding, which can throw for its own
      // missing children.
      ThemeManageBarIncludeBinding binding_manageBar = ThemeManageBarIncludeBinding.bind(manageBar);

      id = AppResources. Id.tlHistoryType;
      SelectedBoldTabLayout tlHistoryType = ViewBindings.findChildViewById(rootView, id);
      if (tlHistoryType == null) {
        break missingId;
      }

      id = AppResources. Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources. Id.vpRecord;
      ViewPager2 vpRecord = ViewBindings.findChildViewById(rootView, id);
      if (vpRecord == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LandaNiaRecordActivityBinding((ConstraintLayout) rootView, indicator, binding_manageBar, tlHistoryType, toolbar, vpRecord);
    }
    // id holds the first lookup that failed, so only that view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
