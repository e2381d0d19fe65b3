/*
 * Holds typed references to the views of the siq_fragment_chat layout, so callers do not have to
 * look up views by id again and again. Either inflate method builds the view tree with
 * LayoutInflater, adds it to a parent if asked, and hands the root to bind. bind can also be
 * called alone on a tree inflated elsewhere. bind resolves each required id in a fixed order and
 * stops at the first id it cannot find, so a binding returned by bind has every field set. The
 * root ConstraintLayout is stored twice, as rootView and as chatLayout, and getRoot returns it.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every field is final and public and no method reassigns one, so an instance is fixed once built;
 * instances come from bind or from the constructor directly.
 */
public final class SiqFragmentChatBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind stores this same object in chatLayout as well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Has no lookup of its own in bind: it is the root itself, so this field and rootView always
   * hold one object when built by bind.
   */
  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final FloatingActionButton chatIconBtn;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class carrying this id;
   * bottomDivider and queueDivider work the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView closeChat;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final View bottomDivider;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set in this
   * class, so the caller must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * Declared with the library's own MobilistenTextView type, so bind's cast throws
   * ClassCastException if the layout puts a plain TextView under status_text.
   */
  @NonNull
  public final MobilistenTextView statusText;

  @NonNull
  public final RelativeLayout labelType;

  @NonNull
  public final ProgressBar loadingChat;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final LinearLayout replyContentLayout;

  @NonNull
  public final ConstraintLayout mobilistenFooter;

  @NonNull
  public final TextView labelTypeBot;

  @NonNull
  public final TextView labelTypeUser;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout replyLayout;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final RelativeLayout thumbnailLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout queueLayout;

  @NonNull
  public final View queueDivider;

  @NonNull
  public final TextView queueTitle;

  @NonNull
  public final TextView queuePosition;

  /**
   * A ConstraintLayout Group is itself a View in the tree, so it is found by id like the others;
   * changing its visibility also applies to the views it references in the layout.
   */
  @NonNull
  public final Group queueGroup;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final RelativeLayout recordLayout;

  @NonNull
  public final LinearLayout recordTimerLayout;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final LinearLayout sendButtonLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typingText;

  @NonNull
  public final LinearLayout typingLayout;

  @NonNull
  public final LinearLayout unreadLayout;

  @NonNull
  public final LinearLayout unreadCountLayout;

  @NonNull
  public final TextView unreadCountText;

  public SiqFragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatLayout, @NonNull FloatingActionButton chatIconBtn,
      @NonNull AppCompatImageView backgroundImage, @NonNull View divider, @NonNull ImageView avatarIcon,
      @NonNull RelativeLayout headerLayout, @NonNull TextView headerTitle, @NonNull ImageView closeChat,
      @NonNull LinearLayout bannerLayout, @NonNull LinearLayout bottomBar,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout bottomRow, @NonNull View bottomDivider,
      @NonNull RecyclerView messageList, @NonNull ConstraintLayout actionLayout,
      @NonNull MobilistenTextView statusText, @NonNull RelativeLayout labelType,
      @NonNull ProgressBar loadingChat, @NonNull AppCompatEditText inputText,
      @NonNull LinearLayout listHeader, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingText, @NonNull LinearLayout inputLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView inputTitle,
      @NonNull LinearLayout replyContentLayout, @NonNull ConstraintLayout mobilistenFooter,
      @NonNull TextView labelTypeBot, @NonNull TextView labelTypeUser, @NonNull TextView nameText,
      @NonNull RelativeLayout replyLayout, @NonNull ImageView replyIcon,
      @NonNull RelativeLayout thumbnailLayout, @NonNull ImageView thumbnailImage,
      @NonNull TextView dateText, @NonNull RelativeLayout queueLayout, @NonNull View queueDivider,
      @NonNull TextView queueTitle, @NonNull TextView queuePosition, @NonNull Group queueGroup,
      @NonNull ImageView recordIcon, @NonNull RelativeLayout recordLayout,
      @NonNull LinearLayout recordTimerLayout, @NonNull RelativeLayout sendLayout,
      @NonNull LinearLayout sendButtonLayout, @NonNull TextView timeText, @NonNull TextView typingText,
      @NonNull LinearLayout typingLayout, @NonNull LinearLayout unreadLayout,
      @NonNull LinearLayout unreadCountLayout, @NonNull TextView unreadCountText) {
    // Plain reference copies into final fields; these references cannot be swapped later, so a
    // newly inflated tree needs a new binding.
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
   * Satisfies ViewBinding but returns the ConstraintLayout type rather than a plain View, so
   * callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching: the new tree stays standalone until the caller adds
   * it somewhere.
   */
  @NonNull
  public static SiqFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since the attach step calls
   * parent.addView directly; with a null parent and attachToParent false, the tree is simply left
   * unattached.
   */
  @NonNull
  public static SiqFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching is requested, so inflate returns the layout's
    // own root rather than the parent; a given parent still lets LayoutInflater build matching
    // layout params for that root.
    View root = inflater.inflate(R.layout.siq_fragment_chat, parent, false);
    // Attaching here, after inflation, keeps root pointing at the inflated view, which bind needs
    // as its starting point.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the layout lacks a required id; with attachToParent true, the view
    // has already been added to parent by then.
    return bind(root);
  }

  /**
   * Resolves 50 views by id below the root, in the order written; the first one missing ends the
   * search, so only that id is reported even when several are absent.
   */
  @NonNull
  public static SiqFragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Labeled block used as a forward jump: every null result breaks out to the error path after
    // it, and only a fully successful pass reaches the return inside.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is set before each lookup so that on a break it still holds the id that failed; for
      // example, if background_image is absent, chat_icon_btn was found and id equals
      // R.id.background_image when the error is built.
      id = R.id.chat_icon_btn;
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself, which is why chatLayout gets no lookup. If a view of another class is
      // found under the id, this cast throws ClassCastException instead of the missing-view error.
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
      // No cast here, so this step fails only when the id is absent.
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
      // list_header is also resolved by the conversation binding; each lookup searches only below
      // the root passed to bind, so the two bindings never pick up each other's views.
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
      // If queue_group is missing, the error names it, and the record, send, typing and unread
      // views after it are never looked up.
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

      // Reached only when all 50 lookups succeeded, so every argument is non-null here; root is
      // passed twice to fill rootView and chatLayout.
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
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, for example a name ending in id/queue_title, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches only that type also catches a
    // layout mismatch; the message names only the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
