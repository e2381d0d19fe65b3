/*
 * Gives typed access to the views of the greeting_card_activity layout: a styled text editor, a
 * fragment container, a frame, an image, a scroll view and the toolbar. inflate builds the view
 * tree and hands its root to bind. bind searches beneath that root for each id in turn and stops
 * at the first one that is missing, throwing an exception that names it. When it succeeds, the
 * binding holds the six child views plus the RelativeLayout root, so callers can use the fields
 * without checks.
 */
package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.textstyle.view.widget.StyledEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class GreetingCardActivityBinding implements ViewBinding {
  /**
   * bind casts the supplied root to RelativeLayout, so the layout's top element must be that type
   * or binding fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StyledEditText editText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PrintToolbar toolbar;

  public GreetingCardActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledEditText editText, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull ScrollView scrollView, @NonNull PrintToolbar toolbar) {
    this.rootView = rootView;
    this.editText = editText;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreetingCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static GreetingCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; parent only lends its layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.greeting_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetingCardActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in constructor order. For example, if frame_layout and toolbar were both absent,
    // only frame_layout would be named, because the block is left at the first null.
    missingId: {
      id = R.id.greeting_card_edit_text;
      StyledEditText editText = (StyledEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // fragment_container, frame_layout, image_view, scroll_view and toolbar are id names that
      // other bindings in this package also look up. Each search is limited to the root passed in,
      // so they do not interfere.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Reordering the lookups above
      // changes only which missing id is reported first, not this call.
      return new GreetingCardActivityBinding((RelativeLayout) rootView, editText, fragmentContainer,
          frameLayout, imageView, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
