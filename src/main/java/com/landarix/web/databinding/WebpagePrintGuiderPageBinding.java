package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import res.R;

import m.N_2;
import m.P_2;

/**
 * Holds the views of webpage_print_guider_page, fixed at construction.
 */
public final class WebpagePrintGuiderPageBinding implements ViewBinding {
  @N_2
  public final FrameLayout rootView;

  @N_2
  public final MaterialButton btnConfirm;

  public WebpagePrintGuiderPageBinding(@N_2 FrameLayout rootView,
      @N_2 MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @N_2
  public View C() {
    return rootView;
  }

  /**
   * Returns the same view as C, typed as FrameLayout.
   */
  @N_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @N_2
  public static WebpagePrintGuiderPageBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static WebpagePrintGuiderPageBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps parent's layout params but defers attaching, so the root is added
    // at most once.
    View root = inflater.inflate(R.layout.webpage_print_guider_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static WebpagePrintGuiderPageBinding bind(@N_2 View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Only btn_confirm is required. The cast fails unless the root is a FrameLayout.
      return new WebpagePrintGuiderPageBinding((FrameLayout) rootView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
