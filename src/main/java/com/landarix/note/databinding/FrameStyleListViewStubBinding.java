/*
 * Wraps the frame_style_list_view_stub layout, a RelativeLayout holding a back image, a
 * RecyclerView list and a title, in typed fields. inflate builds the view tree and passes its root
 * to bind, which resolves the three children by id and returns the binding, or throws if one of
 * them is missing.
 */
package com.landarix.note.databinding;

import app.note.config.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FrameStyleListViewStubBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFrameStyleListBack;

  @NonNull
  public final RecyclerView rvFrameStyleList;

  @NonNull
  public final MaterialTextView tvTitle;

  public FrameStyleListViewStubBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFrameStyleListBack, @NonNull RecyclerView rvFrameStyleList,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivFrameStyleListBack = ivFrameStyleListBack;
    this.rvFrameStyleList = rvFrameStyleList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FrameStyleListViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that inflates the layout detached and with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameStyleListViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds.Layout.frame_style_list_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameStyleListViewStubBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the first absent child: the
    // back image is checked first, then the list, then the title.
    missingId: {
      id = ResourceIds.Id.iv_frame_style_list_back;
      ImageView ivFrameStyleListBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameStyleListBack == null) {
        break missingId;
      }

      id = ResourceIds.Id.rv_frame_style_list;
      RecyclerView rvFrameStyleList = ViewBindings.findChildViewById(rootView, id);
      if (rvFrameStyleList == null) {
        break missingId;
      }

      id = ResourceIds.Id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other root type.
      return new FrameStyleListViewStubBinding((RelativeLayout) rootView, ivFrameStyleListBack,
          rvFrameStyleList, tvTitle);
    }
    // getResourceName converts the failing id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
