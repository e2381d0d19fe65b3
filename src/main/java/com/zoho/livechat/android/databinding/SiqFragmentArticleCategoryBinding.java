/*
 * Binds the siq_fragment_article_category layout: a ConstraintLayout screen with a button,
 * progress widgets, a list, a toggle group, two constraint Groups with icons and labels, and a
 * footer. inflate builds the tree, and bind resolves fifteen children by id one after another. It
 * stops at the first missing one with a NullPointerException that names it. contentLayout is not
 * looked up but is the root cast to ConstraintLayout, so root and contentLayout are the same
 * object in any binding bind returns.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqFragmentArticleCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled by bind with the root view itself, so it refers to the same ConstraintLayout as root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * A ConstraintLayout Group, which references other views of the layout so their visibility can
   * be set together, rather than holding them as children.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  /**
   * Declared before secondGroup, while firstGroup precedes firstIcon; constructor arguments follow
   * this declared order.
   */
  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final MaterialButton footerButton;

  /**
   * All seventeen parameters are positional and several share a type, such as three ImageViews,
   * three TextViews, two MaterialButtons, two Groups and two ConstraintLayouts. Swapping two of
   * the same type compiles without complaint.
   */
  public SiqFragmentArticleCategoryBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton primaryButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull Group firstGroup,
      @NonNull ImageView firstIcon, @NonNull TextView firstLabel, @NonNull ImageView secondIcon,
      @NonNull Group secondGroup, @NonNull ImageView thirdIcon, @NonNull TextView thirdLabel,
      @NonNull RelativeLayout footerLayout, @NonNull TextView footerLabel,
      @NonNull MaterialButton footerButton) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.toggleGroup = toggleGroup;
    this.firstGroup = firstGroup;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondIcon = secondIcon;
    this.secondGroup = secondGroup;
    this.thirdIcon = thirdIcon;
    this.thirdLabel = thirdLabel;
    this.footerLayout = footerLayout;
    this.footerLabel = footerLabel;
    this.footerButton = footerButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqFragmentArticleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqFragmentArticleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.siq_fragment_article_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqFragmentArticleCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Taken from the root before any lookup and with no id assigned, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here on each lookup sets id first, so the error names whichever of the fifteen ids
      // was first absent. For example, if only siq_article_category_toggle_group is missing, the
      // first four lookups succeed and the message names the toggle group.
      id = R.id.siq_article_category_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.siq_article_category_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.siq_article_category_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.siq_article_category_progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.siq_article_category_toggle_group;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // A Group is itself a view in the hierarchy, so it is found by id like any other child.
      id = R.id.siq_article_category_first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.siq_article_category_first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.siq_article_category_first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // The second icon is resolved before the second group, matching the constructor's parameter
      // order.
      id = R.id.siq_article_category_second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.siq_article_category_second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.siq_article_category_third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.siq_article_category_third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The footer views are resolved last, so a layout lacking the footer passes every earlier
      // check before failing here.
      id = R.id.siq_article_category_footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.siq_article_category_footer_label;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.siq_article_category_footer_button;
      MaterialButton footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      // root and contentLayout receive the same rootView, cast twice.
      return new SiqFragmentArticleCategoryBinding((ConstraintLayout) rootView, contentLayout,
          primaryButton, progressBar, recyclerView, progressIndicator, toggleGroup, firstGroup,
          firstIcon, firstLabel, secondIcon, secondGroup, thirdIcon, thirdLabel, footerLayout,
          footerLabel, footerButton);
    }
    // Reachable only by a break, after which id holds the failed lookup's id, turned here into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
