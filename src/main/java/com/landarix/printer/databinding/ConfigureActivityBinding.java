/*
 * Gives typed access to a configuration screen: a RelativeLayout root holding result and reminder
 * texts, three buttons, a Group and two plain views, plus four steps named check, connect, ip and
 * wifi. Each step has a matching icon, Lottie state animation and text, so twelve of the views
 * form parallel sets of four. inflate loads the layout and delegates to bind, which must find all
 * twenty child ids before the constructor runs, so no partial binding is produced. Field order,
 * lookup order and constructor parameter order agree, which keeps the long argument list
 * traceable.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

public final class ConfigureActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton reconfigureButton;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to the views the group references in
   * its parent ConstraintLayout. Toggling this one field can therefore show or hide several views
   * together, and which views those are is set in the layout.
   */
  @NonNull
  public final Group failedGroup;

  /**
   * ImageFilterView extends ImageView, and the layout must declare this class or a subclass at
   * each step icon id for the typed lookups in bind to succeed.
   */
  @NonNull
  public final ImageFilterView checkStepIcon;

  @NonNull
  public final ImageFilterView connectStepIcon;

  @NonNull
  public final ImageFilterView ipStepIcon;

  @NonNull
  public final ImageFilterView wifiStepIcon;

  /**
   * The four state animations pair by name with the step icons and texts, so each step is reached
   * through three separate fields rather than one grouped object.
   */
  @NonNull
  public final LottieAnimationView checkStateAnimation;

  @NonNull
  public final LottieAnimationView connectStateAnimation;

  @NonNull
  public final LottieAnimationView ipStateAnimation;

  @NonNull
  public final LottieAnimationView wifiStateAnimation;

  @NonNull
  public final MaterialTextView reminderText;

  @NonNull
  public final MaterialTextView resultText;

  @NonNull
  public final MaterialTextView checkStepText;

  @NonNull
  public final MaterialTextView connectStepText;

  @NonNull
  public final MaterialTextView ipStepText;

  @NonNull
  public final MaterialTextView wifiStepText;

  /**
   * Both line views are typed as plain View, so any view class in the layout satisfies them and
   * bind checks only that they are present.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View resultLine;

  /**
   * The constructor does no checks of its own; bind is the path that ensures every argument was
   * found in the layout.
   */
  public ConfigureActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton reconfigureButton,
      @NonNull MaterialButton retryButton, @NonNull Group failedGroup,
      @NonNull ImageFilterView checkStepIcon, @NonNull ImageFilterView connectStepIcon,
      @NonNull ImageFilterView ipStepIcon, @NonNull ImageFilterView wifiStepIcon,
      @NonNull LottieAnimationView checkStateAnimation,
      @NonNull LottieAnimationView connectStateAnimation,
      @NonNull LottieAnimationView ipStateAnimation,
      @NonNull LottieAnimationView wifiStateAnimation, @NonNull MaterialTextView reminderText,
      @NonNull MaterialTextView resultText, @NonNull MaterialTextView checkStepText,
      @NonNull MaterialTextView connectStepText, @NonNull MaterialTextView ipStepText,
      @NonNull MaterialTextView wifiStepText, @NonNull View line, @NonNull View resultLine) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.reconfigureButton = reconfigureButton;
    this.retryButton = retryButton;
    this.failedGroup = failedGroup;
    this.checkStepIcon = checkStepIcon;
    this.connectStepIcon = connectStepIcon;
    this.ipStepIcon = ipStepIcon;
    this.wifiStepIcon = wifiStepIcon;
    this.checkStateAnimation = checkStateAnimation;
    this.connectStateAnimation = connectStateAnimation;
    this.ipStateAnimation = ipStateAnimation;
    this.wifiStateAnimation = wifiStateAnimation;
    this.reminderText = reminderText;
    this.resultText = resultText;
    this.checkStepText = checkStepText;
    this.connectStepText = connectStepText;
    this.ipStepText = ipStepText;
    this.wifiStepText = wifiStepText;
    this.line = line;
    this.resultLine = resultLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is the layout root rather than
    // the parent. Otherwise bind would search from the wrong view, and its RelativeLayout cast
    // would see the parent.
    View root = inflater.inflate(AppResources.layout.configure_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigureActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each of the twenty lookups resets id first, so a break leaves the failing id in place. For
    // example, if the layout lacks lav_state_ip, the ten views before it are found, the block
    // exits there, the message names lav_state_ip and the nine later views are never searched.
    missingId: {
      id = AppResources.id.btn_confirm;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources.id.btn_reconfigure;
      MaterialButton reconfigureButton = ViewBindings.findChildViewById(rootView, id);
      if (reconfigureButton == null) {
        break missingId;
      }

      id = AppResources.id.btn_retry;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = AppResources.id.group_failed;
      Group failedGroup = ViewBindings.findChildViewById(rootView, id);
      if (failedGroup == null) {
        break missingId;
      }

      id = AppResources.id.ifv_step_check;
      ImageFilterView checkStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkStepIcon == null) {
        break missingId;
      }

      id = AppResources.id.ifv_step_connect;
      ImageFilterView connectStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectStepIcon == null) {
        break missingId;
      }

      id = AppResources.id.ifv_step_ip;
      ImageFilterView ipStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (ipStepIcon == null) {
        break missingId;
      }

      id = AppResources.id.ifv_step_wifi;
      ImageFilterView wifiStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiStepIcon == null) {
        break missingId;
      }

      id = AppResources.id.lav_state_check;
      LottieAnimationView checkStateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (checkStateAnimation == null) {
        break missingId;
      }

      id = AppResources.id.lav_state_connect;
      LottieAnimationView connectStateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (connectStateAnimation == null) {
        break missingId;
      }

      id = AppResources.id.lav_state_ip;
      LottieAnimationView ipStateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ipStateAnimation == null) {
        break missingId;
      }

      id = AppResources.id.lav_state_wifi;
      LottieAnimationView wifiStateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (wifiStateAnimation == null) {
        break missingId;
      }

      id = AppResources.id.tv_reminder;
      MaterialTextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = AppResources.id.tv_result;
      MaterialTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = AppResources.id.tv_step_check;
      MaterialTextView checkStepText = ViewBindings.findChildViewById(rootView, id);
      if (checkStepText == null) {
        break missingId;
      }

      id = AppResources.id.tv_step_connect;
      MaterialTextView connectStepText = ViewBindings.findChildViewById(rootView, id);
      if (connectStepText == null) {
        break missingId;
      }

      id = AppResources.id.tv_step_ip;
      MaterialTextView ipStepText = ViewBindings.findChildViewById(rootView, id);
      if (ipStepText == null) {
        break missingId;
      }

      id = AppResources.id.tv_step_wifi;
      MaterialTextView wifiStepText = ViewBindings.findChildViewById(rootView, id);
      if (wifiStepText == null) {
        break missingId;
      }

      id = AppResources.id.v_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = AppResources.id.v_result_line;
      View resultLine = ViewBindings.findChildViewById(rootView, id);
      if (resultLine == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every child is found, so a root of the wrong
      // type that is also missing children reports the missing id rather than a
      // ClassCastException.
      return new ConfigureActivityBinding((RelativeLayout) rootView, confirmButton,
          reconfigureButton, retryButton, failedGroup, checkStepIcon, connectStepIcon, ipStepIcon,
          wifiStepIcon, checkStateAnimation, connectStateAnimation, ipStateAnimation,
          wifiStateAnimation, reminderText, resultText, checkStepText, connectStepText, ipStepText,
          wifiStepText, line, resultLine);
    }
    // Control reaches this point only when the labeled block is left by a break, since its only
    // other exit is the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
