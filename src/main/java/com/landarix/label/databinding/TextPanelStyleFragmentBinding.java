/*
 * View binding for the text style panel layout: inflate creates the layout and bind finds its nine
 * child views, failing fast when any is missing, then hands them to the constructor as typed
 * public fields, with getRoot returning the ConstraintLayout at the top.
 */
package com.landarix.label.databinding;

import app.label.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.phomemo.ui.label.labeledit.widget.TextSizeSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds the views of text_panel_style_fragment: text size, spacing steps, bold/underline/italic and the typefaces. */
public final class TextPanelStyleFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final TextSizeSeekBar textSizeSlider;
  @NonNull
  public final ImageView letterSpaceDecrease;
  @NonNull
  public final ImageView letterSpaceIncrease;
  @NonNull
  public final ImageView lineSpaceDecrease;
  @NonNull
  public final ImageView lineSpaceIncrease;
  @NonNull
  public final ImageView boldButton;
  @NonNull
  public final ImageView underlineButton;
  @NonNull
  public final ImageView italicButton;
  @NonNull
  public final RecyclerView typefaceList;

  public TextPanelStyleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextSizeSeekBar textSizeSlider, @NonNull ImageView letterSpaceDecrease,
      @NonNull ImageView letterSpaceIncrease, @NonNull ImageView lineSpaceDecrease,
      @NonNull ImageView lineSpaceIncrease, @NonNull ImageView boldButton,
      @NonNull ImageView underlineButton, @NonNull ImageView italicButton,
      @NonNull RecyclerView typefaceList) {
    this.rootView = rootView;
    this.textSizeSlider = textSizeSlider;
    this.letterSpaceDecrease = letterSpaceDecrease;
    this.letterSpaceIncrease = letterSpaceIncrease;
    this.lineSpaceDecrease = lineSpaceDecrease;
    this.lineSpaceIncrease = lineSpaceIncrease;
    this.boldButton = boldButton;
    this.underlineButton = underlineButton;
    this.italicButton = italicButton;
    this.typefaceList = typefaceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPanelStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root's layout params still come from parent, then
    // added by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.text_panel_style_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPanelStyleFragmentBinding bind(@NonNull View rootView) {
    // The order of these ids fixes the index each view gets in views, and the casts in the
    // constructor call below depend on it: textSizeSlider is index 0 and typefaceList index 8, so
    // inserting or moving an id means moving its cast too.
    int[] ids = {R.id.textSizeSlider, R.id.letterSpaceDecrease, R.id.letterSpaceIncrease,
        R.id.lineSpaceDecrease, R.id.lineSpaceIncrease, R.id.boldButton, R.id.underlineButton,
        R.id.italicButton, R.id.typefaceList};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Fails on the first missing id, naming its resource, so a layout without any of these
        // views cannot produce a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root itself must be a ConstraintLayout, and each found view must match its cast, or a
    // ClassCastException is thrown here.
    return new TextPanelStyleFragmentBinding((ConstraintLayout) rootView, (TextSizeSeekBar) views[0],
        (ImageView) views[1], (ImageView) views[2], (ImageView) views[3], (ImageView) views[4],
        (ImageView) views[5], (ImageView) views[6], (ImageView) views[7], (RecyclerView) views[8]);
  }
}
