/*
 * Binds the seventeen views of the voice_to_image_tips_activity layout, the root plus sixteen
 * children, to typed final fields. The inflate overloads create the layout and hand the result to
 * bind, which is also the entry point for a view tree that is already inflated. bind resolves each
 * child id in a fixed order: a back icon, three icons for the numbered tips, each tip's text, info
 * and open labels, the title, and two plain views. It then builds the binding through the
 * constructor. The first missing id stops binding with a NullPointerException, so no partly filled
 * binding is ever returned.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VoiceToImageTipsActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast from the view given to bind; getRoot returns this object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView tips1Icon;

  @NonNull
  public final AppCompatImageView tips2Icon;

  @NonNull
  public final AppCompatImageView tips3Icon;

  /**
   * Typed as plain View, so bind accepts any view class under view_bg and does no cast.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Bound from view_line, also without a cast, and last in the lookup order.
   */
  @NonNull
  public final View lineView;

  /**
   * Together with tips1InfoText and tips1OpenText, this is the first of three label groups, bound
   * from tv_tips1, tv_tips1_info and tv_tips1_open; the tips2 and tips3 groups follow the same id
   * pattern.
   */
  @NonNull
  public final AppCompatTextView tips1Text;

  @NonNull
  public final AppCompatTextView tips1InfoText;

  @NonNull
  public final AppCompatTextView tips1OpenText;

  @NonNull
  public final AppCompatTextView tips2Text;

  @NonNull
  public final AppCompatTextView tips2InfoText;

  @NonNull
  public final AppCompatTextView tips2OpenText;

  @NonNull
  public final AppCompatTextView tips3Text;

  @NonNull
  public final AppCompatTextView tips3InfoText;

  @NonNull
  public final AppCompatTextView tips3OpenText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter order differs from the field order: backgroundView and lineView come last here.
   * Eleven parameters share the AppCompatTextView type, so swapping two of them in a call still
   * compiles but binds the wrong views; bind's argument list must match this order exactly.
   */
  public VoiceToImageTipsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView tips1Icon,
      @NonNull AppCompatImageView tips2Icon, @NonNull AppCompatImageView tips3Icon,
      @NonNull AppCompatTextView tips1Text, @NonNull AppCompatTextView tips1InfoText,
      @NonNull AppCompatTextView tips1OpenText, @NonNull AppCompatTextView tips2Text,
      @NonNull AppCompatTextView tips2InfoText, @NonNull AppCompatTextView tips2OpenText,
      @NonNull AppCompatTextView tips3Text, @NonNull AppCompatTextView tips3InfoText,
      @NonNull AppCompatTextView tips3OpenText, @NonNull AppCompatTextView titleText,
      @NonNull View backgroundView, @NonNull View lineView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.tips1Icon = tips1Icon;
    this.tips2Icon = tips2Icon;
    this.tips3Icon = tips3Icon;
    this.tips1Text = tips1Text;
    this.tips1InfoText = tips1InfoText;
    this.tips1OpenText = tips1OpenText;
    this.tips2Text = tips2Text;
    this.tips2InfoText = tips2InfoText;
    this.tips2OpenText = tips2OpenText;
    this.tips3Text = tips3Text;
    this.tips3InfoText = tips3InfoText;
    this.tips3OpenText = tips3OpenText;
    this.titleText = titleText;
    this.backgroundView = backgroundView;
    this.lineView = lineView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceToImageTipsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places the returned root itself,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceToImageTipsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A non-null parent only shapes the layout params, so root is the
    // inflated top view and not the parent.
    View root = inflater.inflate(AppResources.Layout2.voice_to_image_tips_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent is not allowed in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceToImageTipsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // The lookups run top to bottom, and the first null wins. If tv_tips2_info and view_line are
      // both absent, the error names tv_tips2_info, because the later lookup is never reached.
      id = AppResources.Id.iv_back;
      // ViewBindings.findChildViewById returns null both for an absent id and for an id that
      // matches only rootView itself, since it searches the children.
      AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = AppResources.Id.iv_tips1;
      AppCompatImageView tips1Icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tips1Icon == null) {
        break missingId;
      }

      id = AppResources.Id.iv_tips2;
      AppCompatImageView tips2Icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tips2Icon == null) {
        break missingId;
      }

      id = AppResources.Id.iv_tips3;
      AppCompatImageView tips3Icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tips3Icon == null) {
        break missingId;
      }

      // Each tip's labels are checked in the order text, info, open, and all of tip 1 is checked
      // before tip 2 starts.
      id = AppResources.Id.tv_tips1;
      AppCompatTextView tips1Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips1Text == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips1_info;
      AppCompatTextView tips1InfoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips1InfoText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips1_open;
      AppCompatTextView tips1OpenText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips1OpenText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips2;
      AppCompatTextView tips2Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips2Text == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips2_info;
      AppCompatTextView tips2InfoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips2InfoText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips2_open;
      AppCompatTextView tips2OpenText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips2OpenText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips3;
      AppCompatTextView tips3Text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips3Text == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips3_info;
      AppCompatTextView tips3InfoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips3InfoText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_tips3_open;
      AppCompatTextView tips3OpenText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips3OpenText == null) {
        break missingId;
      }

      id = AppResources.Id.tv_title;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AppResources.Id.view_bg;
      // No cast, so only the presence of view_bg is required, not its class.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = AppResources.Id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Only reached once all sixteen lookups succeed; the cast of rootView throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new VoiceToImageTipsActivityBinding((ConstraintLayout) rootView, backIcon, tips1Icon,
          tips2Icon, tips3Icon, tips1Text, tips1InfoText, tips1OpenText, tips2Text, tips2InfoText,
          tips2OpenText, tips3Text, tips3InfoText, tips3OpenText, titleText, backgroundView,
          lineView);
    }
    // id keeps the last assigned value, which is exactly the one whose lookup returned null, so
    // the message names the failing view and not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
