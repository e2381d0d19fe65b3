/*
 * Maps the siq_item_typing_style_1 layout, three dots plus a text view, onto typed fields. Either
 * inflate overload builds the tree and passes its root to bind. bind looks the children up in a
 * fixed order (dot 1, 2, 3, then the text) and stops at the first absent one. typingContainer is
 * the same LinearLayout object as root, so changes made through either field act on one view.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Typing indicator layout, style 1, with a text next to the dots
 */
public final class SiqItemTypingStyle1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View typingDot1;

  @NonNull
  public final View typingDot2;

  @NonNull
  public final View typingDot3;

  @NonNull
  public final TextView typingText;

  /**
   * The root view itself.
   */
  @NonNull
  public final LinearLayout typingContainer;

  public SiqItemTypingStyle1Binding(@NonNull LinearLayout root, @NonNull View typingDot1,
      @NonNull View typingDot2, @NonNull View typingDot3, @NonNull TextView typingText,
      @NonNull LinearLayout typingContainer) {
    this.root = root;
    this.typingDot1 = typingDot1;
    this.typingDot2 = typingDot2;
    this.typingDot3 = typingDot3;
    this.typingText = typingText;
    this.typingContainer = typingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqItemTypingStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemTypingStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the view is added exactly once, by the explicit addView below,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.siq_item_typing_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemTypingStyle1Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id. For
    // example, a layout lacking only typing_text passes the three dot checks and reaches the throw
    // with id = R.id.typing_text.
    missingId: {
      id = R.id.typing_dot_1;
      View typingDot1 = ViewBindings.findChildViewById(rootView, id);
      if (typingDot1 == null) {
        break missingId;
      }

      id = R.id.typing_dot_2;
      View typingDot2 = ViewBindings.findChildViewById(rootView, id);
      if (typingDot2 == null) {
        break missingId;
      }

      id = R.id.typing_dot_3;
      View typingDot3 = ViewBindings.findChildViewById(rootView, id);
      if (typingDot3 == null) {
        break missingId;
      }

      id = R.id.typing_text;
      TextView typingText = ViewBindings.findChildViewById(rootView, id);
      if (typingText == null) {
        break missingId;
      }

      LinearLayout typingContainer = (LinearLayout) rootView;

      return new SiqItemTypingStyle1Binding((LinearLayout) rootView, typingDot1, typingDot2,
          typingDot3, typingText, typingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
