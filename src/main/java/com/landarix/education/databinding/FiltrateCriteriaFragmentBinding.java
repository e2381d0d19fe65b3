/*
 * Holds typed references to the views of the filtrateCriteriaFragment layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each of the eleven required child views by id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that id. Only a fully
 * resolved set reaches the constructor, so every public field of an instance built by bind is set
 * once and is non-null.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FiltrateCriteriaFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the view it is given to ConstraintLayout, so a root of
   * any other type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from AnimResources.Id.editNotePrint rather than from an id named after the field.
   */
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView optionsList;

  /**
   * Resolved from AnimResources.Id.aiDrawingSetTopUp, the same id LanguageStudyActivityBinding
   * uses for its list.
   */
  @NonNull
  public final RecyclerView tagsList;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none of them
   * is null.
   */
  public FiltrateCriteriaFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull ImageView closeIcon,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView optionsList,
      @NonNull RecyclerView tagsList, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView valueText,
      @NonNull MaterialTextView hintText, @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.scrollView = scrollView;
    this.optionsList = optionsList;
    this.tagsList = tagsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltrateCriteriaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateCriteriaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // the root from the parent without adding it yet; parent must be non-null whenever
    // attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(AnimResources.Layout2.filtrateCriteriaFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrateCriteriaFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so when a break leaves the block id still
    // holds the id that returned null; for example, if scrollView is absent, the two lookups
    // before it succeeded and the message names AnimResources.Id.scrollView, while the later
    // lookups never run.
    missingId: {
      id = AnimResources.Id.editNotePrint;
      // findChildViewById searches beneath rootView, so a view with the same id elsewhere in the
      // window is not found here; the typed local also expects the found view to be a
      // MaterialButton, otherwise the assignment throws ClassCastException.
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AnimResources.Id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = AnimResources.Id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AnimResources.Id.optionsList;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = AnimResources.Id.aiDrawingSetTopUp;
      RecyclerView tagsList = ViewBindings.findChildViewById(rootView, id);
      if (tagsList == null) {
        break missingId;
      }

      id = AnimResources.Id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AnimResources.Id.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AnimResources.Id.valueText;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = AnimResources.Id.hintText;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = AnimResources.Id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = AnimResources.Id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the root cast happens last, so a missing
      // child is reported before a wrong root type.
      return new FiltrateCriteriaFragmentBinding((ConstraintLayout) rootView, confirmButton,
          closeIcon, scrollView, optionsList, tagsList, titleText, subtitleText, valueText,
          hintText, dividerTop, dividerBottom);
    }
    // getResourceName returns the full package:type/entry name of the id, read from rootView's
    // resources, so the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
