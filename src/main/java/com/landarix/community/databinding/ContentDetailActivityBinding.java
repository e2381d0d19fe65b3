/*
 * Binds the views of the content detail layout to typed final fields, so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and hands its root to
 * bind, or callers call bind directly on a root that already holds this layout. bind looks up
 * twenty child views in a fixed order. It builds an instance only when all twenty are found, and
 * otherwise throws with the name of the first id it could not find. Instances hold no other state,
 * and no field changes after construction.
 */
package com.landarix.community.databinding;

import community.ParamsUtil;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the root plus one final field per looked-up view, so a binding refers to the same view
 * objects for its whole life.
 */
public final class ContentDetailActivityBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Filled from the constructor parameter systemBt.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final Group group;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Found through the animation_view id, not an id matching this field's name; loadingView is the
   * other LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView emptyView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Holds the view found by the title_text id, passed in through the constructor parameter
   * welcomeSearchNoResult.
   */
  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView views;

  @NonNull
  public final MaterialTextView likes;

  @NonNull
  public final MaterialTextView comments;

  @NonNull
  public final MaterialTextView source;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores each argument unchanged and checks nothing. There are seven MaterialTextView
   * parameters, two LottieAnimationView and two plain View, so swapped arguments would still
   * compile and bind the wrong views. The order must match the call in bind.
   */
  public ContentDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton systemBt, @NonNull FrameLayout layout, @NonNull Group group,
      @NonNull ShapeableImageView shapeImage, @NonNull ImageView image,
      @NonNull LottieAnimationView loadingView, @NonNull LottieAnimationView emptyView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView welcomeSearchNoResult,
      @NonNull MaterialTextView subtitle, @NonNull MaterialTextView date,
      @NonNull MaterialTextView views, @NonNull MaterialTextView likes,
      @NonNull MaterialTextView comments, @NonNull MaterialTextView source, @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.actionButton = systemBt;
    this.layout = layout;
    this.group = group;
    this.shapeImage = shapeImage;
    this.image = image;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.title = welcomeSearchNoResult;
    this.subtitle = subtitle;
    this.date = date;
    this.views = views;
    this.likes = likes;
    this.comments = comments;
    this.source = source;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Returns the root stored at construction, typed as ConstraintLayout rather than View.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container, and the caller attaches the root itself.
   */
  @NonNull
  public static ContentDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching. Attaching is done separately, so bind always receives the inflated root and never
    // the parent.
    View root = inflater.inflate(ParamsUtil.layout.content_detail_activity, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so parent
    // may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Trace: if barrier and actionButton are found but content_frame is not, the break leaves id
    // equal to ParamsUtil.id.content_frame, and that name ends up in the exception.
    missingId: {
      id = ParamsUtil.id.barrier;
      // findChildViewById searches beneath rootView. If a view with this id exists but has another
      // type, the cast throws ClassCastException instead of the missing-view error.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ParamsUtil.id.action_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ParamsUtil.id.content_frame;
      FrameLayout layout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ParamsUtil.id.content_group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ParamsUtil.id.shape_image;
      ShapeableImageView shapeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = ParamsUtil.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ParamsUtil.id.loading_view;
      LottieAnimationView loadingView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ParamsUtil.id.animation_view;
      LottieAnimationView emptyView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ParamsUtil.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ParamsUtil.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ParamsUtil.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ParamsUtil.id.title_text;
      MaterialTextView welcomeSearchNoResult = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeSearchNoResult == null) {
        break missingId;
      }

      id = ParamsUtil.id.subtitle_text;
      MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ParamsUtil.id.date_text;
      MaterialTextView date = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ParamsUtil.id.views_text;
      MaterialTextView views = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = ParamsUtil.id.likes_text;
      MaterialTextView likes = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = ParamsUtil.id.comments_text;
      MaterialTextView comments = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = ParamsUtil.id.source_text;
      MaterialTextView source = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = ParamsUtil.id.top_divider;
      // The dividers are kept as plain View, so any view type under these ids is accepted.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ParamsUtil.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast comes after the lookups,
      // so a missing child is reported before a wrong root type.
      return new ContentDetailActivityBinding((ConstraintLayout) rootView, barrier, actionButton,
          layout, group, shapeImage, image, loadingView, emptyView, scrollView, recyclerView,
          toolbar, welcomeSearchNoResult, subtitle, date, views, likes, comments, source,
          topDivider, bottomDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of yielding a partly filled binding, so every field of a
    // returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
