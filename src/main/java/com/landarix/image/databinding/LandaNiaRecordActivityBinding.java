/*
 * Binds the record screen's layout. inflate loads the layout resource and passes its root to bind,
 * which looks up the tab indicator, the included manage bar, the tab layout, the toolbar and the
 * pager by id, in that order. The manage bar is found as a plain view and wrapped in its own
 * binding. bind throws a NullPointerException naming the first id with no matching descendant, so
 * every field of a returned instance is set.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LandaNiaRecordActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageTabLayoutIndicator indicator;

  /**
   * A nested binding for the included layout whose root carries the manageBar id, not a view
   * itself.
   */
  @NonNull
  public final ThemeManageBarIncludeBinding manageBar;

  @NonNull
  public final SelectedBoldTabLayout tlHistoryType;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final ViewPager2 vpRecord;

  public LandaNiaRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageTabLayoutIndicator indicator, @NonNull ThemeManageBarIncludeBinding manageBar,
      @NonNull SelectedBoldTabLayout tlHistoryType, @NonNull ThemeToolbar toolbar,
      @NonNull ViewPager2 vpRecord) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.manageBar = manageBar;
    this.tlHistoryType = tlHistoryType;
    this.toolbar = toolbar;
    this.vpRecord = vpRecord;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandaNiaRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandaNiaRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs. parent, if
    // given, only supplies layout params until the manual addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(AppResources. Layout2.tattoo_note_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandaNiaRecordActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break out of the block the error can name the
    // missing view.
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
      // Any exception from the nested bind propagates out of this method unchanged.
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

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LandaNiaRecordActivityBinding((ConstraintLayout) rootView, indicator, binding_manageBar, tlHistoryType, toolbar, vpRecord);
    }
    // getResourceName maps the failing id to its full resource name. For example, if only vpRecord
    // is absent, the first four lookups succeed and the message names vpRecord's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
