/*
 * Wraps the siq_item_bot_skip layout, whose root is a CardView, in typed references to three child
 * views. The inflate overloads produce the view tree and pass it to bind. bind resolves the
 * children in order and throws a NullPointerException naming the first absent id.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemBotSkipBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView; bind assigns both from one cast of the root.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MobilistenTextView messageText;

  @NonNull
  public final RelativeLayout actionLayout;

  public SiqItemBotSkipBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull LinearLayout contentLayout, @NonNull MobilistenTextView messageText,
      @NonNull RelativeLayout actionLayout) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.actionLayout = actionLayout;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemBotSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemBotSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.siq_item_bot_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemBotSkipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a non-CardView root fails with ClassCastException before any
      // child lookup runs.
      CardView container = (CardView) rootView;

      // Each id is assigned before its lookup, so the error path can report which view was
      // missing.
      id = R.id.siq_bot_skip_content;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.siq_bot_skip_text;
      MobilistenTextView messageText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.siq_bot_skip_action;
      RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      return new SiqItemBotSkipBinding((CardView) rootView, container, contentLayout, messageText,
          actionLayout);
    }
    // getResourceName turns the remembered id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
