/*
 * Binds the frame panel layout, whose RelativeLayout root holds a close icon, a TabLayout and a
 * ViewPager2, into one object with a field for each. inflate expands the layout and passes it to
 * bind, which finds the three children by id and throws NullPointerException naming the first one
 * that is absent. Field names differ from their ids: closeButton comes from ivClose,
 * frameGroupTabs from tlFrameGroup and frameGroupPager from vpFrameGroup.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class LabelFramePanelFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TabLayout frameGroupTabs;

  @NonNull
  public final ViewPager2 frameGroupPager;

  public LabelFramePanelFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TabLayout frameGroupTabs,
      @NonNull ViewPager2 frameGroupPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.frameGroupTabs = frameGroupTabs;
    this.frameGroupPager = frameGroupPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelFramePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. parent is still given to the inflater with
   * attachToRoot false, so the root gets layout params for that parent.
   */
  @NonNull
  public static LabelFramePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.labelFramePanelFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelFramePanelFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.Id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = AppResources.Id.tlFrameGroup;
      TabLayout frameGroupTabs = ViewBindings.findChildViewById(rootView, id);
      if (frameGroupTabs == null) {
        break missingId;
      }

      id = AppResources.Id.vpFrameGroup;
      ViewPager2 frameGroupPager = ViewBindings.findChildViewById(rootView, id);
      if (frameGroupPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found, so a root of
      // another ViewGroup type fails here with ClassCastException.
      return new LabelFramePanelFragmentBinding((RelativeLayout) rootView, closeButton,
          frameGroupTabs, frameGroupPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
