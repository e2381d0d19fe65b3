/*
 * Binds note_border_panel_fragment, whose root is a SwipeUpInterceptConstraintLayout holding a
 * NewMaterialTabLayout and a ViewPager2, to typed fields. inflate creates the view tree and passes
 * the root to bind, which looks up the tab layout and the pager by id and builds the binding,
 * throwing with the resource name if either one is missing.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.tablayout.NewMaterialTabLayout;
import com.landarix.note.view.widget.SwipeUpInterceptConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteBorderPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final SwipeUpInterceptConstraintLayout rootView;

  @NonNull
  public final NewMaterialTabLayout tlTab;

  @NonNull
  public final ViewPager2 vpBorderGroup;

  public NoteBorderPanelFragmentBinding(@NonNull SwipeUpInterceptConstraintLayout rootView,
      @NonNull NewMaterialTabLayout tlTab, @NonNull ViewPager2 vpBorderGroup) {
    this.rootView = rootView;
    this.tlTab = tlTab;
    this.vpBorderGroup = vpBorderGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public SwipeUpInterceptConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static NoteBorderPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteBorderPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; addView does so when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(ResourceIds.Layout.note_border_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteBorderPanelFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break it names the missing view; tl_tab is
    // checked before vp_border_group.
    missingId: {
      id = ResourceIds.Id.tl_tab;
      NewMaterialTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = ResourceIds.Id.vp_border_group;
      ViewPager2 vpBorderGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpBorderGroup == null) {
        break missingId;
      }

      // The root must be the custom layout type, or this cast throws ClassCastException.
      return new NoteBorderPanelFragmentBinding((SwipeUpInterceptConstraintLayout) rootView, tlTab, vpBorderGroup);
    }
    // Resolves the id's resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
