/*
 * Binds the groupDetailActivity layout to twenty typed child-view fields plus its ConstraintLayout
 * root. Callers use inflate to build the view tree or bind to wrap an existing one; both paths end
 * in bind. bind looks up each child by id in declaration order and throws a NullPointerException
 * naming the first id that is not found. The constructor is reached only when every lookup
 * succeeds, so all fields are non-null afterwards, and several fields are filled from ids whose
 * names differ from the field names.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GroupDetailActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from AnimResources.Id.welcomePass; Barrier and Group are ConstraintLayout helpers
   * that are themselves views, so they are found by the same id lookup as visible widgets.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton button;

  /**
   * In ConstraintLayout, changing a Group's visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ThemeToolbar toolbar;

  /**
   * Resolved from AnimResources.Id.groupTitleText; subtitleText likewise comes from
   * AnimResources.Id.groupSubtitleText.
   */
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView infoText;

  /**
   * Resolved from AnimResources.Id.nameText, the same id LanguageStudyTypeItemBinding reads as its
   * titleText.
   */
  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialTextView tagText;

  /**
   * Resolved from AnimResources.Id.headerDivider, and dividerBottom from
   * AnimResources.Id.footerDivider.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * The argument order matches the field order and the lookup order in bind, so adding a view
   * means changing all three in step.
   */
  public GroupDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton button, @NonNull Group group, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull LottieAnimationView animationView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView detailList,
      @NonNull RecyclerView resultList, @NonNull RecyclerView optionsList, @NonNull Space spacer,
      @NonNull ThemeToolbar toolbar, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView infoText,
      @NonNull MaterialTextView descriptionText, @NonNull MaterialTextView priceText,
      @NonNull MaterialTextView tagText, @NonNull View dividerTop,
      @NonNull View dividerBottom) {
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(AnimResources.Layout2.groupDetailActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDetailActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup and never after it, so when a break leaves the block id
    // holds the id that returned null; for example, if spacer is missing, ten lookups have
    // succeeded, the message names AnimResources.Id.spacer, and toolbar and the later views are
    // never searched.
    missingId: {
      id = AnimResources.Id.welcomePass;
      // findChildViewById searches only beneath rootView; the typed local relies on the view with
      // this id being of that type, otherwise the assignment throws ClassCastException.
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

      // The root cast comes last, after all twenty lookups, so a missing child is reported before
      // a root of the wrong type.
      return new GroupDetailActivityBinding((ConstraintLayout) rootView, barrier, button, group,
          avatarImage, badgeImage, animationView, scrollView, detailList, resultList, optionsList,
          spacer, toolbar, titleText, subtitleText, infoText, descriptionText, priceText, tagText,
          dividerTop, dividerBottom);
    }
    // getResourceName yields the package:type/entry name for id, read from rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
