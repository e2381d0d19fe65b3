/*
 * Holds typed references to the views of the ai_cutout_material_template_fragment layout: a
 * ConstraintLayout root with an image, a recycler list and a ViewPager2. A caller gets an instance
 * from inflate, which inflates the layout and hands the root to bind, or by calling bind on a root
 * it already has. bind looks up each child by id in a fixed order and builds the object only when
 * all three exist, so every field is non-null once an instance is returned.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AiCutoutMaterialTemplateFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 pager;

  public AiCutoutMaterialTemplateFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull RecyclerView recyclerView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AiCutoutMaterialTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiCutoutMaterialTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, while
    // attachToParent stays false here so that adding the view happens in the next step; true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.ai_cutout_material_template_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiCutoutMaterialTemplateFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The field is called recyclerView but the lookup uses the id materialRecyclerView; if
      // either is renamed, the layout id and this line must still match.
      id = R.id.materialRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.materialPager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new AiCutoutMaterialTemplateFragmentBinding((ConstraintLayout) rootView, image,
          recyclerView, pager);
    }
    // id still holds the last id tried, so if only the pager is absent the message names the
    // materialPager resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
