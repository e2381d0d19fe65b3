/*
 * Binds one row of the more_language_item layout: a LinearLayout root with a MaterialTextView and
 * a divider view. A row is built either by inflating the layout, optionally into a parent such as
 * a list container, or by binding an already inflated root. Both ways go through bind, which
 * checks the text view first and the divider second. Only the first missing child is reported.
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
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

public final class MoreLanguageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textView;

  /**
   * Typed as plain View because its lookup applies no cast, so any view class carrying the divider
   * ID satisfies it.
   */
  @NonNull
  public final View dividerView;

  public MoreLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.dividerView = dividerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent false the caller adds the row
    // itself, and with true a null parent fails at addView.
    View root = inflater.inflate(R.layout.more_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreLanguageItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.textView;
      // If the view under R.id.textView is not a MaterialTextView, the cast throws
      // ClassCastException rather than taking the missing-view path.
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // No cast is applied here, so this lookup can fail only by returning null.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new MoreLanguageItemBinding((LinearLayout) rootView, textView, dividerView);
    }
    // If textView was found but the divider was not, id is R.id.dividerView at this point, so the
    // message names the divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
