/*
 * Binds the app_update_dialog layout, whose root is a CardView, to seven required child views held
 * in final public fields. inflate creates the view tree and hands it to bind. bind resolves the
 * children in a fixed order, from frame_layout through action_button, and stops at the first one
 * that is absent. The binding only holds references to the views and adds no behaviour of its own.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 应用更新对话框布局绑定类
 */
public final class AppUpdateDialogBinding implements ViewBinding {

  @NonNull
  public final CardView root;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView contentText;

  /**
   * Filled from the view with id message_text, not from an id named after the version, so the
   * layout must keep that id on this text view.
   */
  @NonNull
  public final AppCompatTextView versionText;

  @NonNull
  public final ShapeTextView actionButton;

  public AppUpdateDialogBinding(
      @NonNull CardView rootView,
      @NonNull FrameLayout frameLayout,
      @NonNull LottieAnimationView animationView,
      @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView versionText,
      @NonNull ShapeTextView actionButton) {
    this.root = rootView;
    this.frameLayout = frameLayout;
    this.animationView = animationView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.versionText = versionText;
    this.actionButton = actionButton;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can compute layout params. Attaching is done
    // separately below, so the same bind path runs either way. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw below with id left at the lookup that failed. For
    // example, if title_text is present but content_text is not, the exception names content_text
    // and no later lookup runs.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      AppCompatTextView contentText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.message_text;
      AppCompatTextView versionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.action_button;
      ShapeTextView actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // All seven children are non-null at this point. The CardView cast throws ClassCastException
      // if the layout's root is changed to another type.
      return new AppUpdateDialogBinding((CardView) rootView, frameLayout, animationView, imageView,
          titleText, contentText, versionText, actionButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
