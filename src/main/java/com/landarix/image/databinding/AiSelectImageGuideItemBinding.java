/*
 * Binds the layout AppResources.Layout2.ai_select_image_guide_item to typed references for its
 * root ConstraintLayout and five child views. Both inflate methods end in bind, and a caller can
 * also pass an already inflated view straight to bind. bind resolves every child by id before the
 * constructor runs, so a binding object exists only once all five views were found. Otherwise bind
 * throws and names the first id that was absent.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

public final class AiSelectImageGuideItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ConstraintLayout clWrapper;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final AppCompatTextView tvText;

  public AiSelectImageGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clText, @NonNull ConstraintLayout clWrapper,
      @NonNull ImageView ivIcon, @NonNull RoundedImageView ivImage,
      @NonNull AppCompatTextView tvText) {
    this.root = rootView;
    this.clText = clText;
    this.clWrapper = clWrapper;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.tvText = tvText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AiSelectImageGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSelectImageGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false so inflate returns this layout's own root rather than the parent. A true
    // attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.ai_select_image_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiSelectImageGuideItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // not found. For example, if clText is found but clWrapper is not, the message carries the
    // resource name of AppResources.Id.clWrapper.
    int id;
    missingId: {
      id = AppResources.Id.clText;
      ConstraintLayout clText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = AppResources.Id.clWrapper;
      ConstraintLayout clWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clWrapper == null) {
        break missingId;
      }

      id = AppResources.Id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.Id.ivImage;
      RoundedImageView ivImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.Id.tvText;
      AppCompatTextView tvText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The unchecked cast makes a root that is
      // not a ConstraintLayout fail with ClassCastException.
      return new AiSelectImageGuideItemBinding((ConstraintLayout) rootView, clText, clWrapper,
          ivIcon, ivImage, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
