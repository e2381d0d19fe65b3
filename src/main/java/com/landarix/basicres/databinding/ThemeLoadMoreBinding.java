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

import m.N_2;
import m.P_2;

/**
 * Typed handles to the views of the themeLoadMore layout, each set once by the constructor.
 */
public final class ThemeLoadMoreBinding implements ViewBinding{


	@N_2
	public final LottieAnimationView animationView;

	@N_2
	public final ConstraintLayout root;

	@N_2
	public final MaterialTextView messageText;

	public ThemeLoadMoreBinding(
	  @N_2 final ConstraintLayout root,
	  @N_2 final LottieAnimationView animationView,
	  @N_2 final MaterialTextView messageText)
	{
		this.root = root;
		this.animationView = animationView;
		this.messageText = messageText;
	}

@N_2
public static ThemeLoadMoreBinding bind(@N_2 View view) {
  // Holds the id being resolved, so a missing view can be reported by its name
  int id = MessageResources.IdRes.loadingAnimation;
  final LottieAnimationView animationViewField = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
  if (animationViewField != null) {
    // Reassigned before each lookup, so the thrown message names the first view missing, not the
    // last one tried.
    id = MessageResources.IdRes.loadMoreText;
    final MaterialTextView messageTextField = (MaterialTextView) ViewBindings.findChildViewById(view, id);
    if (messageTextField != null) {
      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ThemeLoadMoreBinding((ConstraintLayout) view, animationViewField, messageTextField);
    }
  }
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

@N_2
public static ThemeLoadMoreBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
  // Never attaches during inflation, so bind always gets the inflated root rather than the parent
  // that inflate would otherwise return.
  final View root = inflater.inflate(MessageResources.LayoutRes.themeLoadMore, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@N_2
public static ThemeLoadMoreBinding inflate(@N_2 LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@N_2
public View C() {
  return root;
}

@N_2
public ConstraintLayout getRoot() {
  return root;
}

}
