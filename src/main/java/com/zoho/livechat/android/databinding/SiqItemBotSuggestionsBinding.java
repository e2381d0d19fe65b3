/*
 * Wraps the siq_item_bot_suggestions layout in typed references to a CardView root and three child
 * views. Callers either inflate, which builds the tree and delegates to bind, or call bind on a
 * tree they already hold. Either way, bind fills every field or throws.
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

/**
 * Binds R.layout.siq_item_bot_suggestions. It has no separate container field, so the root is
 * reachable only through rootView and getRoot().
 */
public final class SiqItemBotSuggestionsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout suggestionsLayout;

  @NonNull
  public final MobilistenTextView suggestionText;

  @NonNull
  public final RelativeLayout actionLayout;

  public SiqItemBotSuggestionsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout suggestionsLayout, @NonNull MobilistenTextView suggestionText,
      @NonNull RelativeLayout actionLayout) {
    this.rootView = rootView;
    this.suggestionsLayout = suggestionsLayout;
    this.suggestionText = suggestionText;
    this.actionLayout = actionLayout;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemBotSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemBotSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request, so a non-null parent only shapes
    // layout params; requesting attachment with a null parent throws NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.siq_item_bot_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemBotSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike bindings that cast the root first, the CardView cast here happens only at
      // construction, so missing children are reported before a wrong root type.
      id = R.id.siq_bot_suggestions_layout;
      LinearLayout suggestionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLayout == null) {
        break missingId;
      }

      id = R.id.siq_bot_suggestions_text;
      MobilistenTextView suggestionText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.siq_bot_suggestions_action;
      RelativeLayout actionLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; a child of an unexpected type
      // would already have failed its cast with ClassCastException.
      return new SiqItemBotSuggestionsBinding((CardView) rootView, suggestionsLayout,
          suggestionText, actionLayout);
    }
    // For example, a layout lacking siq_bot_suggestions_text leaves the block with id set to
    // R.id.siq_bot_suggestions_text, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
