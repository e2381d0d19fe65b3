/*
 * Wraps the language_select_dialog layout in typed references to its icon, recycler and title, and
 * to the RelativeLayout root, which also serves as container. bind looks up each required child by
 * ID and stops at the first one that is absent, reporting that ID's resource name in a
 * NullPointerException. inflate creates the view detached, adds it to parent when asked, then
 * binds it.
 */
package com.landarix.ocr.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ocr.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LanguageSelectDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  public LanguageSelectDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout container, @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.recycler = recycler;
    this.title = title;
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
  public static LanguageSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after break, it still names the view that was not
    // found; for example, with no recycler_view child the message reads "Missing required view
    // with ID: <package>:id/recycler_view".
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // The container is the root itself, so it needs no lookup and cannot be missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LanguageSelectDialogBinding((RelativeLayout) rootView, icon, container, recycler,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LanguageSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attaching is then done by addView.
    View root = inflater.inflate(R.layout.language_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
