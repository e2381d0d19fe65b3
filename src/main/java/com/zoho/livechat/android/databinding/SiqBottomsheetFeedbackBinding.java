/*
 * Binds the feedback bottom sheet layout, whose RelativeLayout root is exposed both as rootView
 * and as rootLayout. Besides the root it holds a comment input, header, message and subtitle
 * texts, an options layout and four option groups of rows, icons and labels. Both inflate
 * overloads load the layout and pass the root to bind. bind performs fifteen child lookups in a
 * fixed order, casts the root partway through, and then passes all seventeen views to the
 * constructor.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqBottomsheetFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final RelativeLayout fourthRow;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final MobilistenTextView messageView;

  /**
   * Set from the cast root in bind, so it refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * The parameters follow the lookup order in bind, not the field order, with rootLayout placed
   * between optionsLayout and messageView. Several parameters share a type (TextView, ImageView,
   * RelativeLayout), so passing two of them in each other's place would compile but leave the
   * fields bound to the wrong views.
   */
  public SiqBottomsheetFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText commentInput, @NonNull TextView headerText,
      @NonNull LinearLayout optionsLayout, @NonNull RelativeLayout rootLayout,
      @NonNull MobilistenTextView messageView, @NonNull TextView subtitleView,
      @NonNull ImageView firstIcon, @NonNull RelativeLayout firstRow,
      @NonNull TextView firstLabel, @NonNull ImageView secondIcon,
      @NonNull RelativeLayout secondRow, @NonNull TextView secondLabel,
      @NonNull LinearLayout thirdLayout, @NonNull ImageView thirdIcon,
      @NonNull RelativeLayout fourthRow, @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.commentInput = commentInput;
    this.firstLabel = firstLabel;
    this.firstIcon = firstIcon;
    this.firstRow = firstRow;
    this.fourthLabel = fourthLabel;
    this.fourthRow = fourthRow;
    this.headerText = headerText;
    this.messageView = messageView;
    this.rootLayout = rootLayout;
    this.secondLabel = secondLabel;
    this.secondIcon = secondIcon;
    this.secondRow = secondRow;
    this.optionsLayout = optionsLayout;
    this.subtitleView = subtitleView;
    this.thirdIcon = thirdIcon;
    this.thirdLayout = thirdLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SiqBottomsheetFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqBottomsheetFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; addView attaches the root when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.siq_bottomsheet_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqBottomsheetFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share id so that any break reports the view that failed. If the header text is
    // missing, for example, the comment input has already been found, id holds the header ID at
    // the break, and none of the later twelve children is checked.
    missingId: {
      id = R.id.feedback_comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.feedback_header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.feedback_options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      // The root cast sits after the first three lookups. If one of those three is missing, the
      // missing-view error is thrown and the cast never runs. If all three exist and the root is
      // not a RelativeLayout, ClassCastException is thrown here instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.feedback_message_view;
      MobilistenTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.feedback_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The first and second groups are each bound as an icon, a row and a label, looked up in
      // that order.
      id = R.id.feedback_first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.feedback_first_row;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.feedback_first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.feedback_second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.feedback_second_row;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.feedback_second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The third group is bound as a LinearLayout and an icon with no label, and the fourth as a
      // row and a label with no icon. Code that handles the four groups alike must allow for these
      // differences.
      id = R.id.feedback_third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.feedback_third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.feedback_fourth_row;
      RelativeLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.feedback_fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // Arguments are passed in the same order the constructor declares, which is the lookup order
      // with rootLayout after optionsLayout.
      return new SiqBottomsheetFeedbackBinding((RelativeLayout) rootView, commentInput, headerText,
          optionsLayout, rootLayout, messageView, subtitleView, firstIcon, firstRow, firstLabel,
          secondIcon, secondRow, secondLabel, thirdLayout, thirdIcon, fourthRow, fourthLabel);
    }
    // Only the first of the fifteen lookups to fail is named, by resource name, in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
