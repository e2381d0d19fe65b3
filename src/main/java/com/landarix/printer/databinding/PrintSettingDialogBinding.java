/*
 * Binds the print_setting_dialog layout, a ConstraintLayout root with thirty required child views,
 * to typed final fields. The views are radio groups and radio buttons, constraint-layout Groups,
 * text labels, cancel and confirm icons, a list, a count picker and a divider. Callers inflate
 * through inflate, which passes the root to bind, or hand bind a root they already hold. bind
 * looks up each child by id in a fixed order and returns a binding only if all thirty are present.
 * The first missing id stops the search and is named in a NullPointerException.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.NumberPickerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

/**
 * Only the root and the thirty views are stored. Checked states and picker values stay in the
 * widgets themselves, not in this class.
 */
public final class PrintSettingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references as a unit; the
   * views each Group references are set in the layout, not here.
   */
  @NonNull
  public final Group antiCreaseGroup;

  @NonNull
  public final Group concentrationGroup;

  @NonNull
  public final Group doubleDpiGroup;

  @NonNull
  public final Group printLevelGroup;

  @NonNull
  public final Group printModelGroup;

  @NonNull
  public final ImageView antiQuestionImage;

  /**
   * Plain ImageViews; any click handling is attached by the code that uses the binding.
   */
  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView confirmIcon;

  /**
   * Typed as NumberPickerView, so the view under npv_print_count must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final NumberPickerView printCountPicker;

  /**
   * Each radio button has its own field, so callers can check or read a specific option by
   * reference instead of by id.
   */
  @NonNull
  public final RadioButton antiCreaseCloseButton;

  @NonNull
  public final RadioButton antiCreaseStrongButton;

  @NonNull
  public final RadioButton antiCreaseWeakButton;

  @NonNull
  public final RadioButton closeDoubleDpiButton;

  @NonNull
  public final RadioButton highDefinitionButton;

  @NonNull
  public final RadioButton highSpeedButton;

  @NonNull
  public final RadioButton level16Button;

  @NonNull
  public final RadioButton level2Button;

  @NonNull
  public final RadioButton openDoubleDpiButton;

  /**
   * A RadioGroup allows at most one of its RadioButton children to be checked at a time. The
   * groups have their own fields so callers can listen for or set the checked id.
   */
  @NonNull
  public final RadioGroup antiCreaseRadioGroup;

  @NonNull
  public final RadioGroup doubleDpiRadioGroup;

  @NonNull
  public final RadioGroup printLevelRadioGroup;

  @NonNull
  public final RadioGroup printModelRadioGroup;

  /**
   * This binding sets no adapter on the list; the caller must supply one before the list shows any
   * items.
   */
  @NonNull
  public final RecyclerView concentrationList;

  /**
   * Text labels; the binding only holds them, and any text they show comes from the layout or from
   * callers.
   */
  @NonNull
  public final MaterialTextView antiCreaseText;

  @NonNull
  public final MaterialTextView concentrationText;

  @NonNull
  public final MaterialTextView doubleDpiText;

  @NonNull
  public final MaterialTextView printCountText;

  @NonNull
  public final MaterialTextView printLevelText;

  @NonNull
  public final MaterialTextView priorityLevelText;

  /**
   * A plain View, so a view of any type under view_divider is accepted without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * Assigns all thirty fields with no checks. Views passed in the wrong order go unnoticed,
   * because many parameters share a type: nine RadioButtons, six MaterialTextViews, five Groups
   * and four RadioGroups.
   */
  public PrintSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group antiCreaseGroup, @NonNull Group concentrationGroup,
      @NonNull Group doubleDpiGroup, @NonNull Group printLevelGroup,
      @NonNull Group printModelGroup, @NonNull ImageView antiQuestionImage,
      @NonNull ImageView cancelIcon, @NonNull ImageView confirmIcon,
      @NonNull NumberPickerView printCountPicker, @NonNull RadioButton antiCreaseCloseButton,
      @NonNull RadioButton antiCreaseStrongButton, @NonNull RadioButton antiCreaseWeakButton,
      @NonNull RadioButton closeDoubleDpiButton, @NonNull RadioButton highDefinitionButton,
      @NonNull RadioButton highSpeedButton, @NonNull RadioButton level16Button,
      @NonNull RadioButton level2Button, @NonNull RadioButton openDoubleDpiButton,
      @NonNull RadioGroup antiCreaseRadioGroup, @NonNull RadioGroup doubleDpiRadioGroup,
      @NonNull RadioGroup printLevelRadioGroup, @NonNull RadioGroup printModelRadioGroup,
      @NonNull RecyclerView concentrationList, @NonNull MaterialTextView antiCreaseText,
      @NonNull MaterialTextView concentrationText, @NonNull MaterialTextView doubleDpiText,
      @NonNull MaterialTextView printCountText, @NonNull MaterialTextView printLevelText,
      @NonNull MaterialTextView priorityLevelText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.antiCreaseGroup = antiCreaseGroup;
    this.concentrationGroup = concentrationGroup;
    this.doubleDpiGroup = doubleDpiGroup;
    this.printLevelGroup = printLevelGroup;
    this.printModelGroup = printModelGroup;
    this.antiQuestionImage = antiQuestionImage;
    this.cancelIcon = cancelIcon;
    this.confirmIcon = confirmIcon;
    this.printCountPicker = printCountPicker;
    this.antiCreaseCloseButton = antiCreaseCloseButton;
    this.antiCreaseStrongButton = antiCreaseStrongButton;
    this.antiCreaseWeakButton = antiCreaseWeakButton;
    this.closeDoubleDpiButton = closeDoubleDpiButton;
    this.highDefinitionButton = highDefinitionButton;
    this.highSpeedButton = highSpeedButton;
    this.level16Button = level16Button;
    this.level2Button = level2Button;
    this.openDoubleDpiButton = openDoubleDpiButton;
    this.antiCreaseRadioGroup = antiCreaseRadioGroup;
    this.doubleDpiRadioGroup = doubleDpiRadioGroup;
    this.printLevelRadioGroup = printLevelRadioGroup;
    this.printModelRadioGroup = printModelRadioGroup;
    this.concentrationList = concentrationList;
    this.antiCreaseText = antiCreaseText;
    this.concentrationText = concentrationText;
    this.doubleDpiText = doubleDpiText;
    this.printCountText = printCountText;
    this.printLevelText = printLevelText;
    this.priorityLevelText = priorityLevelText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the root with its ConstraintLayout type kept, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller gets a detached root that has no layout params from any
   * container.
   */
  @NonNull
  public static PrintSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root, which is what bind needs;
    // passing true would make it return the parent instead.
    View root = inflater.inflate(R.layout.print_setting_dialog, parent, false);
    // With attachToParent true, addView is called on parent directly, so callers who ask to attach
    // must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root to contain every one of the thirty ids. It returns a binding over the found
   * views, or throws for the first id that has no view.
   */
  @NonNull
  public static PrintSettingDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id that failed and
    // the throw can name it.
    int id;
    // Any failed lookup breaks here, skipping the return. For example, if rb_high_speed is absent,
    // the five group_ lookups, img_anti_question, both iv_ icons, npv_print_count and the first
    // five radio buttons have already succeeded. id then equals R.id.rb_high_speed, and the
    // message ends in id/rb_high_speed.
    missingId: {
      id = R.id.group_anti_crease;
      // Group is a ConstraintHelper, which is a View subclass, so findChildViewById finds it like
      // any other child.
      Group antiCreaseGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (antiCreaseGroup == null) {
        break missingId;
      }

      id = R.id.group_concentration;
      Group concentrationGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (concentrationGroup == null) {
        break missingId;
      }

      id = R.id.group_double_dpi;
      Group doubleDpiGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (doubleDpiGroup == null) {
        break missingId;
      }

      id = R.id.group_print_level;
      Group printLevelGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (printLevelGroup == null) {
        break missingId;
      }

      id = R.id.group_print_model;
      Group printModelGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (printModelGroup == null) {
        break missingId;
      }

      id = R.id.img_anti_question;
      ImageView antiQuestionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (antiQuestionImage == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView cancelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView confirmIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.npv_print_count;
      // If a view of another class sits under this id, the cast throws ClassCastException before
      // the null check runs, rather than the missing-view exception.
      NumberPickerView printCountPicker = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (printCountPicker == null) {
        break missingId;
      }

      id = R.id.rb_anti_crease_close;
      RadioButton antiCreaseCloseButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (antiCreaseCloseButton == null) {
        break missingId;
      }

      id = R.id.rb_anti_crease_strong;
      RadioButton antiCreaseStrongButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (antiCreaseStrongButton == null) {
        break missingId;
      }

      id = R.id.rb_anti_crease_weak;
      RadioButton antiCreaseWeakButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (antiCreaseWeakButton == null) {
        break missingId;
      }

      id = R.id.rb_close_double_dpi;
      RadioButton closeDoubleDpiButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (closeDoubleDpiButton == null) {
        break missingId;
      }

      id = R.id.rb_high_definition;
      RadioButton highDefinitionButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (highDefinitionButton == null) {
        break missingId;
      }

      id = R.id.rb_high_speed;
      RadioButton highSpeedButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (highSpeedButton == null) {
        break missingId;
      }

      // rb_level16 is tried before rb_level2 because the ids are checked in alphabetical order of
      // their names.
      id = R.id.rb_level16;
      RadioButton level16Button = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (level16Button == null) {
        break missingId;
      }

      id = R.id.rb_level2;
      RadioButton level2Button = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (level2Button == null) {
        break missingId;
      }

      id = R.id.rb_open_double_dpi;
      RadioButton openDoubleDpiButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (openDoubleDpiButton == null) {
        break missingId;
      }

      id = R.id.rg_anti_crease;
      RadioGroup antiCreaseRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (antiCreaseRadioGroup == null) {
        break missingId;
      }

      id = R.id.rg_double_dpi;
      RadioGroup doubleDpiRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (doubleDpiRadioGroup == null) {
        break missingId;
      }

      id = R.id.rg_print_level;
      RadioGroup printLevelRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (printLevelRadioGroup == null) {
        break missingId;
      }

      id = R.id.rg_print_model;
      RadioGroup printModelRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (printModelRadioGroup == null) {
        break missingId;
      }

      id = R.id.rv_concentration_list;
      RecyclerView concentrationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (concentrationList == null) {
        break missingId;
      }

      id = R.id.tv_anti_crease;
      MaterialTextView antiCreaseText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (antiCreaseText == null) {
        break missingId;
      }

      id = R.id.tv_concentration;
      MaterialTextView concentrationText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (concentrationText == null) {
        break missingId;
      }

      id = R.id.tv_double_dpi;
      MaterialTextView doubleDpiText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (doubleDpiText == null) {
        break missingId;
      }

      id = R.id.tv_print_count;
      MaterialTextView printCountText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printCountText == null) {
        break missingId;
      }

      id = R.id.tv_print_level;
      MaterialTextView printLevelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (printLevelText == null) {
        break missingId;
      }

      id = R.id.tv_priority_level;
      MaterialTextView priorityLevelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (priorityLevelText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after all thirty lookups returned non-null. The root is cast to
      // ConstraintLayout last, so a root of another type throws ClassCastException only after
      // every child has been found.
      return new PrintSettingDialogBinding((ConstraintLayout) rootView, antiCreaseGroup,
          concentrationGroup, doubleDpiGroup, printLevelGroup, printModelGroup, antiQuestionImage,
          cancelIcon, confirmIcon, printCountPicker, antiCreaseCloseButton, antiCreaseStrongButton,
          antiCreaseWeakButton, closeDoubleDpiButton, highDefinitionButton, highSpeedButton,
          level16Button, level2Button, openDoubleDpiButton, antiCreaseRadioGroup,
          doubleDpiRadioGroup, printLevelRadioGroup, printModelRadioGroup, concentrationList,
          antiCreaseText, concentrationText, doubleDpiText, printCountText, printLevelText,
          priorityLevelText, dividerView);
    }
    // Resolves the failed id to its full resource name, in the form package:id/entry, so the
    // message names the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
