/*
 * Holds typed references to one edit text and two images inside a RelativeLayout row inflated from
 * EventIds.layout.card_todo_list_text_item. Both inflate overloads end in bind, which looks up
 * each required child id in a fixed order. bind then either builds the binding or throws, naming
 * the first id it could not find, so a returned instance always has all four fields set.
 */
package com.landarix.selvolia.databinding;

import app.selvolia.config.EventIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class CardTodoListTextItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Stores the views without checks; bind is the path that guarantees none of them are null.
   */
  public CardTodoListTextItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull EditText editText, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
    this.rootLayout = rootLayout;
    this.editText = editText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CardTodoListTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTodoListTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the parent only supplies layout
    // parameters during inflation; with attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(EventIds.layout.card_todo_list_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTodoListTextItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = EventIds.id.todo_edit_text;
      // A view whose id matches but whose class is not EditText makes this cast throw
      // ClassCastException rather than reach the missing-id path.
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = EventIds.id.todo_first_image;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = EventIds.id.todo_second_image;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new CardTodoListTextItemBinding((RelativeLayout) rootView, editText, firstImage,
          secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
