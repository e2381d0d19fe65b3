/*
 * Binds the siq_dropdown_item_chipview layout, whose root is a CardView. bind resolves three
 * children by id, takes the root itself as chipCard, then resolves the label. It throws a
 * NullPointerException naming the first id it cannot find. Because chipCard is the cast root
 * rather than a looked-up child, root and chipCard are the same object in every binding bind
 * returns.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqDropdownItemChipviewBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Not looked up by id; bind fills it with the root view, so it is identical to root.
   */
  @NonNull
  public final CardView chipCard;

  @NonNull
  public final TextView labelText;

  public SiqDropdownItemChipviewBinding(@NonNull CardView root,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconView,
      @NonNull LinearLayout itemLayout, @NonNull CardView chipCard, @NonNull TextView labelText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.itemLayout = itemLayout;
    this.chipCard = chipCard;
    this.labelText = labelText;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static SiqDropdownItemChipviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqDropdownItemChipviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The root is added to it afterwards when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.siq_dropdown_item_chipview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqDropdownItemChipviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup sets id before searching, so if siq_chip_content is found but siq_chip_icon is
      // not, the error names siq_chip_icon and the item and label are never searched.
      id = R.id.siq_chip_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.siq_chip_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.siq_chip_item;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Cast here, between lookups, so a non-CardView root throws ClassCastException before the
      // label is checked. No id is assigned here, so a failure after this point can only be
      // siq_chip_label.
      CardView chipCard = (CardView) rootView;

      id = R.id.siq_chip_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, giving the same CardView as chipCard.
      return new SiqDropdownItemChipviewBinding((CardView) rootView, contentLayout, iconView,
          itemLayout, chipCard, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
