/*
 * Binds the views of the ai_miti_generate_activity layout to typed final fields, so callers reach
 * them without their own findViewById calls. Callers get an instance in one of two ways: through
 * inflate, which inflates the layout and then hands its root to bind, or by calling bind directly
 * on a root that is already inflated. bind looks up the required children by id in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name, so an instance
 * exists only when every view was found. The root must be a ConstraintLayout and is exposed both
 * as the ViewBinding root and through its own typed getter.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.ControlImageView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the view tree
 * it was built from; a new tree needs a fresh inflate or bind.
 */
public final class AiMitiGenerateActivityBinding implements ViewBinding {
  /**
   * The same object as container, since bind takes both from the view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind does not search for this by id; it casts the root view, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Looked up under the id selvoLiaCollage, not an id named after this field. Renaming either
   * side means updating bind() to match.
   */
  @NonNull
  public final ConstraintLayout failContainer;

  @NonNull
  public final ConstraintLayout failImageLayout;

  @NonNull
  public final ConstraintLayout failInnerContainer;

  @NonNull
  public final ConstraintLayout generateImageContainer;

  @NonNull
  public final ConstraintLayout generateImageInnerContainer;

  @NonNull
  public final ConstraintLayout generateParentImage;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ConstraintLayout loadingContent;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout reloadGenerate;

  /**
   * A FragmentContainerView, so fragment transactions that target it work through its view id
   * rather than through this reference.
   */
  @NonNull
  public final FragmentContainerView panelContainer;

  @NonNull
  public final ImageView failImageView;

  @NonNull
  public final ImageView generateIconView;

  @NonNull
  public final ControlImageView imageGenerateView;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final ThemeToolbar themeToolbar;

  @NonNull
  public final AppCompatTextView actionCollectText;

  @NonNull
  public final AppCompatTextView actionDownloadText;

  @NonNull
  public final AppCompatTextView actionEditText;

  @NonNull
  public final AppCompatTextView actionNewImageText;

  @NonNull
  public final AppCompatTextView actionPrintText;

  @NonNull
  public final AppCompatTextView actionTransferLineText;

  @NonNull
  public final AppCompatTextView generateImageText;

  @NonNull
  public final AppCompatTextView newImageText;

  public AiMitiGenerateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout failContainer,
      @NonNull ConstraintLayout failImageLayout, @NonNull ConstraintLayout failInnerContainer,
      @NonNull ConstraintLayout generateImageContainer,
      @NonNull ConstraintLayout generateImageInnerContainer,
      @NonNull ConstraintLayout generateParentImage, @NonNull ConstraintLayout loadingContainer,
      @NonNull ConstraintLayout loadingContent, @NonNull ConstraintLayout mainContainer,
      @NonNull LinearLayout reloadGenerate, @NonNull FragmentContainerView panelContainer,
      @NonNull ImageView failImageView, @NonNull ImageView generateIconView,
      @NonNull ControlImageView imageGenerateView, @NonNull LinearLayout bottomActionLayout,
      @NonNull ThemeToolbar themeToolbar, @NonNull AppCompatTextView actionCollectText,
      @NonNull AppCompatTextView actionDownloadText, @NonNull AppCompatTextView actionEditText,
      @NonNull AppCompatTextView actionNewImageText,
      @NonNull AppCompatTextView actionPrintText,
      @NonNull AppCompatTextView actionTransferLineText,
      @NonNull AppCompatTextView generateImageText, @NonNull AppCompatTextView newImageText) {
    this.rootView = rootView;
    this.container = container;
    this.failContainer = failContainer;
    this.failImageLayout = failImageLayout;
    this.failInnerContainer = failInnerContainer;
    this.generateImageContainer = generateImageContainer;
    this.generateImageInnerContainer = generateImageInnerContainer;
    this.generateParentImage = generateParentImage;
    this.loadingContainer = loadingContainer;
    this.loadingContent = loadingContent;
    this.mainContainer = mainContainer;
    this.reloadGenerate = reloadGenerate;
    this.panelContainer = panelContainer;
    this.failImageView = failImageView;
    this.generateIconView = generateIconView;
    this.imageGenerateView = imageGenerateView;
    this.bottomActionLayout = bottomActionLayout;
    this.themeToolbar = themeToolbar;
    this.actionCollectText = actionCollectText;
    this.actionDownloadText = actionDownloadText;
    this.actionEditText = actionEditText;
    this.actionNewImageText = actionNewImageText;
    this.actionPrintText = actionPrintText;
    this.actionTransferLineText = actionTransferLineText;
    this.generateImageText = generateImageText;
    this.newImageText = newImageText;
  }

  /**
   * Returns the root typed as a plain View; getRoot delegates here.
   */
  @NonNull
  public View getRootView() {
    return rootView;
  }

  /**
   * The same object as getRootView, typed as ConstraintLayout so callers can use its constraint
   * methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to resolve
   * against, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static AiMitiGenerateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiMitiGenerateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done by hand below.
    View root = inflater.inflate(AppResources.Layout2.ai_miti_generate_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiMitiGenerateActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that failed.
    int id;
    // Left with the id of the first required view that is not found.
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = AppResources.Id.selvoLiaCollage;
      // findChildViewById searches below rootView and returns null when the id is absent, which is
      // what each check in this block tests.
      ConstraintLayout failContainer = ViewBindings.findChildViewById(rootView, id);
      if (failContainer == null) {
        break missingId;
      }

      id = AppResources.Id.clFailImage;
      ConstraintLayout failImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (failImageLayout == null) {
        break missingId;
      }

      id = AppResources.Id.clFailInnerContainer;
      ConstraintLayout failInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (failInnerContainer == null) {
        break missingId;
      }

      id = AppResources.Id.clGenerateImageContainer;
      ConstraintLayout generateImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (generateImageContainer == null) {
        break missingId;
      }

      id = AppResources.Id.clGenerateImageInnerContainer;
      ConstraintLayout generateImageInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (generateImageInnerContainer == null) {
        break missingId;
      }

      id = AppResources.Id.clGenerateParentImage;
      ConstraintLayout generateParentImage = ViewBindings.findChildViewById(rootView, id);
      if (generateParentImage == null) {
        break missingId;
      }

      id = AppResources.Id.clLoadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = AppResources.Id.clLoadingContent;
      ConstraintLayout loadingContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingContent == null) {
        break missingId;
      }

      id = AppResources.Id.clMainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = AppResources.Id.clReloadGenerate;
      LinearLayout reloadGenerate = ViewBindings.findChildViewById(rootView, id);
      if (reloadGenerate == null) {
        break missingId;
      }

      id = AppResources.Id.fcvPanelContainer;
      FragmentContainerView panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = AppResources.Id.ivFailImage;
      ImageView failImageView = ViewBindings.findChildViewById(rootView, id);
      if (failImageView == null) {
        break missingId;
      }

      id = AppResources.Id.ivGenerateIcon;
      ImageView generateIconView = ViewBindings.findChildViewById(rootView, id);
      if (generateIconView == null) {
        break missingId;
      }

      id = AppResources.Id.ivImageGenerate;
      ControlImageView imageGenerateView = ViewBindings.findChildViewById(rootView, id);
      if (imageGenerateView == null) {
        break missingId;
      }

      id = AppResources.Id.llBottomAction;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar themeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (themeToolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tvActionCollect;
      AppCompatTextView actionCollectText = ViewBindings.findChildViewById(rootView, id);
      if (actionCollectText == null) {
        break missingId;
      }

      id = AppResources.Id.tvActionDownload;
      AppCompatTextView actionDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (actionDownloadText == null) {
        break missingId;
      }

      id = AppResources.Id.tvActionEdit;
      AppCompatTextView actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = AppResources.Id.tvActionNewImage;
      AppCompatTextView actionNewImageText = ViewBindings.findChildViewById(rootView, id);
      if (actionNewImageText == null) {
        break missingId;
      }

      id = AppResources.Id.tvActionPrint;
      AppCompatTextView actionPrintText = ViewBindings.findChildViewById(rootView, id);
      if (actionPrintText == null) {
        break missingId;
      }

      id = AppResources.Id.tvActionTransferLine;
      AppCompatTextView actionTransferLineText = ViewBindings.findChildViewById(rootView, id);
      if (actionTransferLineText == null) {
        break missingId;
      }

      id = AppResources.Id.tvGenerateImage;
      AppCompatTextView generateImageText = ViewBindings.findChildViewById(rootView, id);
      if (generateImageText == null) {
        break missingId;
      }

      id = AppResources.Id.tvNewImage;
      AppCompatTextView newImageText = ViewBindings.findChildViewById(rootView, id);
      if (newImageText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again, giving the same
      // object that container already holds.
      return new AiMitiGenerateActivityBinding((ConstraintLayout) rootView, container,
          failContainer, failImageLayout, failInnerContainer, generateImageContainer,
          generateImageInnerContainer, generateParentImage, loadingContainer, loadingContent,
          mainContainer, reloadGenerate, panelContainer, failImageView, generateIconView,
          imageGenerateView, bottomActionLayout, themeToolbar, actionCollectText,
          actionDownloadText, actionEditText, actionNewImageText, actionPrintText,
          actionTransferLineText, generateImageText, newImageText);
    }
    // For example, if the toolbar lookup fails, id holds AppResources.Id.toolbar and
    // getResourceName turns it into its full package:type/entry name for the message; a view
    // missing earlier in the block is reported instead, because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Satisfies the ViewBinding contract by returning the same root as getRootView and
   * getRootLayout.
   */
  @Override
  public android.view.View getRoot() {
    return getRootView();
  }
}
