/*
 * Gives typed access to the four required views of the configure_guide_activity layout, whose root
 * is a LinearLayout. The inflate overloads inflate the layout and hand its root to bind, and bind
 * also accepts a root inflated elsewhere. bind resolves each child by id and builds the binding
 * only when every one is present. Otherwise it throws an exception naming the first view that is
 * absent.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ConfigureGuideActivityBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNextStep;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvLearnMore;

  /**
   * Keeps the given views without checking them; bind is the path that guarantees they come from
   * one root.
   */
  public ConfigureGuideActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNextStep, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvLearnMore) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvLearnMore = tvLearnMore;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the inflater returns the layout root
    // and not parent.
    View root = inflater.inflate(AppResources.layout.configure_guide_activity, parent, false);
    if (attachToParent) {
      // This branch runs only when attachToParent is true, and it needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureGuideActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order btn_next_step, toolbar, tv_content, tv_learn_more, and that order
      // decides which id is reported when several are missing.
      id = AppResources.id.btn_next_step;
      MaterialButton btnNextStep = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.tv_content;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_learn_more;
      MaterialTextView tvLearnMore = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      // The root is cast only after all four children are found.
      return new ConfigureGuideActivityBinding((LinearLayout) rootView, btnNextStep, toolbar,
          tvContent, tvLearnMore);
    }
    // The labeled block is left only through a break, so id here is the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
