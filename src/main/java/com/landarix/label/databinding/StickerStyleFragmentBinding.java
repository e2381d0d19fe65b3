/*
 * Binds the sticker_style_fragment layout, a ConstraintLayout root holding the ThemeSeekBar
 * sbStickerRatio, to final fields. inflate creates the root detached, attaches it on request, and
 * passes it to bind, which throws if the seek bar cannot be found.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landarix.basicres.view.widget.ThemeSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StickerStyleFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ThemeSeekBar sbStickerRatio;

  public StickerStyleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThemeSeekBar sbStickerRatio) {
    this.rootView = rootView;
    this.sbStickerRatio = sbStickerRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.sticker_style_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerStyleFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single lookup. If no view has this id, id stays set for the error message
      // below. A view of another class throws ClassCastException on assignment.
      id = R.id.sbStickerRatio;
      ThemeSeekBar sbStickerRatio = ViewBindings.findChildViewById(rootView, id);
      if (sbStickerRatio == null) {
        break missingId;
      }

      return new StickerStyleFragmentBinding((ConstraintLayout) rootView, sbStickerRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
