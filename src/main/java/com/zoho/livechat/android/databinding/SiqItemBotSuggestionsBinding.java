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

import m.N_2;
import m.P_2;

/**
 * Binds R.layout.siq_item_bot_suggestions. It has no separate container field, so the root is
 * reachable only through rootView, getRoot() and C().
 */
public final class SiqItemBotSuggestionsBinding implements ViewBinding {
  @N_2
  public final CardView rootView;

  @N_2
  public final LinearLayout suggestionsLayout;

  @N_2
  public final MobilistenTextView suggestionText;

  @N_2
  public final RelativeLayout actionLayout;

  public SiqItemBotSuggestionsBinding(@N_2 CardView rootView,
      @N_2 LinearLayout suggestionsLayout, @N_2 MobilistenTextView suggestionText,
      @N_2 RelativeLayout actionLayout) {
    this.rootView = rootView;
    this.suggestionsLayout = suggestionsLayout;
    this.suggestionText = suggestionText;
    this.actionLayout = actionLayout;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public CardView getRoot() {
    return rootView;
  }

  @N_2
  public static SiqItemBotSuggestionsBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqItemBotSuggestionsBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's LayoutParams from parent
    // without adding it. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.siq_item_bot_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqItemBotSuggestionsBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      // The root is not cast until construction. A root of another type fails with
      // ClassCastException only once all three ids are found.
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

      return new SiqItemBotSuggestionsBinding((CardView) rootView, suggestionsLayout,
          suggestionText, actionLayout);
    }
    // Names the first id, in the order checked above, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
