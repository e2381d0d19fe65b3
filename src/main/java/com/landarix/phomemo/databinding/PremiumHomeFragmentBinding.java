/*
 * Holds typed references to the views of the premium_home_fragment layout: 59 child views plus the
 * FrameLayout root. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up every child by id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names that id. Only when all 59 lookups succeed does it pass them, by
 * position, to the constructor, which stores them in final fields. A holder is built fresh on each
 * call and never searches the hierarchy again.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;
import com.landarix.phomemo.view.widget.HomeBannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every field is required: the layout must contain each id for bind to succeed, and no field here
 * is ever null once constructed.
 */
public final class PremiumHomeFragmentBinding implements ViewBinding {
  /**
   * The inflated root itself, cast to FrameLayout; getRoot returns it and it is distinct from
   * rootLayout, which is one of its descendants.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * The ImageView fields from logoImage to helpIcon are each found by their own id and are
   * independent of one another; their order here matches the lookup order in bind.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The eleven MaterialTextView fields are looked up in declaration order, so when several are
   * absent, bind reports titleText first, not detailText.
   */
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final MaterialTextView priceText;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView countText;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView detailText;

  /**
   * bannerView and banner are both HomeBannerView but come from different ids, so they refer to
   * two separate views.
   */
  @NonNull
  public final HomeBannerView bannerView;

  /**
   * Separators and dividers are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorMiddle;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final View dividerEnd;

  /**
   * The entry and badge fields from here on are typed as plain View; a caller needing a more
   * specific widget must cast, and that cast fails with ClassCastException if the layout uses
   * another class.
   */
  @NonNull
  public final View aiCutoutEntry;

  /**
   * Each entry from aiCutoutEntry to welnoTiaEntry that is followed by a NewBadge field has it
   * looked up separately; the badge is not searched for within its entry.
   */
  @NonNull
  public final View aiCutoutNewBadge;

  @NonNull
  public final View aiFilterEntry;

  @NonNull
  public final View aiFilterNewBadge;

  @NonNull
  public final View aiFusionEntry;

  @NonNull
  public final View aiFusionNewBadge;

  @NonNull
  public final HomeBannerView banner;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final ImageView bannerPlaceholder;

  @NonNull
  public final View documentPrintEntry;

  @NonNull
  public final View fontEntry;

  @NonNull
  public final View fontNewBadge;

  @NonNull
  public final View imagePrintEntry;

  @NonNull
  public final View mellaTorEntry;

  @NonNull
  public final View remotePrintEntry;

  /**
   * Found by id beneath the root, so it names a descendant and never the root view itself, even
   * though both names suggest the root.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final View webPrintEntry;

  @NonNull
  public final View welnoTiaEntry;

  @NonNull
  public final View welnoTiaNewBadge;

  /**
   * Parameters are positional, and many share the types View or ImageView, so swapping two of them
   * in the call from bind still compiles but binds the wrong views; keep this order and the
   * argument list in bind matched.
   */
  public PremiumHomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull FrameLayout headerFrame,
      @NonNull CardView cardView, @NonNull FrameLayout footerFrame,
      @NonNull FrameLayout bannerFrame, @NonNull FrameLayout overlayFrame,
      @NonNull ImageView logoImage, @NonNull ImageView backIcon, @NonNull ImageView searchIcon,
      @NonNull ImageView menuIcon, @NonNull ImageView cartIcon, @NonNull ImageView profileIcon,
      @NonNull ImageView noticeIcon, @NonNull ImageView shareIcon, @NonNull ImageView likeIcon,
      @NonNull ImageView starIcon, @NonNull ImageView closeIcon, @NonNull ImageView helpIcon,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView,
      @NonNull FrameLayout contentFrame, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView descriptionText,
      @NonNull MaterialTextView captionText, @NonNull MaterialTextView priceText,
      @NonNull MaterialTextView dateText, @NonNull MaterialTextView countText,
      @NonNull MaterialTextView nameText, @NonNull MaterialTextView hintText,
      @NonNull MaterialTextView valueText, @NonNull MaterialTextView detailText,
      @NonNull HomeBannerView bannerView, @NonNull View separatorTop,
      @NonNull View separatorMiddle, @NonNull View separatorBottom, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull View dividerEnd,
      @NonNull View aiCutoutEntry,
      @NonNull View aiCutoutNewBadge,
      @NonNull View aiFilterEntry,
      @NonNull View aiFilterNewBadge,
      @NonNull View aiFusionEntry,
      @NonNull View aiFusionNewBadge,
      @NonNull HomeBannerView banner,
      @NonNull ImageView bannerImage,
      @NonNull FrameLayout bannerLayout,
      @NonNull ImageView bannerPlaceholder,
      @NonNull View documentPrintEntry,
      @NonNull View fontEntry,
      @NonNull View fontNewBadge,
      @NonNull View imagePrintEntry,
      @NonNull View mellaTorEntry,
      @NonNull View remotePrintEntry,
      @NonNull View rootLayout,
      @NonNull View webPrintEntry,
      @NonNull View welnoTiaEntry,
      @NonNull View welnoTiaNewBadge) {
    // Fields are assigned in a different order from the parameter list; each assignment is by
    // name, so the order here has no effect on the result.
    this.aiCutoutEntry = aiCutoutEntry;
    this.aiCutoutNewBadge = aiCutoutNewBadge;
    this.aiFilterEntry = aiFilterEntry;
    this.aiFilterNewBadge = aiFilterNewBadge;
    this.aiFusionEntry = aiFusionEntry;
    this.aiFusionNewBadge = aiFusionNewBadge;
    this.banner = banner;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bannerPlaceholder = bannerPlaceholder;
    this.documentPrintEntry = documentPrintEntry;
    this.fontEntry = fontEntry;
    this.fontNewBadge = fontNewBadge;
    this.imagePrintEntry = imagePrintEntry;
    this.mellaTorEntry = mellaTorEntry;
    this.remotePrintEntry = remotePrintEntry;
    this.rootLayout = rootLayout;
    this.webPrintEntry = webPrintEntry;
    this.welnoTiaEntry = welnoTiaEntry;
    this.welnoTiaNewBadge = welnoTiaNewBadge;
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.headerFrame = headerFrame;
    this.cardView = cardView;
    this.footerFrame = footerFrame;
    this.bannerFrame = bannerFrame;
    this.overlayFrame = overlayFrame;
    this.logoImage = logoImage;
    this.backIcon = backIcon;
    this.searchIcon = searchIcon;
    this.menuIcon = menuIcon;
    this.cartIcon = cartIcon;
    this.profileIcon = profileIcon;
    this.noticeIcon = noticeIcon;
    this.shareIcon = shareIcon;
    this.likeIcon = likeIcon;
    this.starIcon = starIcon;
    this.closeIcon = closeIcon;
    this.helpIcon = helpIcon;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.captionText = captionText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.countText = countText;
    this.nameText = nameText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.bannerView = bannerView;
    this.separatorTop = separatorTop;
    this.separatorMiddle = separatorMiddle;
    this.separatorBottom = separatorBottom;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    // After this point every field has been assigned once, which the final modifiers require
    // before the constructor returns.
    this.dividerEnd = dividerEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root that was cast in bind, so getRoot always yields the layout's outer
    // FrameLayout.
    return rootView;
  }

  @NonNull
  public static PremiumHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets parent supply layout params while returning the inflated
    // root rather than parent; when attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.premium_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumHomeFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id just
    // searched, skipping the constructor. For example, if only separatorTop and dividerEnd are
    // absent, id holds separatorTop's id when the block exits, and the exception names
    // separatorTop.
    missingId: {
      id = R.id.mainLayout;
      // findChildViewById searches only beneath rootView, so a root that carries mainLayout's id
      // itself does not satisfy this lookup. Each of the 59 lookups searches the subtree afresh.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.footerFrame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.bannerFrame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.cartIcon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.profileIcon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.noticeIcon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.starIcon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // The declared type comes from the local variable's type; if the view under this id is not a
      // LinearLayout, the assignment throws ClassCastException, not the missing-view exception.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.captionText;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.priceText;
      MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.dateText;
      MaterialTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.countText;
      MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.nameText;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.hintText;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.valueText;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detailText;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.bannerView;
      // bannerView is checked here and banner much later; a missing banner is reported only after
      // all the views between them have been found.
      HomeBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.separatorMiddle;
      View separatorMiddle = ViewBindings.findChildViewById(rootView, id);
      if (separatorMiddle == null) {
        break missingId;
      }

      id = R.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.dividerLeft;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.dividerRight;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.dividerEnd;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.aiCutoutEntry;
      // From here on the targets are typed as View, so any widget class under these ids passes the
      // lookup; only absence makes it fail.
      View aiCutoutEntry = ViewBindings.findChildViewById(rootView, id);
      if (aiCutoutEntry == null) {
        break missingId;
      }

      id = R.id.aiCutoutNewBadge;
      View aiCutoutNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (aiCutoutNewBadge == null) {
        break missingId;
      }

      id = R.id.aiFilterEntry;
      View aiFilterEntry = ViewBindings.findChildViewById(rootView, id);
      if (aiFilterEntry == null) {
        break missingId;
      }

      id = R.id.aiFilterNewBadge;
      View aiFilterNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (aiFilterNewBadge == null) {
        break missingId;
      }

      id = R.id.aiFusionEntry;
      View aiFusionEntry = ViewBindings.findChildViewById(rootView, id);
      if (aiFusionEntry == null) {
        break missingId;
      }

      id = R.id.aiFusionNewBadge;
      View aiFusionNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (aiFusionNewBadge == null) {
        break missingId;
      }

      id = R.id.banner;
      HomeBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerPlaceholder;
      ImageView bannerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.documentPrintEntry;
      View documentPrintEntry = ViewBindings.findChildViewById(rootView, id);
      if (documentPrintEntry == null) {
        break missingId;
      }

      id = R.id.fontEntry;
      View fontEntry = ViewBindings.findChildViewById(rootView, id);
      if (fontEntry == null) {
        break missingId;
      }

      id = R.id.fontNewBadge;
      View fontNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (fontNewBadge == null) {
        break missingId;
      }

      id = R.id.imagePrintEntry;
      View imagePrintEntry = ViewBindings.findChildViewById(rootView, id);
      if (imagePrintEntry == null) {
        break missingId;
      }

      id = R.id.mellaTorEntry;
      View mellaTorEntry = ViewBindings.findChildViewById(rootView, id);
      if (mellaTorEntry == null) {
        break missingId;
      }

      id = R.id.remotePrintEntry;
      View remotePrintEntry = ViewBindings.findChildViewById(rootView, id);
      if (remotePrintEntry == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Matches a descendant with the rootLayout id; a layout whose outer view alone has this id
      // fails here.
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.webPrintEntry;
      View webPrintEntry = ViewBindings.findChildViewById(rootView, id);
      if (webPrintEntry == null) {
        break missingId;
      }

      id = R.id.welnoTiaEntry;
      View welnoTiaEntry = ViewBindings.findChildViewById(rootView, id);
      if (welnoTiaEntry == null) {
        break missingId;
      }

      id = R.id.welnoTiaNewBadge;
      // The last lookup: reaching the constructor below means every one of the 59 ids was found.
      View welnoTiaNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (welnoTiaNewBadge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, and this
      // happens only after all child lookups have passed.
      return new PremiumHomeFragmentBinding((FrameLayout) rootView, mainLayout, headerFrame,
          cardView, footerFrame, bannerFrame, overlayFrame, logoImage, backIcon, searchIcon,
          menuIcon, cartIcon, profileIcon, noticeIcon, shareIcon, likeIcon, starIcon, closeIcon,
          helpIcon, linearLayout, scrollView, contentFrame, titleText, subtitleText,
          descriptionText, captionText, priceText, dateText, countText, nameText, hintText,
          valueText, detailText, bannerView, separatorTop, separatorMiddle, separatorBottom,
          dividerLeft, dividerRight, dividerEnd, aiCutoutEntry, aiCutoutNewBadge, aiFilterEntry, aiFilterNewBadge, aiFusionEntry, aiFusionNewBadge, banner, bannerImage, bannerLayout, bannerPlaceholder, documentPrintEntry, fontEntry, fontNewBadge, imagePrintEntry, mellaTorEntry, remotePrintEntry, rootLayout, webPrintEntry, welnoTiaEntry, welnoTiaNewBadge);
    }
    // getResourceName returns package:type/entry, for example "com.landarix.phomemo:id/dividerEnd"
    // when only dividerEnd is absent. It throws Resources.NotFoundException for an id unknown to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resolved resource name; when the id is unknown to
    // rootView's resources, the exception from getResourceName is thrown first and this line is
    // not reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
