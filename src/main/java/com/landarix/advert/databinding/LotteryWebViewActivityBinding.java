/*
 * Wraps the lottery_web_view_activity layout: a LinearLayout root with a ThemeToolbar and a
 * WebView, each reached through a public final field. Callers get an instance from inflate, which
 * inflates the layout detached and attaches it only on request. They can also use bind when the
 * views already exist. bind fails with a NullPointerException that carries the resource name of
 * the first absent view.
 */
package com.landarix.advert.databinding;

import app.settings.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

/**
 * 抽奖活动
 */
public final class LotteryWebViewActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final WebView webView;

  public LotteryWebViewActivityBinding(@NonNull LinearLayout root,
      @NonNull ThemeToolbar toolbar, @NonNull WebView webView) {
    this.root = root;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LotteryWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until a caller adds it
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryWebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed to inflate so that the root's layout parameters are built for it,
    // even when attachToParent is false.
    View root = inflater.inflate(AppResources.layout.lottery_web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryWebViewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LotteryWebViewActivityBinding((LinearLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
