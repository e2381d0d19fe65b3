/*
 * Holds typed references to the views of the siq_fragment_conversation layout. The inflate methods
 * build the tree, attach it to a parent only on request, and pass the root to bind. bind looks up
 * ten views by id and fails on the first one that is absent. The FrameLayout root is stored both
 * as rootView and as conversationLayout.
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

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqFragmentConversationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout listFooter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Same object as rootView: bind passes the cast root for both, because the child search never
   * returns the root itself.
   */
  @NonNull
  public final FrameLayout conversationLayout;

  /**
   * Stores the arguments unchecked; the last argument fills conversationLayout, and bind passes
   * the root there.
   */
  public SiqFragmentConversationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout listFooter,
      @NonNull RecyclerView recyclerView, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull TextView subtitleText, @NonNull RelativeLayout emptyLayout, @NonNull TextView titleText,
      @NonNull LinearLayout listHeader, @NonNull ProgressBar loadingProgress,
      @NonNull FrameLayout conversationLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.listFooter = listFooter;
    this.recyclerView = recyclerView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.subtitleText = subtitleText;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.listHeader = listHeader;
    this.loadingProgress = loadingProgress;
    this.conversationLayout = conversationLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqFragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls parent.addView on it directly.
   */
  @NonNull
  public static SiqFragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.siq_fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after an attach, the view stays added to parent.
    return bind(root);
  }

  /**
   * Unlike the chat binding, the root is cast only after all lookups, so a missing child is
   * reported before a wrong root type would surface as ClassCastException.
   */
  @NonNull
  public static SiqFragmentConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    missingId: {
      // id is updated before each lookup; for example, if icon_two is absent, the break leaves id
      // at R.id.icon_two and the message names it.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.list_footer;
      LinearLayout listFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listFooter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      // Runs only after all ten children were found; a root of another class throws
      // ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;
      return new SiqFragmentConversationBinding(root, bottomLayout, listFooter, recyclerView,
          iconOne, iconTwo, subtitleText, emptyLayout, titleText, listHeader, loadingProgress,
          root);
    }
    // Reached only by a break; the resolved resource name, not the number, goes into the message,
    // and only the first missing id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
