/*
 * Wraps the layout AppResources.layout.printerGroupTitleItem, whose root must be a FrameLayout
 * holding one required text view. inflate creates the tree and passes it to bind, which resolves
 * tvTitle and throws a NullPointerException with the resource name if tvTitle is absent.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class PrinterGroupTitleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView tvTitle;

  public PrinterGroupTitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PrinterGroupTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterGroupTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the new root, not the parent; attaching
    // happens separately just below.
    View root = inflater.inflate(AppResources.layout.printerGroupTitleItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterGroupTitleItemBinding bind(@NonNull View rootView) {
    // With a single lookup, the id is checked inline rather than through the labeled block used
    // for several lookups.
    int id = AppResources.id.tvTitle;

    MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // Here the root cast comes after the lookup, so a missing tvTitle is reported before a wrong
    // root class would be.
    return new PrinterGroupTitleItemBinding((FrameLayout) rootView, tvTitle);
  }
}
