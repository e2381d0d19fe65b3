/*
 * Gives typed access to the views of the layout AppResources.layout.printSettingFragment. inflate
 * builds the view tree and hands its root to bind. bind casts the root, then looks up each
 * required child id in a fixed order, and calls the constructor only when every lookup succeeds.
 * The constructor stores the views in public final fields, so callers read them directly and no
 * lookup happens after construction. The binding keeps strong references to all of these views for
 * as long as it is held, and a missing id aborts the whole bind with a NullPointerException that
 * names that id.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.NumberPickerView;
import com.landarix.basicres.view.widget.RangeSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import printer.sdk.AppResources;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the layout root through
 * getRoot without knowing this concrete class.
 */
public final class PrintSettingFragmentBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout before any lookup, so a layout whose
   * top-level view is another class fails with ClassCastException before a single child id is
   * checked.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind gets it by casting the root itself rather than by an id lookup,
   * so both fields always point to one view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Each field from here down is assigned once in the constructor from a lookup that bind has
   * already checked for null, so none of them is null on an instance built through bind or
   * inflate.
   */
  @NonNull
  public final FrameLayout flHighLight;

  /**
   * These are ConstraintLayout Group helpers, and the library applies a Group's visibility to
   * every view it references. Each group field is therefore a handle for showing or hiding a set
   * of views at once, not a container of them.
   */
  @NonNull
  public final Group groupAntiCrease;

  @NonNull
  public final Group groupConcentration;

  @NonNull
  public final Group groupDoubleDpi;

  @NonNull
  public final Group groupImageAdjust;

  @NonNull
  public final Group groupPrintLevel;

  @NonNull
  public final Group groupPrintModel;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final ImageView imgAntiQuestion;

  @NonNull
  public final ImageView imgDoubleDpiQuestion;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * bind checks only that a view of this widget class exists under this id and configures nothing
   * on it. Its value, range and listeners come from the layout or from the caller.
   */
  @NonNull
  public final NumberPickerView npvPrintCount;

  /**
   * Each radio button is resolved by its own id rather than through a RadioGroup field, so bind
   * finds it wherever it sits below the root.
   */
  @NonNull
  public final RadioButton rbAntiCreaseClose;

  @NonNull
  public final RadioButton rbAntiCreaseStrong;

  @NonNull
  public final RadioButton rbAntiCreaseWeak;

  @NonNull
  public final RadioButton rbCloseDoubleDpi;

  @NonNull
  public final RadioButton rbHighDefinition;

  @NonNull
  public final RadioButton rbHighSpeed;

  @NonNull
  public final RadioButton rbLevel16;

  @NonNull
  public final RadioButton rbLevel2;

  @NonNull
  public final RadioButton rbOpenDoubleDpi;

  /**
   * bind sets no checked state on these groups, so the starting selection is whatever the layout
   * declares until the caller changes it.
   */
  @NonNull
  public final RadioGroup rgAntiCrease;

  @NonNull
  public final RadioGroup rgDoubleDpi;

  @NonNull
  public final RadioGroup rgPrintLevel;

  @NonNull
  public final RadioGroup rgPrintModel;

  /**
   * Stored only as a view reference. No adapter is attached here, so whoever uses this binding
   * must supply one before the list can show items.
   */
  @NonNull
  public final RecyclerView rvConcentrationList;

  /**
   * Like npvPrintCount, this is a widget from the basicres module that bind only resolves by id
   * and leaves unconfigured.
   */
  @NonNull
  public final RangeSeekBar sbImageAdjust;

  @NonNull
  public final MaterialTextView tvAntiCrease;

  @NonNull
  public final MaterialTextView tvConcentration;

  @NonNull
  public final MaterialTextView tvDoubleDpi;

  @NonNull
  public final MaterialTextView tvImageAdjust;

  @NonNull
  public final MaterialTextView tvPrintCount;

  @NonNull
  public final MaterialTextView tvPrintLevel;

  /**
   * The two explanation fields are declared as plain TextView while most labels are
   * MaterialTextView. Each declared type must be the inflated view's class or a supertype of it,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvPrintLevelExplanation;

  @NonNull
  public final TextView tvPrintModelExplanation;

  @NonNull
  public final MaterialTextView tvPriorityLevel;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  public PrintSettingFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flHighLight, @NonNull Group groupAntiCrease,
      @NonNull Group groupConcentration, @NonNull Group groupDoubleDpi,
      @NonNull Group groupImageAdjust, @NonNull Group groupPrintLevel,
      @NonNull Group groupPrintModel, @NonNull Group groupTitle, @NonNull ImageView imgAntiQuestion,
      @NonNull ImageView imgDoubleDpiQuestion, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivRefresh,
      @NonNull NumberPickerView npvPrintCount, @NonNull RadioButton rbAntiCreaseClose,
      @NonNull RadioButton rbAntiCreaseStrong, @NonNull RadioButton rbAntiCreaseWeak,
      @NonNull RadioButton rbCloseDoubleDpi, @NonNull RadioButton rbHighDefinition,
      @NonNull RadioButton rbHighSpeed, @NonNull RadioButton rbLevel16, @NonNull RadioButton rbLevel2,
      @NonNull RadioButton rbOpenDoubleDpi, @NonNull RadioGroup rgAntiCrease,
      @NonNull RadioGroup rgDoubleDpi, @NonNull RadioGroup rgPrintLevel,
      @NonNull RadioGroup rgPrintModel, @NonNull RecyclerView rvConcentrationList,
      @NonNull RangeSeekBar sbImageAdjust, @NonNull MaterialTextView tvAntiCrease,
      @NonNull MaterialTextView tvConcentration, @NonNull MaterialTextView tvDoubleDpi,
      @NonNull MaterialTextView tvImageAdjust, @NonNull MaterialTextView tvPrintCount,
      @NonNull MaterialTextView tvPrintLevel, @NonNull TextView tvPrintLevelExplanation,
      @NonNull TextView tvPrintModelExplanation, @NonNull MaterialTextView tvPriorityLevel,
      @NonNull MaterialTextView tvTitle, @NonNull View viewDivider) {
    // Plain assignments only: field order here does not matter, but parameter order must match the
    // argument list that bind passes.
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flHighLight = flHighLight;
    this.groupAntiCrease = groupAntiCrease;
    this.groupConcentration = groupConcentration;
    this.groupDoubleDpi = groupDoubleDpi;
    this.groupImageAdjust = groupImageAdjust;
    this.groupPrintLevel = groupPrintLevel;
    this.groupPrintModel = groupPrintModel;
    this.groupTitle = groupTitle;
    this.imgAntiQuestion = imgAntiQuestion;
    this.imgDoubleDpiQuestion = imgDoubleDpiQuestion;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivRefresh = ivRefresh;
    this.npvPrintCount = npvPrintCount;
    this.rbAntiCreaseClose = rbAntiCreaseClose;
    this.rbAntiCreaseStrong = rbAntiCreaseStrong;
    this.rbAntiCreaseWeak = rbAntiCreaseWeak;
    this.rbCloseDoubleDpi = rbCloseDoubleDpi;
    this.rbHighDefinition = rbHighDefinition;
    this.rbHighSpeed = rbHighSpeed;
    this.rbLevel16 = rbLevel16;
    this.rbLevel2 = rbLevel2;
    this.rbOpenDoubleDpi = rbOpenDoubleDpi;
    this.rgAntiCrease = rgAntiCrease;
    this.rgDoubleDpi = rgDoubleDpi;
    this.rgPrintLevel = rgPrintLevel;
    this.rgPrintModel = rgPrintModel;
    this.rvConcentrationList = rvConcentrationList;
    this.sbImageAdjust = sbImageAdjust;
    this.tvAntiCrease = tvAntiCrease;
    this.tvConcentration = tvConcentration;
    this.tvDoubleDpi = tvDoubleDpi;
    this.tvImageAdjust = tvImageAdjust;
    this.tvPrintCount = tvPrintCount;
    this.tvPrintLevel = tvPrintLevel;
    this.tvPrintLevelExplanation = tvPrintLevelExplanation;
    this.tvPrintModelExplanation = tvPrintModelExplanation;
    this.tvPriorityLevel = tvPriorityLevel;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * Returns the same object as getRootLayout, typed as View to satisfy the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same root typed as ConstraintLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container LayoutParams are generated for the root's layout
   * attributes. This suits a caller that adds the view itself later with its own params.
   */
  @NonNull
  public static PrintSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true the root is
   * added to parent, and a null parent would fail at addView.
   */
  @NonNull
  public static PrintSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so that LayoutParams are generated for that container, but attach is always
    // false. LayoutInflater returns the parent rather than the new root when it attaches, and bind
    // needs the new root.
    View root = inflater.inflate(AppResources.layout.printSettingFragment, parent, false);
    // Attaching here instead of inside inflate appends the root after parent's existing children
    // while keeping a handle on the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root reaches bind the same way whether or not it was attached, so lookups behave
    // identically in both cases.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose tree contains these ids, not only one produced by
   * inflate.
   */
  @NonNull
  public static PrintSettingFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error path then reports.
    int id;
    // The labeled block works as a forward jump. Any failed lookup breaks to the error code below
    // it, while full success returns from inside the block, so the code after the block runs only
    // on failure.
    missingId: {
      // This cast runs before any lookup, so a root of the wrong class fails here even if every
      // child id is present.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss. For example, with flHighLight
      // present but groupAntiCrease and tvTitle both missing, the break happens while id holds
      // groupAntiCrease, so only that name is reported.
      id = AppResources.id.flHighLight;
      // findChildViewById searches below the root rather than matching the root itself. Its
      // generic result is cast to the variable's type, so a view of an unrelated class with this
      // id throws ClassCastException instead of yielding null.
      FrameLayout flHighLight = ViewBindings.findChildViewById(rootView, id);
      if (flHighLight == null) {
        break missingId;
      }

      // Every group lookup follows the same pattern: set id, look up, break on null. Adding a view
      // means copying this triple and extending both the constructor and the final call.
      id = AppResources.id.groupAntiCrease;
      Group groupAntiCrease = ViewBindings.findChildViewById(rootView, id);
      if (groupAntiCrease == null) {
        break missingId;
      }

      id = AppResources.id.groupConcentration;
      Group groupConcentration = ViewBindings.findChildViewById(rootView, id);
      if (groupConcentration == null) {
        break missingId;
      }

      id = AppResources.id.groupDoubleDpi;
      Group groupDoubleDpi = ViewBindings.findChildViewById(rootView, id);
      if (groupDoubleDpi == null) {
        break missingId;
      }

      id = AppResources.id.groupImageAdjust;
      Group groupImageAdjust = ViewBindings.findChildViewById(rootView, id);
      if (groupImageAdjust == null) {
        break missingId;
      }

      id = AppResources.id.groupPrintLevel;
      Group groupPrintLevel = ViewBindings.findChildViewById(rootView, id);
      if (groupPrintLevel == null) {
        break missingId;
      }

      id = AppResources.id.groupPrintModel;
      Group groupPrintModel = ViewBindings.findChildViewById(rootView, id);
      if (groupPrintModel == null) {
        break missingId;
      }

      id = AppResources.id.groupTitle;
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = AppResources.id.imgAntiQuestion;
      ImageView imgAntiQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgAntiQuestion == null) {
        break missingId;
      }

      id = AppResources.id.imgDoubleDpiQuestion;
      ImageView imgDoubleDpiQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgDoubleDpiQuestion == null) {
        break missingId;
      }

      id = AppResources.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = AppResources.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = AppResources.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = AppResources.id.npvPrintCount;
      NumberPickerView npvPrintCount = ViewBindings.findChildViewById(rootView, id);
      if (npvPrintCount == null) {
        break missingId;
      }

      id = AppResources.id.rbAntiCreaseClose;
      RadioButton rbAntiCreaseClose = ViewBindings.findChildViewById(rootView, id);
      if (rbAntiCreaseClose == null) {
        break missingId;
      }

      id = AppResources.id.rbAntiCreaseStrong;
      RadioButton rbAntiCreaseStrong = ViewBindings.findChildViewById(rootView, id);
      if (rbAntiCreaseStrong == null) {
        break missingId;
      }

      id = AppResources.id.rbAntiCreaseWeak;
      RadioButton rbAntiCreaseWeak = ViewBindings.findChildViewById(rootView, id);
      if (rbAntiCreaseWeak == null) {
        break missingId;
      }

      id = AppResources.id.rbCloseDoubleDpi;
      RadioButton rbCloseDoubleDpi = ViewBindings.findChildViewById(rootView, id);
      if (rbCloseDoubleDpi == null) {
        break missingId;
      }

      id = AppResources.id.rbHighDefinition;
      RadioButton rbHighDefinition = ViewBindings.findChildViewById(rootView, id);
      if (rbHighDefinition == null) {
        break missingId;
      }

      id = AppResources.id.rbHighSpeed;
      RadioButton rbHighSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rbHighSpeed == null) {
        break missingId;
      }

      // rbLevel16 is checked before rbLevel2 purely because of its position in this sequence; the
      // order affects only which missing id is named.
      id = AppResources.id.rbLevel16;
      RadioButton rbLevel16 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel16 == null) {
        break missingId;
      }

      id = AppResources.id.rbLevel2;
      RadioButton rbLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel2 == null) {
        break missingId;
      }

      id = AppResources.id.rbOpenDoubleDpi;
      RadioButton rbOpenDoubleDpi = ViewBindings.findChildViewById(rootView, id);
      if (rbOpenDoubleDpi == null) {
        break missingId;
      }

      id = AppResources.id.rgAntiCrease;
      RadioGroup rgAntiCrease = ViewBindings.findChildViewById(rootView, id);
      if (rgAntiCrease == null) {
        break missingId;
      }

      id = AppResources.id.rgDoubleDpi;
      RadioGroup rgDoubleDpi = ViewBindings.findChildViewById(rootView, id);
      if (rgDoubleDpi == null) {
        break missingId;
      }

      id = AppResources.id.rgPrintLevel;
      RadioGroup rgPrintLevel = ViewBindings.findChildViewById(rootView, id);
      if (rgPrintLevel == null) {
        break missingId;
      }

      id = AppResources.id.rgPrintModel;
      RadioGroup rgPrintModel = ViewBindings.findChildViewById(rootView, id);
      if (rgPrintModel == null) {
        break missingId;
      }

      // The list is resolved like every other child, so a layout lacking it fails here even though
      // nothing in the binding uses it.
      id = AppResources.id.rvConcentrationList;
      RecyclerView rvConcentrationList = ViewBindings.findChildViewById(rootView, id);
      if (rvConcentrationList == null) {
        break missingId;
      }

      id = AppResources.id.sbImageAdjust;
      RangeSeekBar sbImageAdjust = ViewBindings.findChildViewById(rootView, id);
      if (sbImageAdjust == null) {
        break missingId;
      }

      id = AppResources.id.tvAntiCrease;
      MaterialTextView tvAntiCrease = ViewBindings.findChildViewById(rootView, id);
      if (tvAntiCrease == null) {
        break missingId;
      }

      id = AppResources.id.tvConcentration;
      MaterialTextView tvConcentration = ViewBindings.findChildViewById(rootView, id);
      if (tvConcentration == null) {
        break missingId;
      }

      id = AppResources.id.tvDoubleDpi;
      MaterialTextView tvDoubleDpi = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleDpi == null) {
        break missingId;
      }

      id = AppResources.id.tvImageAdjust;
      MaterialTextView tvImageAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvImageAdjust == null) {
        break missingId;
      }

      id = AppResources.id.tvPrintCount;
      MaterialTextView tvPrintCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintCount == null) {
        break missingId;
      }

      id = AppResources.id.tvPrintLevel;
      MaterialTextView tvPrintLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintLevel == null) {
        break missingId;
      }

      id = AppResources.id.tvPrintLevelExplanation;
      TextView tvPrintLevelExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintLevelExplanation == null) {
        break missingId;
      }

      id = AppResources.id.tvPrintModelExplanation;
      TextView tvPrintModelExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintModelExplanation == null) {
        break missingId;
      }

      id = AppResources.id.tvPriorityLevel;
      MaterialTextView tvPriorityLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityLevel == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last of the 40 child lookups. Reaching the return below means all of them
      // succeeded.
      id = AppResources.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView is cast again to match the constructor's type. Many adjacent parameters share a
      // type, so swapped arguments would still compile, and this list must follow the
      // constructor's parameter order exactly.
      return new PrintSettingFragmentBinding((ConstraintLayout) rootView, clRoot, flHighLight,
          groupAntiCrease, groupConcentration, groupDoubleDpi, groupImageAdjust, groupPrintLevel,
          groupPrintModel, groupTitle, imgAntiQuestion, imgDoubleDpiQuestion, ivCancel, ivConfirm,
          ivRefresh, npvPrintCount, rbAntiCreaseClose, rbAntiCreaseStrong, rbAntiCreaseWeak,
          rbCloseDoubleDpi, rbHighDefinition, rbHighSpeed, rbLevel16, rbLevel2, rbOpenDoubleDpi,
          rgAntiCrease, rgDoubleDpi, rgPrintLevel, rgPrintModel, rvConcentrationList, sbImageAdjust,
          tvAntiCrease, tvConcentration, tvDoubleDpi, tvImageAdjust, tvPrintCount, tvPrintLevel,
          tvPrintLevelExplanation, tvPrintModelExplanation, tvPriorityLevel, tvTitle, viewDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and throws Resources.NotFoundException if the id is
    // not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
