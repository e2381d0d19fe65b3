package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import m.N_2;
import m.P_2;

/**
 * Holds the views of material_dynamic_fragment. contentLayout is the root itself, not a child, so
 * only five lookups can fail.
 */
public final class MaterialDynamicFragmentBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout contentLayout;

  @N_2
  public final ConstraintLayout emptyLayout;

  @N_2
  public final AppCompatImageView iconImage;

  @N_2
  public final LinearLayout listContainer;

  @N_2
  public final RecyclerView recyclerView;

  @N_2
  public final SmartRefreshLayout refreshLayout;

  public MaterialDynamicFragmentBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout contentLayout, @N_2 ConstraintLayout emptyLayout,
      @N_2 AppCompatImageView iconImage, @N_2 LinearLayout listContainer,
      @N_2 RecyclerView recyclerView, @N_2 SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.iconImage = iconImage;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  // Root view as seen through the binding interface.
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static MaterialDynamicFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static MaterialDynamicFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is manual. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.material_dynamic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static MaterialDynamicFragmentBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      // contentLayout is not looked up. It is the root cast to ConstraintLayout, so contentLayout
      // and rootView are the same object. This cast runs first, so a root of the wrong type throws
      // ClassCastException before any ID is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here, lookups stop at the first null, and id is left naming that view for the message
      // below.
      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // This looks up recycler_view, whereas MainActivityBinding uses main_recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The second root cast always succeeds, because the same cast already passed at the top of
      // the block.
      return new MaterialDynamicFragmentBinding((ConstraintLayout) rootView, contentLayout,
          emptyLayout, iconImage, listContainer, recyclerView, refreshLayout);
    }
    // Resolves the failing ID into its resource name. It throws Resources.NotFoundException if the
    // ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
