/*
 * Holds typed references to a screen's views, all under a ConstraintLayout root: a quit button, an
 * example RecyclerView, guide and start texts, a title, and two plain views. inflate builds the
 * tree from its layout and hands the root to bind. bind finds the seven children by id in order
 * and returns the binding, or throws naming the first id it could not find. Only lookup and
 * storage happen here; adapters, listeners and text are left to callers.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.config4.AppResources;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooPaperActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton quitButton;

  @NonNull
  public final RecyclerView exampleList;

  @NonNull
  public final MaterialTextView printerOperateGuide;

  @NonNull
  public final MaterialTextView startTattooText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View addPanel;

  @NonNull
  public final View toolbarView;

  /**
   * Stores the views as given without checks; vAdd and vToolbar share the View type, so swapping
   * them in the call would compile and bind each to the other's field.
   */
  public TattooPaperActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnQuit, @NonNull RecyclerView rvExample,
      @NonNull MaterialTextView tvPrinterOperateGuide, @NonNull MaterialTextView tvStartTattoo,
      @NonNull TextView tvTitle, @NonNull View vAdd, @NonNull View vToolbar) {
    this.root = rootView;
    this.quitButton = btnQuit;
    this.exampleList = rvExample;
    this.printerOperateGuide = tvPrinterOperateGuide;
    this.startTattooText = tvStartTattoo;
    this.titleText = tvTitle;
    this.addPanel = vAdd;
    this.toolbarView = vToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TattooPaperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooPaperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the root's layout params without attaching it; addView below runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.tattoo_paper_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooPaperActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left at that lookup, so the earliest missing view in
    // this order is the one reported.
    missingId: {
      id = AppResources.Id.btn_quit;
      MaterialButton btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = AppResources.Id.rv_example;
      RecyclerView rvExample = ViewBindings.findChildViewById(rootView, id);
      if (rvExample == null) {
        break missingId;
      }

      id = AppResources.Id.tv_printer_operate_guide;
      MaterialTextView tvPrinterOperateGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterOperateGuide == null) {
        break missingId;
      }

      id = AppResources.Id.tv_start_tattoo;
      MaterialTextView tvStartTattoo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTattoo == null) {
        break missingId;
      }

      id = AppResources.Id.tv_title;
      // Typed as TextView rather than MaterialTextView, so any TextView subclass under tv_title
      // binds, while a non-TextView view throws ClassCastException.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.Id.v_add;
      View vAdd = ViewBindings.findChildViewById(rootView, id);
      if (vAdd == null) {
        break missingId;
      }

      id = AppResources.Id.v_toolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      return new TattooPaperActivityBinding((ConstraintLayout) rootView, btnQuit, rvExample,
          tvPrinterOperateGuide, tvStartTattoo, tvTitle, vAdd, vToolbar);
    }
    // Converts the failed id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
