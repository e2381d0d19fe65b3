/*
 * Gives typed access to a print-guider message layout: a RelativeLayout root holding an ImageView
 * and a TextView. Both inflate overloads build the view tree from the layout resource and pass it
 * to bind. bind looks up each child by id and either builds the binding or throws, naming the
 * first id it could not find. All fields are final and are set once in the constructor.
 */
package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WebpagePrintGuiderMessagePrintBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHelpPrintTriangle;

  @NonNull
  public final TextView tvMessage;

  public WebpagePrintGuiderMessagePrintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHelpPrintTriangle, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivHelpPrintTriangle = ivHelpPrintTriangle;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebpagePrintGuiderMessagePrintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root without a parent's layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebpagePrintGuiderMessagePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params suit it, but attaching is left to addView
    // below; a true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.webpage_print_guider_message_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebpagePrintGuiderMessagePrintBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      // Ids are tried in this order, so if both views are missing the triangle's id is the one
      // reported.
      id = R.id.iv_help_print_triangle;
      ImageView ivHelpPrintTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpPrintTriangle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view handed to bind is a RelativeLayout.
      return new WebpagePrintGuiderMessagePrintBinding((RelativeLayout) rootView,
          ivHelpPrintTriangle, tvMessage);
    }
    // id still holds the id whose lookup returned null, because each step sets id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
