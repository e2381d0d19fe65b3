package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import m.N_2;
import m.P_2;

/**
 * Holds one final reference per view of the siq_fragment_chat layout, each set once in the
 * constructor. bind and inflate guarantee every field is non-null; the public constructor does not
 * check this itself.
 */
public final class SiqFragmentChatBinding implements ViewBinding {
  @N_2
  public final ConstraintLayout rootView;

  /**
   * When built by bind, this is the same object as rootView, because the layout's root is passed
   * for both.
   */
  @N_2
  public final ConstraintLayout chatLayout;

  @N_2
  public final FloatingActionButton chatIconBtn;

  @N_2
  public final AppCompatImageView backgroundImage;

  @N_2
  public final View divider;

  @N_2
  public final ImageView avatarIcon;

  @N_2
  public final RelativeLayout headerLayout;

  @N_2
  public final TextView headerTitle;

  @N_2
  public final ImageView closeChat;

  @N_2
  public final LinearLayout bannerLayout;

  @N_2
  public final LinearLayout bottomBar;

  @N_2
  public final FrameLayout contentFrame;

  @N_2
  public final LinearLayout bottomRow;

  @N_2
  public final View bottomDivider;

  @N_2
  public final RecyclerView messageList;

  @N_2
  public final ConstraintLayout actionLayout;

  @N_2
  public final MobilistenTextView statusText;

  @N_2
  public final RelativeLayout labelType;

  @N_2
  public final ProgressBar loadingChat;

  @N_2
  public final AppCompatEditText inputText;

  @N_2
  public final LinearLayout listHeader;

  @N_2
  public final ProgressBar loadingProgress;

  @N_2
  public final TextView loadingText;

  @N_2
  public final LinearLayout inputLayout;

  @N_2
  public final ConstraintLayout footerLayout;

  @N_2
  public final TextView inputTitle;

  @N_2
  public final LinearLayout replyContentLayout;

  @N_2
  public final ConstraintLayout mobilistenFooter;

  @N_2
  public final TextView labelTypeBot;

  @N_2
  public final TextView labelTypeUser;

  @N_2
  public final TextView nameText;

  @N_2
  public final RelativeLayout replyLayout;

  @N_2
  public final ImageView replyIcon;

  @N_2
  public final RelativeLayout thumbnailLayout;

  @N_2
  public final ImageView thumbnailImage;

  @N_2
  public final TextView dateText;

  @N_2
  public final RelativeLayout queueLayout;

  @N_2
  public final View queueDivider;

  @N_2
  public final TextView queueTitle;

  @N_2
  public final TextView queuePosition;

  @N_2
  public final Group queueGroup;

  @N_2
  public final ImageView recordIcon;

  @N_2
  public final RelativeLayout recordLayout;

  @N_2
  public final LinearLayout recordTimerLayout;

  @N_2
  public final RelativeLayout sendLayout;

  @N_2
  public final LinearLayout sendButtonLayout;

  @N_2
  public final TextView timeText;

  @N_2
  public final TextView typingText;

  @N_2
  public final LinearLayout typingLayout;

  @N_2
  public final LinearLayout unreadLayout;

  @N_2
  public final LinearLayout unreadCountLayout;

  @N_2
  public final TextView unreadCountText;

  /**
   * Stores each argument as given, with no checks. Arguments are positional and many share a type,
   * so swapping two TextViews or LinearLayouts still compiles but binds the wrong views.
   */
  public SiqFragmentChatBinding(@N_2 ConstraintLayout rootView,
      @N_2 ConstraintLayout chatLayout, @N_2 FloatingActionButton chatIconBtn,
      @N_2 AppCompatImageView backgroundImage, @N_2 View divider, @N_2 ImageView avatarIcon,
      @N_2 RelativeLayout headerLayout, @N_2 TextView headerTitle, @N_2 ImageView closeChat,
      @N_2 LinearLayout bannerLayout, @N_2 LinearLayout bottomBar,
      @N_2 FrameLayout contentFrame, @N_2 LinearLayout bottomRow, @N_2 View bottomDivider,
      @N_2 RecyclerView messageList, @N_2 ConstraintLayout actionLayout,
      @N_2 MobilistenTextView statusText, @N_2 RelativeLayout labelType,
      @N_2 ProgressBar loadingChat, @N_2 AppCompatEditText inputText,
      @N_2 LinearLayout listHeader, @N_2 ProgressBar loadingProgress,
      @N_2 TextView loadingText, @N_2 LinearLayout inputLayout,
      @N_2 ConstraintLayout footerLayout, @N_2 TextView inputTitle,
      @N_2 LinearLayout replyContentLayout, @N_2 ConstraintLayout mobilistenFooter,
      @N_2 TextView labelTypeBot, @N_2 TextView labelTypeUser, @N_2 TextView nameText,
      @N_2 RelativeLayout replyLayout, @N_2 ImageView replyIcon,
      @N_2 RelativeLayout thumbnailLayout, @N_2 ImageView thumbnailImage,
      @N_2 TextView dateText, @N_2 RelativeLayout queueLayout, @N_2 View queueDivider,
      @N_2 TextView queueTitle, @N_2 TextView queuePosition, @N_2 Group queueGroup,
      @N_2 ImageView recordIcon, @N_2 RelativeLayout recordLayout,
      @N_2 LinearLayout recordTimerLayout, @N_2 RelativeLayout sendLayout,
      @N_2 LinearLayout sendButtonLayout, @N_2 TextView timeText, @N_2 TextView typingText,
      @N_2 LinearLayout typingLayout, @N_2 LinearLayout unreadLayout,
      @N_2 LinearLayout unreadCountLayout, @N_2 TextView unreadCountText) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.chatIconBtn = chatIconBtn;
    this.backgroundImage = backgroundImage;
    this.divider = divider;
    this.avatarIcon = avatarIcon;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.closeChat = closeChat;
    this.bannerLayout = bannerLayout;
    this.bottomBar = bottomBar;
    this.contentFrame = contentFrame;
    this.bottomRow = bottomRow;
    this.bottomDivider = bottomDivider;
    this.messageList = messageList;
    this.actionLayout = actionLayout;
    this.statusText = statusText;
    this.labelType = labelType;
    this.loadingChat = loadingChat;
    this.inputText = inputText;
    this.listHeader = listHeader;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.inputLayout = inputLayout;
    this.footerLayout = footerLayout;
    this.inputTitle = inputTitle;
    this.replyContentLayout = replyContentLayout;
    this.mobilistenFooter = mobilistenFooter;
    this.labelTypeBot = labelTypeBot;
    this.labelTypeUser = labelTypeUser;
    this.nameText = nameText;
    this.replyLayout = replyLayout;
    this.replyIcon = replyIcon;
    this.thumbnailLayout = thumbnailLayout;
    this.thumbnailImage = thumbnailImage;
    this.dateText = dateText;
    this.queueLayout = queueLayout;
    this.queueDivider = queueDivider;
    this.queueTitle = queueTitle;
    this.queuePosition = queuePosition;
    this.queueGroup = queueGroup;
    this.recordIcon = recordIcon;
    this.recordLayout = recordLayout;
    this.recordTimerLayout = recordTimerLayout;
    this.sendLayout = sendLayout;
    this.sendButtonLayout = sendButtonLayout;
    this.timeText = timeText;
    this.typingText = typingText;
    this.typingLayout = typingLayout;
    this.unreadLayout = unreadLayout;
    this.unreadCountLayout = unreadCountLayout;
    this.unreadCountText = unreadCountText;
  }

  /**
   * Returns the same root as getRoot, typed as a plain View.
   */
  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not resolved
   * against any container.
   */
  @N_2
  public static SiqFragmentChatBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static SiqFragmentChatBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflated root comes back rather than the
    // parent, and bind can cast it. The parent is still passed so the root's layout params are
    // resolved against it. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.siq_fragment_chat, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @N_2
  public static SiqFragmentChatBinding bind(@N_2 View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Every lookup that finds its view falls through to the return inside this block. Only a null
    // result breaks out, leaving id set to the first view not found. Lookups stop there, so later
    // missing views are not reported.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.chat_icon_btn;
      // A non-null view of the wrong class under this id throws ClassCastException here instead of
      // breaking out. The same holds for every cast lookup below.
      FloatingActionButton chatIconBtn = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (chatIconBtn == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so no view class is required for this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      ImageView avatarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.close_chat;
      ImageView closeChat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeChat == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.action_layout;
      ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      MobilistenTextView statusText = (MobilistenTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.label_type;
      RelativeLayout labelType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelType == null) {
        break missingId;
      }

      id = R.id.loading_chat;
      ProgressBar loadingChat = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingChat == null) {
        break missingId;
      }

      id = R.id.input_text;
      AppCompatEditText inputText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.list_header;
      LinearLayout listHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.reply_content_layout;
      LinearLayout replyContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyContentLayout == null) {
        break missingId;
      }

      id = R.id.mobilisten_footer;
      ConstraintLayout mobilistenFooter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mobilistenFooter == null) {
        break missingId;
      }

      id = R.id.label_type_bot;
      TextView labelTypeBot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTypeBot == null) {
        break missingId;
      }

      id = R.id.label_type_user;
      TextView labelTypeUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTypeUser == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      RelativeLayout replyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.reply_icon;
      ImageView replyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail_layout;
      RelativeLayout thumbnailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.queue_layout;
      RelativeLayout queueLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (queueLayout == null) {
        break missingId;
      }

      id = R.id.queue_divider;
      View queueDivider = ViewBindings.findChildViewById(rootView, id);
      if (queueDivider == null) {
        break missingId;
      }

      id = R.id.queue_title;
      TextView queueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (queueTitle == null) {
        break missingId;
      }

      id = R.id.queue_position;
      TextView queuePosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (queuePosition == null) {
        break missingId;
      }

      id = R.id.queue_group;
      // Group is included like any other view, so a layout without queue_group fails to bind even
      // if the queue views themselves exist.
      Group queueGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (queueGroup == null) {
        break missingId;
      }

      id = R.id.record_icon;
      ImageView recordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.record_layout;
      RelativeLayout recordLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.record_timer_layout;
      LinearLayout recordTimerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordTimerLayout == null) {
        break missingId;
      }

      id = R.id.send_layout;
      RelativeLayout sendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.send_button_layout;
      LinearLayout sendButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendButtonLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.typing_text;
      TextView typingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typingText == null) {
        break missingId;
      }

      id = R.id.typing_layout;
      LinearLayout typingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typingLayout == null) {
        break missingId;
      }

      id = R.id.unread_layout;
      LinearLayout unreadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unreadLayout == null) {
        break missingId;
      }

      id = R.id.unread_count_layout;
      LinearLayout unreadCountLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unreadCountLayout == null) {
        break missingId;
      }

      id = R.id.unread_count_text;
      TextView unreadCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unreadCountText == null) {
        break missingId;
      }

      // root is passed twice, filling both rootView and chatLayout. The argument order must match
      // the constructor exactly.
      return new SiqFragmentChatBinding(root, root, chatIconBtn, backgroundImage, divider,
          avatarIcon, headerLayout, headerTitle, closeChat, bannerLayout, bottomBar,
          contentFrame, bottomRow, bottomDivider, messageList, actionLayout, statusText,
          labelType, loadingChat, inputText, listHeader, loadingProgress, loadingText,
          inputLayout, footerLayout, inputTitle, replyContentLayout, mobilistenFooter,
          labelTypeBot, labelTypeUser, nameText, replyLayout, replyIcon, thumbnailLayout,
          thumbnailImage, dateText, queueLayout, queueDivider, queueTitle, queuePosition,
          queueGroup, recordIcon, recordLayout, recordTimerLayout, sendLayout,
          sendButtonLayout, timeText, typingText, typingLayout, unreadLayout,
          unreadCountLayout, unreadCountText);
    }
    // Reached only through a break, so id is the view that was not found. The message uses the
    // full resource name in package:type/entry form. For example, a missing typing_text view gives
    // a message ending in id/typing_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers expecting a different exception type for a broken
    // layout will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
