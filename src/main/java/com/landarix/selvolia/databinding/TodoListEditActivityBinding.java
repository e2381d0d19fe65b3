package com.landarix.selvolia.databinding;

import resources.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TodoListEditActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PrintToolbar toolbar;

  /**
   * Found under content_layout and typed as FrameLayout. The generic lookup returns whatever view
   * has that id, and the assignment in bind fails with ClassCastException if it is of another
   * class.
   */
  @NonNull
  public final FrameLayout contentFrame;

  public TodoListEditActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton button, @NonNull ConstraintLayout layout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull RecyclerView recyclerView,
      @NonNull PrintToolbar toolbar, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.fragmentContainer = fragmentContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TodoListEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoListEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching so bind runs on it either way. With attachToParent
    // true it is added to parent afterwards, so a null parent throws there.
    View root = inflater.inflate(R.layout.todo_list_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoListEditActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.todo_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.todo_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.todo_edit_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new TodoListEditActivityBinding((RelativeLayout) rootView, button, layout,
          fragmentContainer, recyclerView, toolbar, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
