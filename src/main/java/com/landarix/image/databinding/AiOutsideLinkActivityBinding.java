/*
 * Binds layout ai_outside_link_activity, a FrameLayout root holding one background ImageView.
 * inflate hands the inflated root to bind, which checks for iv_bg and throws NullPointerException
 * naming it if absent.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** AI外链 Activity 布局的 ViewBinding */
public final class AiOutsideLinkActivityBinding implements ViewBinding {
  @NonNull public final FrameLayout root;
  /** 背景 */
  @NonNull public final ImageView backgroundImage;
  public AiOutsideLinkActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBg) {
    this.root = rootView;
    this.backgroundImage = ivBg;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static AiOutsideLinkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** 创建实例，LayoutInflater 加载 */
  @NonNull
  public static AiOutsideLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(AppResources.Layout2.ai_outside_link_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** 创建实例，View 绑定 */
  @NonNull
  public static AiOutsideLinkActivityBinding bind(@NonNull View rootView) {
    // With a single lookup, iv_bg is the only id that can reach the throw. The root cast to
    // FrameLayout throws ClassCastException if the layout root is another type.
    int id;
    missingId: {
      id = AppResources.Id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      return new AiOutsideLinkActivityBinding((FrameLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
