/*
 * Binds the layout EventIds.layout.card_paper_activity to a ConstraintLayout root with a
 * MaterialButton, a RecyclerView, a TextView and a plain View. inflate creates the root detached,
 * attaches it only when asked, and passes it to bind. bind checks card_paper_button,
 * card_paper_list, card_paper_text and card_paper_extra_view in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.landarix.selvolia.databinding;

import app.selvolia.config.EventIds;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class SelvoLiaActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Stored as a plain View with no cast, so the layout may use any widget type for it.
   */
  @NonNull
  public final View extraView;

  public SelvoLiaActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton button, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull View extraView) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelvoLiaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelvoLiaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is card_paper_activity, whose name differs from this class's name;
    // switching layouts means editing this id by hand.
    View root = inflater.inflate(EventIds.layout.card_paper_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelvoLiaActivityBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Each failed lookup breaks out with id on that view, so with both the list and the text
    // missing only card_paper_list is reported.
    missingId: {
      id = EventIds.id.card_paper_button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = EventIds.id.card_paper_list;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = EventIds.id.card_paper_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = EventIds.id.card_paper_extra_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new SelvoLiaActivityBinding((ConstraintLayout) rootView, button, recyclerView,
          textView, extraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
