/*
 * Binds the article list item layout. bind finds an ImageView and two MobilistenTextViews by ID
 * and stores them beside the ConstraintLayout root, which is kept twice, as rootView and as
 * constraintLayout. inflate always routes through bind, so a missing ID throws at creation.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemArticleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MobilistenTextView moodtracker;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MobilistenTextView textView;

  public SiqItemArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull MobilistenTextView moodtracker,
      @NonNull ConstraintLayout constraintLayout, @NonNull MobilistenTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.moodtracker = moodtracker;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when non-null, only supplies layout parameters until
    // addView runs for attachToParent true.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqItemArticle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.agent;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.moodTrackerText;
      MobilistenTextView moodtracker = ViewBindings.findChildViewById(rootView, id);
      if (moodtracker == null) {
        break missingId;
      }

      // The root is reused as the constraintLayout field instead of being looked up. The cast sits
      // between lookups, so a missing agent or moodTrackerText ID is reported before a root of the
      // wrong type would surface as ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.chartTitle;
      MobilistenTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // constraintLayout is passed for both parameters, so rootView and constraintLayout refer to
      // the same object.
      return new SiqItemArticleBinding(constraintLayout, imageView, moodtracker, constraintLayout,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
