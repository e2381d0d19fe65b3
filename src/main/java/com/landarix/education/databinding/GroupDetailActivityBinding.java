package com.landarix.education.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.education.AnimResources;

import m.N_2;
import m.P_2;

/**
 * Holds the 20 child views of groupDetailActivity plus the root. bind supplies each one, none
 * null.
 */
public final class GroupDetailActivityBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  @N_2
  public final Barrier barrier;

  @N_2
  public final MaterialButton button;

  @N_2
  public final Group group;

  @N_2
  public final ImageView avatarImage;

  @N_2
  public final ImageView badgeImage;

  @N_2
  public final LottieAnimationView animationView;

  @N_2
  public final NestedScrollView scrollView;

  @N_2
  public final RecyclerView detailList;

  @N_2
  public final RecyclerView resultList;

  @N_2
  public final RecyclerView optionsList;

  @N_2
  public final Space spacer;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView titleText;

  @N_2
  public final MaterialTextView subtitleText;

  @N_2
  public final MaterialTextView infoText;

  @N_2
  public final MaterialTextView descriptionText;

  @N_2
  public final MaterialTextView priceText;

  @N_2
  public final MaterialTextView tagText;

  @N_2
  public final View dividerTop;

  @N_2
  public final View dividerBottom;

  public GroupDetailActivityBinding(@N_2 ConstraintLayout rootView, @N_2 Barrier barrier,
      @N_2 MaterialButton button, @N_2 Group group, @N_2 ImageView avatarImage,
      @N_2 ImageView badgeImage, @N_2 LottieAnimationView animationView,
      @N_2 NestedScrollView scrollView, @N_2 RecyclerView detailList,
      @N_2 RecyclerView resultList, @N_2 RecyclerView optionsList, @N_2 Space spacer,
      @N_2 ThemeToolbar toolbar, @N_2 MaterialTextView titleText,
      @N_2 MaterialTextView subtitleText, @N_2 MaterialTextView infoText,
      @N_2 MaterialTextView descriptionText, @N_2 MaterialTextView priceText,
      @N_2 MaterialTextView tagText, @N_2 View dividerTop,
      @N_2 View dividerBottom) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.group = group;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.animationView = animationView;
    this.scrollView = scrollView;
    this.detailList = detailList;
    this.resultList = resultList;
    this.optionsList = optionsList;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.tagText = tagText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static GroupDetailActivityBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static GroupDetailActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below when asked, and a null
    // parent then fails at addView.
    View root = inflater.inflate(AnimResources.Layout2.groupDetailActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static GroupDetailActivityBinding bind(@N_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each of the 20 lookups, and the first failure stops the rest. If both
    // badgeImage and spacer are missing, only badgeImage is reported.
    missingId: {
      // barrier is taken from the view with id welcomePass.
      id = AnimResources.Id.welcomePass;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AnimResources.Id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AnimResources.Id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = AnimResources.Id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AnimResources.Id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = AnimResources.Id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = AnimResources.Id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AnimResources.Id.detailList;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      id = AnimResources.Id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = AnimResources.Id.optionsList;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = AnimResources.Id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = AnimResources.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText and subtitleText use groupTitleText and groupSubtitleText. descriptionText below
      // uses nameText.
      id = AnimResources.Id.groupTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AnimResources.Id.groupSubtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AnimResources.Id.infoText;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = AnimResources.Id.nameText;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AnimResources.Id.priceText;
      MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = AnimResources.Id.tagText;
      MaterialTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // dividerTop and dividerBottom come from headerDivider and footerDivider.
      id = AnimResources.Id.headerDivider;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = AnimResources.Id.footerDivider;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Three RecyclerViews, six
      // MaterialTextViews and two Views share types, so a swap would still compile and bind the
      // wrong view.
      return new GroupDetailActivityBinding((ConstraintLayout) rootView, barrier, button, group,
          avatarImage, badgeImage, animationView, scrollView, detailList, resultList, optionsList,
          spacer, toolbar, titleText, subtitleText, infoText, descriptionText, priceText, tagText,
          dividerTop, dividerBottom);
    }
    // Reached only via a break. getResourceName throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
