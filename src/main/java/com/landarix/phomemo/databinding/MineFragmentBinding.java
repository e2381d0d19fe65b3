/*
 * Gives typed, non-null references to the views of the mine_fragment layout. inflate inflates the
 * layout unattached, optionally adds it to a parent and passes the root to bind. bind looks up
 * each of the twenty-nine child views by id in a fixed order and, only if all are found, passes
 * them with the ScrollView root to the constructor. The first id that is not found ends the lookup
 * and is named in a NullPointerException, so a partly filled binding is never built.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import com.landarix.basicres.view.widget.HeaderImageView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for mine_fragment (the Mine tab): a ScrollView root holding the head, the menu rows
 * with their icons, dividers and red points, and the social-media links; every view is required.
 */
public final class MineFragmentBinding implements ViewBinding {
  /**
   * The view bind received, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Typed as the library's HeaderImageView, so bind's cast fails with ClassCastException if the
   * layout declares another class under this id.
   */
  @NonNull
  public final HeaderImageView topBackground;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout headerBanner;

  @NonNull
  public final FrameLayout headContainer;

  @NonNull
  public final TextView mallItem;

  @NonNull
  public final ImageView mallIcon;

  /**
   * Dividers and red points are typed as plain View, so any view class in the layout fits and only
   * base View members such as visibility are reachable through them.
   */
  @NonNull
  public final View mallDivider;

  @NonNull
  public final TextView techSupportItem;

  @NonNull
  public final TextView tutorialItem;

  @NonNull
  public final TextView printRecordItem;

  @NonNull
  public final ImageView printRecordIcon;

  @NonNull
  public final View printRecordRedPoint;

  @NonNull
  public final View printRecordDivider;

  @NonNull
  public final TextView scanRecordItem;

  @NonNull
  public final ImageView scanRecordIcon;

  @NonNull
  public final View scanRecordDivider;

  /**
   * A Space takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space scanRecordSpace;

  @NonNull
  public final TextView manualItem;

  @NonNull
  public final TextView faqItem;

  @NonNull
  public final TextView feedbackItem;

  @NonNull
  public final TextView liveChatItem;

  @NonNull
  public final TextView supportItem;

  @NonNull
  public final TextView settingItem;

  @NonNull
  public final View settingRedPoint;

  /**
   * The four icon fields after this one are found from the root by their own ids, not through this
   * layout.
   */
  @NonNull
  public final LinearLayout socialMediaLayout;

  @NonNull
  public final ImageView facebookItem;

  @NonNull
  public final ImageView instagramItem;

  @NonNull
  public final ImageView instagramJpItem;

  @NonNull
  public final ImageView youtubeItem;

  /**
   * Only stores the given views and checks nothing; bind is the path that makes sure each argument
   * was actually found.
   */
  public MineFragmentBinding(@NonNull ScrollView rootView, @NonNull HeaderImageView topBackground, @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout headerBanner, @NonNull FrameLayout headContainer, @NonNull TextView mallItem, @NonNull ImageView mallIcon, @NonNull View mallDivider, @NonNull TextView techSupportItem, @NonNull TextView tutorialItem, @NonNull TextView printRecordItem, @NonNull ImageView printRecordIcon, @NonNull View printRecordRedPoint, @NonNull View printRecordDivider, @NonNull TextView scanRecordItem, @NonNull ImageView scanRecordIcon, @NonNull View scanRecordDivider, @NonNull Space scanRecordSpace, @NonNull TextView manualItem, @NonNull TextView faqItem, @NonNull TextView feedbackItem, @NonNull TextView liveChatItem, @NonNull TextView supportItem, @NonNull TextView settingItem, @NonNull View settingRedPoint, @NonNull LinearLayout socialMediaLayout, @NonNull ImageView facebookItem, @NonNull ImageView instagramItem, @NonNull ImageView instagramJpItem, @NonNull ImageView youtubeItem) {
    this.rootView = rootView;
    this.topBackground = topBackground;
    this.contentLayout = contentLayout;
    this.headerBanner = headerBanner;
    this.headContainer = headContainer;
    this.mallItem = mallItem;
    this.mallIcon = mallIcon;
    this.mallDivider = mallDivider;
    this.techSupportItem = techSupportItem;
    this.tutorialItem = tutorialItem;
    this.printRecordItem = printRecordItem;
    this.printRecordIcon = printRecordIcon;
    this.printRecordRedPoint = printRecordRedPoint;
    this.printRecordDivider = printRecordDivider;
    this.scanRecordItem = scanRecordItem;
    this.scanRecordIcon = scanRecordIcon;
    this.scanRecordDivider = scanRecordDivider;
    this.scanRecordSpace = scanRecordSpace;
    this.manualItem = manualItem;
    this.faqItem = faqItem;
    this.feedbackItem = feedbackItem;
    this.liveChatItem = liveChatItem;
    this.supportItem = supportItem;
    this.settingItem = settingItem;
    this.settingRedPoint = settingRedPoint;
    this.socialMediaLayout = socialMediaLayout;
    this.facebookItem = facebookItem;
    this.instagramItem = instagramItem;
    this.instagramJpItem = instagramJpItem;
    this.youtubeItem = youtubeItem;
  }

  /**
   * Returns ScrollView rather than View, so callers reach the root's scrolling API without a cast.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is wanted: the parent still lends
    // layout params and addView attaches afterwards, which throws if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress; it is set before each lookup so that after
    // a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the single throw after it; lookups run in field order, so when several views are missing
    // only the first in this order is reported.
    missingId: {
      id = R.id.mine_top_background;
      // findChildViewById searches within the root's children for the id; the cast throws
      // ClassCastException if the found view has another class, a different failure from the
      // missing-id throw.
      HeaderImageView topBackground = (HeaderImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.mine_content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mine_header_banner;
      FrameLayout headerBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }

      id = R.id.mine_head_container;
      FrameLayout headContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.mine_mall_item;
      TextView mallItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mallItem == null) {
        break missingId;
      }

      id = R.id.mine_mall_icon;
      ImageView mallIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mallIcon == null) {
        break missingId;
      }

      id = R.id.mine_mall_divider;
      // A cast to View cannot fail, so a null result is the only way this lookup ends the block.
      View mallDivider = (View) ViewBindings.findChildViewById(rootView, id);
      if (mallDivider == null) {
        break missingId;
      }

      id = R.id.mine_tech_support_item;
      TextView techSupportItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (techSupportItem == null) {
        break missingId;
      }

      id = R.id.mine_tutorial_item;
      TextView tutorialItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialItem == null) {
        break missingId;
      }

      id = R.id.mine_print_record_item;
      TextView printRecordItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (printRecordItem == null) {
        break missingId;
      }

      id = R.id.mine_print_record_icon;
      ImageView printRecordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (printRecordIcon == null) {
        break missingId;
      }

      id = R.id.mine_print_record_red_point;
      View printRecordRedPoint = (View) ViewBindings.findChildViewById(rootView, id);
      if (printRecordRedPoint == null) {
        break missingId;
      }

      id = R.id.mine_print_record_divider;
      View printRecordDivider = (View) ViewBindings.findChildViewById(rootView, id);
      if (printRecordDivider == null) {
        break missingId;
      }

      id = R.id.mine_scan_record_item;
      TextView scanRecordItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanRecordItem == null) {
        break missingId;
      }

      id = R.id.mine_scan_record_icon;
      ImageView scanRecordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanRecordIcon == null) {
        break missingId;
      }

      id = R.id.mine_scan_record_divider;
      View scanRecordDivider = (View) ViewBindings.findChildViewById(rootView, id);
      if (scanRecordDivider == null) {
        break missingId;
      }

      id = R.id.mine_scan_record_space;
      // The cast fails if the layout puts something other than a Space under this id.
      Space scanRecordSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (scanRecordSpace == null) {
        break missingId;
      }

      id = R.id.mine_manual_item;
      TextView manualItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manualItem == null) {
        break missingId;
      }

      id = R.id.mine_faq_item;
      TextView faqItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqItem == null) {
        break missingId;
      }

      id = R.id.mine_feedback_item;
      TextView feedbackItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.mine_live_chat_item;
      TextView liveChatItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveChatItem == null) {
        break missingId;
      }

      id = R.id.mine_support_item;
      TextView supportItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supportItem == null) {
        break missingId;
      }

      id = R.id.mine_setting_item;
      TextView settingItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingItem == null) {
        break missingId;
      }

      id = R.id.mine_setting_red_point;
      View settingRedPoint = (View) ViewBindings.findChildViewById(rootView, id);
      if (settingRedPoint == null) {
        break missingId;
      }

      id = R.id.mine_social_media_layout;
      // Same check for the social-media container before its icons are looked up one by one.
      LinearLayout socialMediaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (socialMediaLayout == null) {
        break missingId;
      }

      id = R.id.mine_facebook_item;
      ImageView facebookItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookItem == null) {
        break missingId;
      }

      id = R.id.mine_instagram_item;
      ImageView instagramItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagramItem == null) {
        break missingId;
      }

      id = R.id.mine_instagram_jp_item;
      ImageView instagramJpItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagramJpItem == null) {
        break missingId;
      }

      id = R.id.mine_youtube_item;
      ImageView youtubeItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (youtubeItem == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new MineFragmentBinding((ScrollView) rootView, topBackground, contentLayout, headerBanner, headContainer, mallItem, mallIcon, mallDivider, techSupportItem, tutorialItem, printRecordItem, printRecordIcon, printRecordRedPoint, printRecordDivider, scanRecordItem, scanRecordIcon, scanRecordDivider, scanRecordSpace, manualItem, faqItem, feedbackItem, liveChatItem, supportItem, settingItem, settingRedPoint, socialMediaLayout, facebookItem, instagramItem, instagramJpItem, youtubeItem);
    }
    // Turns the numeric id into its full resource name: if mine_faq_item is absent, every earlier
    // lookup succeeded and the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
