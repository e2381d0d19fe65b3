/*
 * Binds the languageStudyTypeItem layout, a CardView root with an image and a text child. bind
 * looks up the two children by id in order and throws a NullPointerException naming the first one
 * missing. Only when both are found does it cast the root and build the binding, so every field of
 * a returned instance is non-null.
 */
package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.education.AnimResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LanguageStudyTypeItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Resolved from AnimResources.Id.others2.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Resolved from AnimResources.Id.nameText, the same id GroupDetailActivityBinding reads as
   * descriptionText.
   */
  @NonNull
  public final MaterialTextView titleText;

  public LanguageStudyTypeItemBinding(@NonNull CardView rootView,
      @NonNull ImageView icon, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageStudyTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageStudyTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it;
    // otherwise it only supplies layout params.
    View root = inflater.inflate(AnimResources.Layout2.languageStudyTypeItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageStudyTypeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so if the icon is present but the title is not, the break
    // leaves id at AnimResources.Id.nameText and the message names that id.
    missingId: {
      id = AnimResources.Id.others2;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AnimResources.Id.nameText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The CardView cast is last, so missing children are reported before a root of the wrong
      // type.
      return new LanguageStudyTypeItemBinding((CardView) rootView, icon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
