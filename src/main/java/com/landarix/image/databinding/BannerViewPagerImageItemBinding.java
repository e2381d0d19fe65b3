package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.landarix.image.wide.view.widget.CornerImageView;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Holds R.layout.banner_view_pager_image_item, whose root must be a RelativeLayout containing the
 * CornerImageView found below.
 */
public final class BannerViewPagerImageItemBinding implements ViewBinding {
  @N_2
  public final RelativeLayout rootView;

  @N_2
  public final CornerImageView bannerImage;

  public BannerViewPagerImageItemBinding(@N_2 RelativeLayout rootView,
      @N_2 CornerImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @N_2
  public static BannerViewPagerImageItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static BannerViewPagerImageItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here. Attaching waits for addView.
    View root = inflater.inflate(R.layout.banner_view_pager_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static BannerViewPagerImageItemBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The lookup uses this id. The field name bannerImage plays no part.
      id = R.id.welcomeSuccessEdit;
      CornerImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a wrong root type gives a ClassCastException rather
      // than the missing-view error.
      return new BannerViewPagerImageItemBinding((RelativeLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
