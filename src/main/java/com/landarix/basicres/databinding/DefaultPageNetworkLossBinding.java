/*
 * Wraps the root of the network-loss page layout, a ConstraintLayout with no bound children,
 * behind the ViewBinding interface. Both inflate overloads build the view tree and pass it to
 * bind, which checks the root and casts it. bind also works on a view that was inflated elsewhere.
 */
package com.landarix.basicres.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base2.MessageResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DefaultPageNetworkLossBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DefaultPageNetworkLossBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DefaultPageNetworkLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultPageNetworkLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params without attaching. The attach
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(MessageResources.LayoutRes.default_page_network_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPageNetworkLossBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new DefaultPageNetworkLossBinding((ConstraintLayout) rootView);
  }
}
