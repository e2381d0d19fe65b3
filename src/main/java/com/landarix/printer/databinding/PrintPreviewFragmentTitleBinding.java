/*
 * Binds the print_preview_fragment_title layout, a LinearLayout root holding one ImageView and one
 * TextView, to typed fields. The inflate methods inflate the layout and pass the root to bind.
 * bind looks up both children by id and throws a NullPointerException that names the first id it
 * cannot find.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class PrintPreviewFragmentTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under the id timeout and cast to ImageView.
   */
  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView titleText;

  public PrintPreviewFragmentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView helpIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.helpIcon = helpIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the inflated root rather than the parent;
    // addView attaches the root only when the caller asks for it.
    View root = inflater.inflate(R.layout.print_preview_fragment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewFragmentTitleBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and leaves id at the lookup that failed. If tv_title is absent, for
    // example, the message ends in id/tv_title.
    missingId: {
      id = R.id.timeout;
      ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PrintPreviewFragmentTitleBinding((LinearLayout) rootView, helpIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
