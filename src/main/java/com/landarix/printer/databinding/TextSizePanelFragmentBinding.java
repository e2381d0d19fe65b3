/*
 * Gives typed access to the text-size panel layout, a FrameLayout root holding one ThemeSeekBar.
 * inflate builds the tree from the layout resource and bind checks that the seek bar is present,
 * throwing with its resource name if not.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.basicres.view.widget.ThemeSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class TextSizePanelFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A custom seek bar class from com.landarix.basicres; bind casts to it, so the layout element
   * with this id must be that class or a subclass.
   */
  @NonNull
  public final ThemeSeekBar sbTextSize;

  public TextSizePanelFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ThemeSeekBar sbTextSize) {
    this.rootView = rootView;
    this.sbTextSize = sbTextSize;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSizePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSizePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.textSizePanelFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSizePanelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.sbTextSize;
      ThemeSeekBar sbTextSize = (ThemeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbTextSize == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails; with only one lookup, a failure can
      // only name sbTextSize.
      return new TextSizePanelFragmentBinding((FrameLayout) rootView, sbTextSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
