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

import m.N_2;
import m.P_2;

/**
 * Binds one article item. constraintLayout is the root itself, not a child, so rootView and
 * constraintLayout always refer to the same object.
 */
public final class SiqItemArticleBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final ImageView imageView;

  @N_2
  public final MobilistenTextView moodtracker;

  @N_2
  public final ConstraintLayout constraintLayout;

  @N_2
  public final MobilistenTextView textView;

  public SiqItemArticleBinding(@N_2 ConstraintLayout rootView,
      @N_2 ImageView imageView, @N_2 MobilistenTextView moodtracker,
      @N_2 ConstraintLayout constraintLayout, @N_2 MobilistenTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.moodtracker = moodtracker;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
  }

  // Root view as required by the binding interface.
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static SiqItemArticleBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqItemArticleBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching. The add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.siqItemArticle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static SiqItemArticleBinding bind(@N_2 View rootView) {
    int id;
    // Lookup order is agent, then moodTrackerText, then chartTitle. That order decides which ID
    // the exception reports when several are absent.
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

      // No lookup here, because the root doubles as this field. A root of another type fails with
      // ClassCastException before chartTitle is checked, not with the missing-view exception.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.chartTitle;
      MobilistenTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SiqItemArticleBinding(constraintLayout, imageView, moodtracker, constraintLayout,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
