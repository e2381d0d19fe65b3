/*
 * View binding for the benefits_item layout, holding its root ConstraintLayout, an icon ImageView
 * and a text view. bind requires both children and throws, naming the first missing ID, if either
 * is absent.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public final class BenefitsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialTextView textView;

  public BenefitsItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
      @NonNull MaterialTextView textView) {
    this.root = root;
    this.iconImage = iconImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static BenefitsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so bind always gets the item's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.benefits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up under R.id.refuseHomePage. If the layout lacks that ID, bind throws.
      id = R.id.refuseHomePage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The text view comes from R.id.benefitText.
      id = R.id.benefitText;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new BenefitsItemBinding((ConstraintLayout) rootView, iconImage, textView);
    }
    // Reached only through a break, so id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
