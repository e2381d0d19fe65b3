/*
 * Wraps siq_item_dept_selection, a CardView root holding four required children. inflate turns the
 * layout into views and passes the root to bind. bind casts the root once as container, then
 * resolves content, divider, name and action in that order. Any absent child ends binding with a
 * NullPointerException naming it.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqItemDeptSelectionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as a plain View, so bind checks only that it is present, with no cast that could fail.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MobilistenTextView nameText;

  @NonNull
  public final LinearLayout actionLayout;

  public SiqItemDeptSelectionBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull LinearLayout contentLayout, @NonNull View divider,
      @NonNull MobilistenTextView nameText, @NonNull LinearLayout actionLayout) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.nameText = nameText;
    this.actionLayout = actionLayout;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemDeptSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemDeptSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.siq_item_dept_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemDeptSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before the lookups, so a non-CardView root fails with ClassCastException before any
      // missing child is reported.
      CardView container = (CardView) rootView;

      id = R.id.siq_dept_content;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.siq_dept_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.siq_dept_name;
      MobilistenTextView nameText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.siq_dept_action;
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      return new SiqItemDeptSelectionBinding((CardView) rootView, container, contentLayout, divider,
          nameText, actionLayout);
    }
    // For example, with siq_dept_name missing, content and divider were found and id equals
    // R.id.siq_dept_name, so the thrown message carries that name; the action lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
