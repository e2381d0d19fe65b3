/*
 * Binds the loading dialog layout: a FrameLayout root with an icon ImageView, a Lottie animation
 * view and a message MaterialTextView. Inflation always ends in bind, which finds the three
 * children by id in a fixed order. It builds the binding only when all three are found; otherwise
 * it throws with the resource name of the first missing id.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final MaterialTextView message;

  public LoadingDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull LottieAnimationView animation, @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.icon = icon;
    this.animation = animation;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflating, so the parent can supply layout params while the
    // root stays detached.
    View root = inflater.inflate(MessageResources.LayoutRes.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the order icon, animation, message. If both the animation and the message
      // are missing, the error names loading_animation, because id still holds it when the block
      // is left.
      id = MessageResources.IdRes.loading_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = MessageResources.IdRes.loading_animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = MessageResources.IdRes.message_text;
      // The message field is bound to the message_text id, the same id that the load-more binding
      // uses for its text.
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new LoadingDialogBinding((FrameLayout) rootView, icon, animation, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is reached only through a break, so id always holds one of the three ids above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
