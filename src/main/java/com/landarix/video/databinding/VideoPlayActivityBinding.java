/*
 * Keeps typed references to the views of the video play layout. The layout has a ConstraintLayout
 * root and sixteen children: a Lottie animation, a button, three Groups, play and fullscreen
 * images, a seek bar, five text views, two plain views and a TextureView for video frames. inflate
 * builds the layout and passes its root to bind. bind looks up each child by id and builds the
 * binding only when all of them are found; otherwise it throws. Callers use inflate for a new view
 * tree or bind for a root that already exists, and getRoot hands back that root.
 */
package com.landarix.video.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import video.R;

public final class VideoPlayActivityBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view given to bind. getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton button;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group groupControls;

  @NonNull
  public final Group groupProgress;

  @NonNull
  public final Group groupOverlay;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageFullscreen;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final MaterialTextView textCurrentTime;

  @NonNull
  public final MaterialTextView textTotalTime;

  @NonNull
  public final MaterialTextView textTitle;

  @NonNull
  public final MaterialTextView textSpeed;

  @NonNull
  public final MaterialTextView textDuration;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewBottom;

  /**
   * Surface for video frames. Every field here is non-null, because bind throws before
   * construction if any view is missing.
   */
  @NonNull
  public final TextureView textureVideo;

  public VideoPlayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton button,
      @NonNull Group groupControls, @NonNull Group groupProgress, @NonNull Group groupOverlay,
      @NonNull ImageView imagePlay, @NonNull ImageView imageFullscreen, @NonNull SeekBar seekBar,
      @NonNull MaterialTextView textCurrentTime, @NonNull MaterialTextView textTotalTime,
      @NonNull MaterialTextView textTitle, @NonNull MaterialTextView textSpeed,
      @NonNull MaterialTextView textDuration, @NonNull View viewTop, @NonNull View viewBottom,
      @NonNull TextureView textureVideo) {
    // Stores the given references without checking them; bind is the path that verifies each one
    // exists.
    this.rootView = rootView;
    this.animationView = animationView;
    this.button = button;
    this.groupControls = groupControls;
    this.groupProgress = groupProgress;
    this.groupOverlay = groupOverlay;
    this.imagePlay = imagePlay;
    this.imageFullscreen = imageFullscreen;
    this.seekBar = seekBar;
    this.textCurrentTime = textCurrentTime;
    this.textTotalTime = textTotalTime;
    this.textTitle = textTitle;
    this.textSpeed = textSpeed;
    this.textDuration = textDuration;
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
    this.textureVideo = textureVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards. parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.video_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores its id in id before checking, so a break leaves id naming the view that was
    // missing. Reaching the return means all sixteen lookups succeeded.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById searches the descendants of rootView, not only its direct children.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group_controls;
      Group groupControls = ViewBindings.findChildViewById(rootView, id);
      if (groupControls == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.group_overlay;
      Group groupOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupOverlay == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_fullscreen;
      ImageView imageFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imageFullscreen == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_current_time;
      MaterialTextView textCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTime == null) {
        break missingId;
      }

      id = R.id.text_total_time;
      MaterialTextView textTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_speed;
      MaterialTextView textSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textSpeed == null) {
        break missingId;
      }

      id = R.id.text_duration;
      MaterialTextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.texture_video;
      TextureView textureVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureVideo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new VideoPlayActivityBinding((ConstraintLayout) rootView, animationView, button,
          groupControls, groupProgress, groupOverlay, imagePlay, imageFullscreen, seekBar,
          textCurrentTime, textTotalTime, textTitle, textSpeed, textDuration, viewTop, viewBottom,
          textureVideo);
    }
    // Reached only by a break out of missingId. getResourceName returns the full form
    // package:type/entry for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
