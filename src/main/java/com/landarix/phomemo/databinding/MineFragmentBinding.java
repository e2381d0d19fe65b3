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

import m.N_2;
import m.P_2;

/**
 * Binding for mine_fragment (the Mine tab): a ScrollView root holding the head, the menu rows
 * with their icons, dividers and red points, and the social-media links; every view is required.
 */
public final class MineFragmentBinding implements ViewBinding {
  @N_2
  public final ScrollView rootView;

  @N_2
  public final HeaderImageView topBackground;

  @N_2
  public final ConstraintLayout contentLayout;

  @N_2
  public final FrameLayout headerBanner;

  @N_2
  public final FrameLayout headContainer;

  @N_2
  public final TextView mallItem;

  @N_2
  public final ImageView mallIcon;

  @N_2
  public final View mallDivider;

  @N_2
  public final TextView techSupportItem;

  @N_2
  public final TextView tutorialItem;

  @N_2
  public final TextView printRecordItem;

  @N_2
  public final ImageView printRecordIcon;

  @N_2
  public final View printRecordRedPoint;

  @N_2
  public final View printRecordDivider;

  @N_2
  public final TextView scanRecordItem;

  @N_2
  public final ImageView scanRecordIcon;

  @N_2
  public final View scanRecordDivider;

  @N_2
  public final Space scanRecordSpace;

  @N_2
  public final TextView manualItem;

  @N_2
  public final TextView faqItem;

  @N_2
  public final TextView feedbackItem;

  @N_2
  public final TextView liveChatItem;

  @N_2
  public final TextView supportItem;

  @N_2
  public final TextView settingItem;

  @N_2
  public final View settingRedPoint;

  @N_2
  public final LinearLayout socialMediaLayout;

  @N_2
  public final ImageView facebookItem;

  @N_2
  public final ImageView instagramItem;

  @N_2
  public final ImageView instagramJpItem;

  @N_2
  public final ImageView youtubeItem;

  public MineFragmentBinding(@N_2 ScrollView rootView, @N_2 HeaderImageView topBackground, @N_2 ConstraintLayout contentLayout, @N_2 FrameLayout headerBanner, @N_2 FrameLayout headContainer, @N_2 TextView mallItem, @N_2 ImageView mallIcon, @N_2 View mallDivider, @N_2 TextView techSupportItem, @N_2 TextView tutorialItem, @N_2 TextView printRecordItem, @N_2 ImageView printRecordIcon, @N_2 View printRecordRedPoint, @N_2 View printRecordDivider, @N_2 TextView scanRecordItem, @N_2 ImageView scanRecordIcon, @N_2 View scanRecordDivider, @N_2 Space scanRecordSpace, @N_2 TextView manualItem, @N_2 TextView faqItem, @N_2 TextView feedbackItem, @N_2 TextView liveChatItem, @N_2 TextView supportItem, @N_2 TextView settingItem, @N_2 View settingRedPoint, @N_2 LinearLayout socialMediaLayout, @N_2 ImageView facebookItem, @N_2 ImageView instagramItem, @N_2 ImageView instagramJpItem, @N_2 ImageView youtubeItem) {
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

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ScrollView getRoot() {
    return rootView;
  }

  @N_2
  public static MineFragmentBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static MineFragmentBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static MineFragmentBinding bind(@N_2 View rootView) {
    int id;
    missingId: {
      id = R.id.mine_top_background;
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

      return new MineFragmentBinding((ScrollView) rootView, topBackground, contentLayout, headerBanner, headContainer, mallItem, mallIcon, mallDivider, techSupportItem, tutorialItem, printRecordItem, printRecordIcon, printRecordRedPoint, printRecordDivider, scanRecordItem, scanRecordIcon, scanRecordDivider, scanRecordSpace, manualItem, faqItem, feedbackItem, liveChatItem, supportItem, settingItem, settingRedPoint, socialMediaLayout, facebookItem, instagramItem, instagramJpItem, youtubeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
