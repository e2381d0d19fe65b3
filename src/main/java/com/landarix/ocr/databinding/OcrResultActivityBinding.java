/*
 * Binds the ocr_result_activity layout, a ConstraintLayout holding a barrier, check box, editable
 * text, fragment container, spacer, themed toolbar and title text, to typed fields. bind resolves
 * every child by ID in declaration order and throws a NullPointerException naming the first one it
 * cannot find, so only a complete set reaches the constructor. inflate creates the views detached,
 * optionally adds them to parent, then binds.
 */
package com.landarix.ocr.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import app.ocr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OcrResultActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  public OcrResultActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CheckBox checkBox, @NonNull EditText editText,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Space spacer,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.editText = editText;
    this.fragmentContainer = fragmentContainer;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static OcrResultActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      // Barrier is a layout helper rather than a drawn widget, yet it carries an ID in the tree
      // and is required like any other child.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Only the container view is bound; the binding holds no reference to any fragment placed in
      // it.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.spacer;
      // Space is required too even though it draws nothing; removing it from the layout makes bind
      // throw.
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If every earlier child is present but title_text is absent, the message names title_text,
      // the last ID tried.
      id = R.id.title_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new OcrResultActivityBinding((ConstraintLayout) rootView, barrier, checkBox, editText,
          fragmentContainer, spacer, toolbar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OcrResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate returns the layout root itself rather than parent, which bind
    // requires; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.ocr_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
