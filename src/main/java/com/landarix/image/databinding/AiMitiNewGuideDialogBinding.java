/*
 * Binds the ai_miti_new_guide_dialog layout: a ConstraintLayout root with a tab strip, its
 * indicator, three text views and a ViewPager2. inflate builds the root and hands it to bind. bind
 * resolves each child by id in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it missed. The fields are final, so a binding
 * describes one inflated tree only.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.tablayout.ImageTabLayoutIndicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AiMitiNewGuideDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageTabLayoutIndicator tabIndicator;

  /**
   * Found under the id tabLayout but typed as ConstraintLayout; the TabLayout itself is tabGroup,
   * found under tlGroup.
   */
  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final MaterialTextView featureDescText;

  @NonNull
  public final MaterialTextView featureTitleText;

  @NonNull
  public final MaterialTextView tryText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Plain assignment with no null checks; only bind guarantees that every argument is a view it
   * actually found.
   */
  public AiMitiNewGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageTabLayoutIndicator tabIndicator, @NonNull ConstraintLayout tabContainer,
      @NonNull TabLayout tabGroup, @NonNull MaterialTextView featureDescText,
      @NonNull MaterialTextView featureTitleText, @NonNull MaterialTextView tryText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.tabContainer = tabContainer;
    this.tabGroup = tabGroup;
    this.featureDescText = featureDescText;
    this.featureTitleText = featureTitleText;
    this.tryText = tryText;
    this.viewPager = viewPager;
  }

  @NonNull
  public View getRootView() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AiMitiNewGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMitiNewGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false, so the inflater only derives layout params from parent; the
    // addView below attaches when requested and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.ai_miti_new_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMitiNewGuideDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can report it.
    int id;
    // Left with the id of the first required view that is not found.
    missingId: {
      id = AppResources.Id.indicator;
      ImageTabLayoutIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = AppResources.Id.tabLayout;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = AppResources.Id.tlGroup;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = AppResources.Id.tvFeatureDesc;
      MaterialTextView featureDescText = ViewBindings.findChildViewById(rootView, id);
      if (featureDescText == null) {
        break missingId;
      }

      id = AppResources.Id.tvFeatureTitle;
      MaterialTextView featureTitleText = ViewBindings.findChildViewById(rootView, id);
      if (featureTitleText == null) {
        break missingId;
      }

      id = AppResources.Id.tvTry;
      MaterialTextView tryText = ViewBindings.findChildViewById(rootView, id);
      if (tryText == null) {
        break missingId;
      }

      id = AppResources.Id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new AiMitiNewGuideDialogBinding((ConstraintLayout) rootView, tabIndicator, tabContainer,
          tabGroup, featureDescText, featureTitleText, tryText, viewPager);
    }
    // For example, a layout without tvTry leaves id at AppResources.Id.tvTry, and the message
    // carries that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRootView and getRootLayout.
   */
  @Override
  public android.view.View getRoot() {
    return getRootView();
  }
}
