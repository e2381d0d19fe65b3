package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landarix.phomemo.R;

import m.N_2;
import m.P_2;

/**
 * Binding for sys_album_image_item with one required ImageView; no other child view is exposed.
 */
public final class SysAlbumImageItemBinding implements ViewBinding {
  @N_2
  public final ImageView imageView;

  @N_2
  public final LinearLayout rootView;

  public SysAlbumImageItemBinding(@N_2 LinearLayout rootView, @N_2 ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SysAlbumImageItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass attachToParent false when the caller's container adds the view itself, since true adds it
   * here immediately.
   */
  @N_2
  public static SysAlbumImageItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sys_album_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SysAlbumImageItemBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      // This is the only lookup; if it is absent, the exception names album_image_view. The root
      // must be a LinearLayout or the cast in the constructor call throws ClassCastException.
      id = R.id.album_image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new SysAlbumImageItemBinding((LinearLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
