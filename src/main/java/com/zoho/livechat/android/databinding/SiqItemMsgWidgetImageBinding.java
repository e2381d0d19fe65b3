/*
 * Holds typed references to the views of an inflated layout whose root is a ConstraintLayout: a
 * separator, a CardView, a RecyclerView, three ImageViews, three LinearLayouts, two TextViews and
 * two RelativeLayouts. Both inflate methods end in bind, which finds each child by id in a fixed
 * order and throws on the first one absent; the constructor only stores the results. Several field
 * names differ from the ids they are read from, so the lookups in bind are where to check which
 * view a field holds.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemMsgWidgetImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  /**
   * cardView is read from the id imageWidgetCard, and imageView below from widgetIcon, the same id
   * the email and name bindings use for their iconView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * rootAlias is the root itself, cast in bind, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout containerLayout2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout containerLayout3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * rootAlias sits in the middle of the parameter list, matching bind's call; because several
   * parameters share a type, the argument order in bind must match this list, since a swap still
   * compiles.
   */
  public SiqItemMsgWidgetImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separatorView, @NonNull CardView cardView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout containerLayout,
      @NonNull ConstraintLayout rootAlias, @NonNull ImageView imageView2,
      @NonNull LinearLayout containerLayout2, @NonNull TextView textView,
      @NonNull LinearLayout containerLayout3, @NonNull TextView textView2,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView3,
      @NonNull RelativeLayout relativeLayout2) {
    this.rootView = rootView;
    this.separatorView = separatorView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.rootAlias = rootAlias;
    this.imageView2 = imageView2;
    this.containerLayout2 = containerLayout2;
    this.textView = textView;
    this.containerLayout3 = containerLayout3;
    this.textView2 = textView2;
    this.relativeLayout = relativeLayout;
    this.imageView3 = imageView3;
    this.relativeLayout2 = relativeLayout2;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment; the caller attaches the
   * returned root.
   */
  @NonNull
  public static SiqItemMsgWidgetImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemMsgWidgetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, so LayoutParams come from parent while bind
    // still receives the layout root; attachToParent true requires a non-null parent for the
    // addView call.
    View view = inflater.inflate(com.zoho.livechat.android.ResourceIds.LayoutIds.siqItemMsgWidgetImage, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SiqItemMsgWidgetImageBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early reports the id of the first view that was not found.
    missingId: {
      // Order: separator, card, icon, recycler, first container, then the root cast, then the
      // remaining eight views.
      id = com.zoho.livechat.android.ResourceIds.ViewIds.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetCard;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.widgetIcon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetContainer;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The cast sits between lookups: if the root is not a ConstraintLayout, ClassCastException
      // is thrown here even when a later view such as imageWidgetImage2 is also absent, so that
      // view is never reported.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;
      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetImage2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetContainer2;
      LinearLayout containerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout2 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetContainer3;
      LinearLayout containerLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout3 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetText2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetRelativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetImage3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = com.zoho.livechat.android.ResourceIds.ViewIds.imageWidgetRelativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed; each local goes to the constructor parameter of
      // the same name.
      return new SiqItemMsgWidgetImageBinding((ConstraintLayout) rootView, separatorView, cardView,
          imageView, recyclerView, containerLayout, rootAlias, imageView2, containerLayout2,
          textView, containerLayout3, textView2, relativeLayout, imageView3, relativeLayout2);
    }
    // id still holds the failing lookup; for example, if every view through imageWidgetText is
    // found but imageWidgetContainer3 is not, the message ends with imageWidgetContainer3's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
