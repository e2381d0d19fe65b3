/*
 * Binds the image detail head layout, which is inflated into a caller-supplied parent rather than
 * into a root of its own. inflate adds the layout's views to parent and binds against parent, so
 * the binding's root is that parent. bind finds the title under head_text and the pager under
 * view_pager, and throws naming the first missing id.
 */
package com.landarix.community.databinding;

import community.ParamsUtil;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;

public final class ImageDetailHeadBinding implements ViewBinding {
  /**
   * Typed View because it is whatever view bind received, which for inflate is the parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The pager comes from the constructor parameter systemBt.
   */
  public ImageDetailHeadBinding(@NonNull View rootView, @NonNull MaterialTextView title,
      @NonNull ViewPager2 systemBt) {
    this.rootView = rootView;
    this.title = title;
    this.pager = systemBt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists, because the inflated views are added to parent.
   */
  @NonNull
  public static ImageDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge layout: inflated straight into the parent, which then acts as the root.
    inflater.inflate(ParamsUtil.layout.image_detail_head, parent);
    // bind receives parent, so lookups run across all of parent's descendants, including any views
    // it held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static ImageDetailHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = ParamsUtil.id.head_text;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ParamsUtil.id.view_pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // rootView is not cast, so any view type is accepted as the root.
      return new ImageDetailHeadBinding(rootView, title, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
