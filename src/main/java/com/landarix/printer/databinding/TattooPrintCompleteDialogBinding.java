/*
 * Binds the tattoo_print_complete_dialog layout and exposes its root, continue button, close icon
 * and back-home text as fields. bind checks all six required children, three of which it does not
 * keep, and throws naming the first one missing.
 */
package com.landarix.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.viewbinding.ViewBindings;

public final class TattooPrintCompleteDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three view fields are filled only through bind, from the ids btn_continue_printing,
   * icon_close and tv_back_home.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialTextView backHomeText;

  public TattooPrintCompleteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull ImageView closeIcon,
      @NonNull MaterialTextView backHomeText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.closeIcon = closeIcon;
    this.backHomeText = backHomeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooPrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooPrintCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view itself when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tattoo_print_complete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooPrintCompleteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the view that failed. The order is
    // btn_continue_printing, icon_close, iv_anim, tv_back_home, tv_content, tv_print_finish.
    missingId: {
      id = R.id.btn_continue_printing;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      MaterialTextView backHomeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (backHomeText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_print_finish;
      MaterialTextView tvPrintFinish = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrintFinish == null) {
        break missingId;
      }

      // Passes the three kept views in constructor order. The root cast throws ClassCastException
      // if the layout root is another type.
      return new TattooPrintCompleteDialogBinding((ConstraintLayout) rootView, continueButton,
          closeIcon, backHomeText);
    }
    // Reached only through a break, so id always holds the last resource id that was looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
