/*
 * Holds direct references to the views of the ai_draw_cue_word_item layout, which are a
 * FrameLayout root and one MaterialTextView. Either inflate overload builds the layout and hands
 * its root to bind. bind looks up the text view by ID and throws if it is absent, so a binding
 * that gets constructed never carries a null view.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WelnoTiaCueWordItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView cueWordView;

  public WelnoTiaCueWordItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView tvCueWord) {
    this.rootView = rootView;
    this.cueWordView = tvCueWord;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaCueWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelnoTiaCueWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent to build the root's
    // layout params while still returning the root itself rather than the parent.
    View root = inflater.inflate(res.R.layout.ai_draw_cue_word_item, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so parent must be non-null whenever attachToParent is
      // true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelnoTiaCueWordItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = res.R.id.tv_cue_word;
      MaterialTextView cueWordView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (cueWordView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of another type fails with
      // ClassCastException rather than the NullPointerException below.
      return new WelnoTiaCueWordItemBinding((FrameLayout) rootView, cueWordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
