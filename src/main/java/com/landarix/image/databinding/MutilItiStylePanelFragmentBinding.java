/*
 * Binds the mutil_iti_style_panel_fragment layout to typed fields for a ConstraintLayout root, a
 * nested ConstraintLayout, a RecyclerView and a title text view. bind resolves three children by
 * id. clParent is not looked up but is the root itself, so clParent and rootView hold the same
 * object. A missing child stops binding with a NullPointerException carrying its resource name.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class MutilItiStylePanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from R.id.homePageToolBox.
   */
  @NonNull
  public final ConstraintLayout clDefault;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final AppCompatTextView titleText;

  public MutilItiStylePanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDefault, @NonNull ConstraintLayout clParent,
      @NonNull RecyclerView rvStyleList, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clDefault = clDefault;
    this.clParent = clParent;
    this.styleList = rvStyleList;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutilItiStylePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutilItiStylePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root, which bind needs
    // for its casts; attaching is done by addView below.
    View root = inflater.inflate(R.layout.mutil_iti_style_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutilItiStylePanelFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.homePageToolBox;
      ConstraintLayout clDefault = ViewBindings.findChildViewById(rootView, id);
      if (clDefault == null) {
        break missingId;
      }

      // The root doubles as clParent. This cast runs after the first lookup and before the others,
      // so a root that is not a ConstraintLayout, with clDefault present, fails here with
      // ClassCastException before the later lookups run.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.rv_style_list;
      RecyclerView styleList = ViewBindings.findChildViewById(rootView, id);
      if (styleList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when clDefault, the style list and the title are all found.
      return new MutilItiStylePanelFragmentBinding((ConstraintLayout) rootView, clDefault,
          clParent, styleList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
