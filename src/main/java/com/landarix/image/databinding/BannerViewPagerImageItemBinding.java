/*
 * Wraps the banner_view_pager_image_item layout, whose RelativeLayout root holds one
 * CornerImageView. inflate creates the view tree, and bind finds that image by id, throwing a
 * NullPointerException with its resource name if the image is absent.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.landarix.image.wide.view.widget.CornerImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class BannerViewPagerImageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by bind under the id R.id.welcomeSuccessEdit.
   */
  @NonNull
  public final CornerImageView bannerImage;

  public BannerViewPagerImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewPagerImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, adds the root to parent only when attachToParent is true (parent
   * must then be non-null), and binds it.
   */
  @NonNull
  public static BannerViewPagerImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_view_pager_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the id reported on failure is always R.id.welcomeSuccessEdit. The
   * RelativeLayout cast of the root runs only after the image is found.
   */
  @NonNull
  public static BannerViewPagerImageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.welcomeSuccessEdit;
      CornerImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      return new BannerViewPagerImageItemBinding((RelativeLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
