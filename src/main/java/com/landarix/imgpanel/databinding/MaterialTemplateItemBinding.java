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

import m.N_2;
import m.P_2;

/**
 * Holds the views of material_template_item. The root and clipAlbumItem are separate
 * ConstraintLayouts, and both are kept.
 */
public final class MaterialTemplateItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ConstraintLayout clipAlbumItem;

  @N_2
  public final CardView mtItemCard;

  @N_2
  public final ImageView mtItemThumbnail;

  @N_2
  public final CircularProgressView progressBar;

  public MaterialTemplateItemBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout clipAlbumItem, @N_2 CardView mtItemCard,
      @N_2 ImageView mtItemThumbnail, @N_2 CircularProgressView progressBar) {
    this.rootView = rootView;
    this.clipAlbumItem = clipAlbumItem;
    this.mtItemCard = mtItemCard;
    this.mtItemThumbnail = mtItemThumbnail;
    this.progressBar = progressBar;
  }

  /**
   * Returns the same object as getRoot(), typed only as View.
   */
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static MaterialTemplateItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @N_2
  public static MaterialTemplateItemBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static MaterialTemplateItemBinding bind(@N_2 View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Lookups stop at the first missing view. For example, if mtItemCard is absent, neither
    // mtItemThumbnail nor progressBar is checked.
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

      // progressBar is a CircularProgressView, so the layout must declare that type under this id.
      id = R.id.progressBar;
      CircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MaterialTemplateItemBinding((ConstraintLayout) rootView, clipAlbumItem, mtItemCard,
          mtItemThumbnail, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
