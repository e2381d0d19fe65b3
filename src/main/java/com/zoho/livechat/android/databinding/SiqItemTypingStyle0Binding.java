/*
 * Maps the siq_item_typing_style_0 layout onto typed fields. inflate builds the view tree, and
 * bind finds the three dot views and stores them with the root in a holder whose fields are final.
 * The root is stored twice, in root and in typingContainer, so both fields name the same
 * LinearLayout. Creation stops as soon as any dot is absent, with the missing view's resource
 * name.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Typing indicator layout, style 0
 */
public final class SiqItemTypingStyle0Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View typingDot1;

  @NonNull
  public final View typingDot2;

  @NonNull
  public final View typingDot3;

  /**
   * The root view itself.
   */
  @NonNull
  public final LinearLayout typingContainer;

  public SiqItemTypingStyle0Binding(@NonNull LinearLayout root, @NonNull View typingDot1,
      @NonNull View typingDot2, @NonNull View typingDot3, @NonNull LinearLayout typingContainer) {
    this.root = root;
    this.typingDot1 = typingDot1;
    this.typingDot2 = typingDot2;
    this.typingDot3 = typingDot3;
    this.typingContainer = typingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqItemTypingStyle0Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root is left detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemTypingStyle0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the inflater only uses parent for layout params. When
    // attachToParent is true the code adds the view itself, which needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_item_typing_style_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemTypingStyle0Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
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

      // No lookup is needed for the container: it is the bound root, cast again, so
      // typingContainer == root holds for every instance made by bind.
      LinearLayout typingContainer = (LinearLayout) rootView;

      return new SiqItemTypingStyle0Binding((LinearLayout) rootView, typingDot1, typingDot2,
          typingDot3, typingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
