/*
 * Binds the word_pic_study_activity layout to typed view references. inflate builds the view tree
 * from the layout resource and hands the root to bind. bind looks up each required child by id
 * and, if all are found, wraps them together with the root LinearLayout in one holder whose fields
 * never change. If any child is missing, bind stops at the first one missing and throws a
 * NullPointerException that names that id's resource, so callers never receive a partly filled
 * binding.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.education.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WordPicStudyActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores the references without checking them; bind is the path that guarantees every argument
   * was actually found in the layout.
   */
  public WordPicStudyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull CheckBox checkBox,
      @NonNull NestedScrollView scrollView, @NonNull RelativeLayout containerLayout,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView titleText,
      @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.scrollView = scrollView;
    this.containerLayout = containerLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from the inflated root, suitable for
    // setContentView.
    return rootView;
  }

  @NonNull
  public static WordPicStudyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordPicStudyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root returned is always the layout's own root rather
    // than the parent; attaching is done by hand below. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.word_pic_study_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordPicStudyActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on any break id still holds the first missing view.
    // For example, if check_box is absent, the loop exits with id = R.id.check_box and the message
    // names that resource.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the descendants of rootView for this id; null means the view is
      // absent.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.first_recycler_view;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.second_recycler_view;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all child checks pass.
      return new WordPicStudyActivityBinding((LinearLayout) rootView, button, checkBox, scrollView,
          containerLayout, firstRecyclerView, secondRecyclerView, toolbar, titleText, topDivider,
          bottomDivider);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
