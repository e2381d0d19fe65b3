/*
 * Binds the barcode panel: a ConstraintLayout root with a close ImageView, a TabLayout and a
 * ViewPager2. inflate builds the layout and passes it to bind, which resolves the three children
 * in the order ivClose, tlTab, vpBarcodePanel. The holder is built only when all three are
 * present. Otherwise bind throws with the resource name of the first missing one, so a layout
 * lacking both tlTab and vpBarcodePanel reports tlTab.
 */
package com.landarix.label.databinding;

import app.label.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelBarcodePanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vpBarcodePanel;

  public LabelBarcodePanelFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TabLayout tlTab, @NonNull ViewPager2 vpBarcodePanel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tlTab = tlTab;
    this.vpBarcodePanel = vpBarcodePanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBarcodePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelBarcodePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The root is attached by the
    // explicit addView below, so attachToParent alone controls attachment.
    View root = inflater.inflate(AppResources.Layout.labelBarcodePanelFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelBarcodePanelFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup assigns id first, which lets the code after the block report which view was
    // missing.
    missingId: {
      id = AppResources.Id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.Id.tlTab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = AppResources.Id.vpBarcodePanel;
      ViewPager2 vpBarcodePanel = ViewBindings.findChildViewById(rootView, id);
      if (vpBarcodePanel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed.
      return new LabelBarcodePanelFragmentBinding((ConstraintLayout) rootView, ivClose, tlTab,
          vpBarcodePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
