package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.landarix.textstyle.view.widget.StyledEditText;

import m.N_2;
import m.P_2;

import res.R;

/**
 * Holds the views of R.layout.todo_list_text_item, rooted at a ConstraintLayout.
 */
public final class TodoListTextItemBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootLayout;

  @N_2
  public final ImageView leftIcon;

  @N_2
  public final ImageView rightIcon;

  @N_2
  public final StyledEditText textInput;

  public TodoListTextItemBinding(@N_2 ConstraintLayout rootLayout, @N_2 ImageView leftIcon, @N_2 ImageView rightIcon, @N_2 StyledEditText textInput) {
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.textInput = textInput;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @N_2
  public static TodoListTextItemBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static TodoListTextItemBinding inflate(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.todo_list_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static TodoListTextItemBinding bind(@N_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.todo_item_left_icon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.todo_item_right_icon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.todo_item_text;
      StyledEditText textInput = (StyledEditText) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      return new TodoListTextItemBinding((ConstraintLayout) rootView, leftIcon, rightIcon, textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
