package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * Holds the views of R.layout.todo_list_activity, rooted at a ConstraintLayout.
 */
public final class TodoListActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout editArea;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final FragmentContainerView panelContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final ImageView topImage;

  public TodoListActivityBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView addButton, @NonNull ImageView bottomImage, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout editArea, @NonNull ImageView middleImage, @NonNull FragmentContainerView panelContainer, @NonNull RecyclerView recyclerView, @NonNull PrintToolbar toolbar, @NonNull ImageView topImage) {
    this.rootLayout = rootLayout;
    this.addButton = addButton;
    this.bottomImage = bottomImage;
    this.contentLayout = contentLayout;
    this.editArea = editArea;
    this.middleImage = middleImage;
    this.panelContainer = panelContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TodoListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the inflater returns the new root instead of parent; when
    // attaching is asked for, it is a plain addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.todo_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the id assigned
    // last, which is the one that was not found.
    missingId: {
      id = R.id.todo_add_button;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself.
      // Each cast assumes the layout gives that id the matching view class; otherwise it throws
      // ClassCastException.
      ImageView addButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.todo_bottom_image;
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.todo_content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.todo_edit_area;
      FrameLayout editArea = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (editArea == null) {
        break missingId;
      }

      id = R.id.todo_middle_image;
      ImageView middleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.todo_panel_container;
      FragmentContainerView panelContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.todo_text_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // When several views are missing, only the first in this sequence is named in the exception.
      id = R.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.todo_top_image;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new TodoListActivityBinding((ConstraintLayout) rootView, addButton, bottomImage, contentLayout, editArea, middleImage, panelContainer, recyclerView, toolbar, topImage);
    }
    // Turns the int id into its full resource name, in the form package:id/name, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
