/*
 * Binds the privacy_policy_manager_activity layout: a ConstraintLayout root with a RecyclerView, a
 * ThemeToolbar and a TextView. Either inflate overload creates the view tree and passes its root
 * to bind. bind looks the three children up in order and throws a NullPointerException naming the
 * first missing ID. All fields are final and non-null once an instance exists.
 */
package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import resources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

public final class PrivacyPolicyManagerActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.cleanHis, not an ID matching the field name, so that ID must stay on the
   * RecyclerView in this layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Looked up by R.id.firstTextView and cast only to TextView, so any TextView subclass under that
   * ID passes.
   */
  @NonNull
  public final TextView textView;

  public PrivacyPolicyManagerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ThemeToolbar toolbar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; addView below attaches the root when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.privacy_policy_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyManagerActivityBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The list is checked first, then the toolbar, then the text; if only the text is absent,
      // the error names R.id.firstTextView.
      id = R.id.cleanHis;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new PrivacyPolicyManagerActivityBinding((ConstraintLayout) rootView, recyclerView,
          toolbar, textView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the full
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
