/*
 * Wraps the themeLoadMore layout, a ConstraintLayout holding a Lottie animation view and a text
 * view. The inflate overloads build the layout and pass its root to bind. bind looks up
 * loadingAnimation before loadMoreText and throws, naming the first one that is absent.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ThemeLoadMoreBinding implements ViewBinding{


	@NonNull
	public final LottieAnimationView animationView;

	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final MaterialTextView messageText;

	public ThemeLoadMoreBinding(
	  @NonNull final ConstraintLayout root,
	  @NonNull final LottieAnimationView animationView,
	  @NonNull final MaterialTextView messageText)
	{
		this.root = root;
		this.animationView = animationView;
		this.messageText = messageText;
	}

/**
 * Fields and ids have different names: animationView is found under loadingAnimation and
 * messageText under loadMoreText. The root itself is cast, not searched.
 */
@NonNull
public static ThemeLoadMoreBinding bind(@NonNull View view) {
  // Holds the id being resolved, so a missing view can be reported by its name
  int id = MessageResources.IdRes.loadingAnimation;
  final LottieAnimationView animationViewField = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
  if (animationViewField != null) {
    id = MessageResources.IdRes.loadMoreText;
    final MaterialTextView messageTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
    if (messageTextField != null) {
      return new ThemeLoadMoreBinding((ConstraintLayout) view, animationViewField, messageTextField);
    }
  }
  // Reached only when a lookup failed. getResourceName turns the stored id into its full
  // package:type/name form for the message.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

@NonNull
public static ThemeLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is created detached and attached next only when asked, so a true attachToParent needs
  // a non-null parent.
  final View root = inflater.inflate(MessageResources.LayoutRes.themeLoadMore, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ThemeLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public ConstraintLayout getRoot() {
  return root;
}

}
