/*
 * Binds the siq_dialog_fragment_location layout, rooted in a CoordinatorLayout, to fourteen typed
 * children, among them an androidx Toolbar, a RecyclerView, a Google Maps MapView and a CardView.
 * inflate always ends in bind, which looks up each child by id in constructor order and throws a
 * NullPointerException naming the first id that is missing. The binding only holds references; no
 * listener, adapter or map setup happens here.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqDialogFragmentLocationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout relativeLayoutOne;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final RelativeLayout relativeLayoutTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final LinearLayout layoutTwo;

  /**
   * Typed View, so a widget of any class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textThree;

  /**
   * Assigns the views without checks; the argument order matches the lookup order in bind, and the
   * two must change together.
   */
  public SiqDialogFragmentLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout layoutOne, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout relativeLayoutOne, @NonNull ImageView imageOne,
      @NonNull RelativeLayout relativeLayoutTwo, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull LinearLayout layoutTwo, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull MapView mapView, @NonNull ImageView imageTwo,
      @NonNull CardView cardView, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.layoutOne = layoutOne;
    this.toolbar = toolbar;
    this.relativeLayoutOne = relativeLayoutOne;
    this.imageOne = imageOne;
    this.relativeLayoutTwo = relativeLayoutTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.layoutTwo = layoutTwo;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.mapView = mapView;
    this.imageTwo = imageTwo;
    this.cardView = cardView;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqDialogFragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqDialogFragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns parent, and bind would then
    // be handed the wrong root.
    View root = inflater.inflate(R.layout.siq_dialog_fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqDialogFragmentLocationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.location_layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      // This id name also appears in the calender layout; the lookup only searches beneath this
      // rootView, so the two do not clash.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.relative_layout_one;
      RelativeLayout relativeLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutOne == null) {
        break missingId;
      }

      id = R.id.location_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.relative_layout_two;
      RelativeLayout relativeLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTwo == null) {
        break missingId;
      }

      id = R.id.location_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.location_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.location_layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // recyclerView reads recycle_view, imageTwo reads img_cross and textThree reads
      // sendLocation; the ids, not the field names, must match the layout.
      id = R.id.recycle_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The same cast rule applies here: a map widget of another class under map_view throws
      // ClassCastException instead of the missing-view error.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.img_cross;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.sendLocation;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast, and only after all fourteen
      // lookups have succeeded.
      return new SiqDialogFragmentLocationBinding((CoordinatorLayout) rootView, layoutOne, toolbar,
          relativeLayoutOne, imageOne, relativeLayoutTwo, textOne, textTwo, layoutTwo, divider,
          recyclerView, mapView, imageTwo, cardView, textThree);
    }
    // Example: if card_view is missing, the break leaves id at R.id.card_view, the message ends in
    // ":id/card_view", and sendLocation is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
