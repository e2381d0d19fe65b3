/*
 * Binds a FrameLayout-rooted page layout that holds a single MaterialButton. inflate builds the
 * tree from the layout resource and hands it to bind. bind finds the button by id and returns the
 * binding, or throws a NullPointerException naming the id if the button is absent.
 */
package com.landarix.web.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import res.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WebpagePrintGuiderPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  public WebpagePrintGuiderPageBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebpagePrintGuiderPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebpagePrintGuiderPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does that below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.webpage_print_guider_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebpagePrintGuiderPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a FrameLayout.
      return new WebpagePrintGuiderPageBinding((FrameLayout) rootView, btnConfirm);
    }
    // With only one lookup, the id reported here can only be btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
