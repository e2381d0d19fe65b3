package com.landarix.lw.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import m.N_2;
import m.P_2;

import resources.R;

/**
 * Binding for lw_sticker_series_list_fragment, whose FrameLayout root holds one required list.
 */
public final class LwStickerSeriesListFragmentBinding implements ViewBinding {
  @N_2
  public final FrameLayout root;

  @N_2
  public final RecyclerView stickerList;

  public LwStickerSeriesListFragmentBinding(@N_2 FrameLayout rootView,
      @N_2 RecyclerView rvStickerList) {
    this.root = rootView;
    this.stickerList = rvStickerList;
  }

  @N_2
  public FrameLayout getRoot() {
    return root;
  }

  @N_2
  public View C() {
    return root;
  }

  @N_2
  public static LwStickerSeriesListFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @N_2
  public static LwStickerSeriesListFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lw_sticker_series_list_fragment, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static LwStickerSeriesListFragmentBinding bind(@N_2 View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_sticker_list;
      RecyclerView stickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LwStickerSeriesListFragmentBinding((FrameLayout) rootView, stickerList);
    }
    // This is reached only when the list is absent, so the message names rv_sticker_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
