/*
 * Maps the siq_widget_actions_item layout onto typed fields. inflate builds the tree, and bind
 * finds a TextView, a ProgressBar, a plain view and a LinearLayout beneath the root. It then
 * stores them with the LinearLayout root in a holder whose fields are final. Lookups run in a
 * fixed order, and the first absent child aborts creation with its resource name.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Widget actions item
 */
public final class SiqWidgetActionsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout parentBtn;

  public SiqWidgetActionsItemBinding(@NonNull LinearLayout root,
      @NonNull TextView textViewTitle, @NonNull ProgressBar progressBar,
      @NonNull View bottomDivider, @NonNull LinearLayout parentBtn) {
    this.root = root;
    this.textViewTitle = textViewTitle;
    this.progressBar = progressBar;
    this.bottomDivider = bottomDivider;
    this.parentBtn = parentBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqWidgetActionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqWidgetActionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params at this point. The addView below attaches the view
    // when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.siq_widget_actions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqWidgetActionsItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.parent_btn;
      LinearLayout parentBtn = ViewBindings.findChildViewById(rootView, id);
      if (parentBtn == null) {
        break missingId;
      }

      // All four lookups passed, so each field is non-null; the cast still requires the bound root
      // to be a LinearLayout.
      return new SiqWidgetActionsItemBinding((LinearLayout) rootView, textViewTitle, progressBar,
          bottomDivider, parentBtn);
    }
    // Both inflate overloads end in bind, so they surface this NullPointerException as well. By
    // then the view has already been inflated and, if requested, added to the parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
