/*
 * Gives typed access to the recommend_title_item layout: a ConstraintLayout root holding a single
 * required tv_recommend TextView. inflate creates the layout, optionally adds it to a parent and
 * passes it to bind. bind finds the text view or throws a NullPointerException carrying the
 * resource name of the missing id.
 */
package com.landarix.image.databinding;

import app.config4.AppResources.Id;
import app.config4.AppResources.Layout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RecommendTitleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendView;

  public RecommendTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.recommendView = tvRecommend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
  @NonNull
  public static RecommendTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static RecommendTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent ends in a NullPointerException from addView, because
    // a null parent is accepted only by the inflate call.
    View root = inflater.inflate(Layout.recommend_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static RecommendTitleItemBinding bind(@NonNull View rootView) {
    TextView tvRecommend = ViewBindings.findChildViewById(rootView, Id.tv_recommend);
    if (tvRecommend == null) {
          String missingId = rootView.getResources().getResourceName(Id.tv_recommend);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root element to be a ConstraintLayout; any other root type
    // gives a ClassCastException.
    return new RecommendTitleItemBinding((ConstraintLayout) rootView, tvRecommend);
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }
}
