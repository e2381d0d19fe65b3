/*
 * Binds a template item layout with a ConstraintLayout root and four required children: a nested
 * ConstraintLayout, a CardView, a thumbnail image and a circular progress view. inflate hands the
 * inflated root to bind. bind resolves the children in field order and builds the binding only if
 * all four exist; the first missing one aborts with an exception naming its id.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.progress.CircularProgressView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MaterialTemplateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child layout found by the id clipAlbumItem, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout clipAlbumItem;

  @NonNull
  public final CardView mtItemCard;

  @NonNull
  public final ImageView mtItemThumbnail;

  @NonNull
  public final CircularProgressView progressBar;

  public MaterialTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clipAlbumItem, @NonNull CardView mtItemCard,
      @NonNull ImageView mtItemThumbnail, @NonNull CircularProgressView progressBar) {
    this.rootView = rootView;
    this.clipAlbumItem = clipAlbumItem;
    this.mtItemCard = mtItemCard;
    this.mtItemThumbnail = mtItemThumbnail;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than parent, so bind searches the
    // item's own tree; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.material_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialTemplateItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.clipAlbumItem;
      ConstraintLayout clipAlbumItem = ViewBindings.findChildViewById(rootView, id);
      if (clipAlbumItem == null) {
        break missingId;
      }

      id = R.id.mtItemCard;
      CardView mtItemCard = ViewBindings.findChildViewById(rootView, id);
      if (mtItemCard == null) {
        break missingId;
      }

      id = R.id.mtItemThumbnail;
      ImageView mtItemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (mtItemThumbnail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise ClassCastException follows even though
      // all four children were found.
      return new MaterialTemplateItemBinding((ConstraintLayout) rootView, clipAlbumItem, mtItemCard,
          mtItemThumbnail, progressBar);
    }
    // Example: a layout without progressBar passes three lookups, breaks on the fourth, and
    // reports progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
