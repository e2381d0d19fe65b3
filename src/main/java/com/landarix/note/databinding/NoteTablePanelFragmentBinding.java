/*
 * Gives typed access to the note_table_panel_fragment layout, a RelativeLayout holding 26 required
 * children. They are two FrameStyleViews, five ImageViews (close plus add and subtract for rows
 * and columns), six RadioButtons and two RadioGroups named for border and line, three
 * MaterialTextViews, seven untyped Views and a ViewStub. inflate creates the tree and passes it to
 * bind. bind looks up every child by id in constructor order and stops at the first missing one.
 * Only when all 26 are present does it construct the binding, passing the views positionally into
 * the constructor.
 */
package com.landarix.note.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.note.view.widget.FrameStyleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteTablePanelFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameStyleView borderFrame;

  @NonNull
  public final RadioButton borderBlank;

  /**
   * Typed as plain View, so bind applies no cast and any widget with the id v_border_bg satisfies
   * it. The other six View fields behave the same way.
   */
  @NonNull
  public final View borderBg;

  @NonNull
  public final RadioGroup borderColorGroup;

  @NonNull
  public final RadioButton borderGray;

  @NonNull
  public final View borderLine;

  @NonNull
  public final RadioButton borderWhite;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView colAdd;

  @NonNull
  public final MaterialTextView colValue;

  @NonNull
  public final ImageView colSubtract;

  /**
   * Once inflate() is called on a ViewStub, it removes itself from the hierarchy and puts the
   * inflated layout in its place. After that this field still points to the detached stub, and a
   * second inflate() throws. Callers must keep the view returned by the first inflate().
   */
  @NonNull
  public final ViewStub frameStyleList;

  @NonNull
  public final View line;

  @NonNull
  public final FrameStyleView lineFrame;

  @NonNull
  public final RadioButton lineBlank;

  @NonNull
  public final View lineBg;

  @NonNull
  public final RadioGroup lineColorGroup;

  @NonNull
  public final RadioButton lineGray;

  @NonNull
  public final View lineLine;

  @NonNull
  public final RadioButton lineWhite;

  @NonNull
  public final ImageView rowAdd;

  @NonNull
  public final View rowColCountBg;

  @NonNull
  public final View rowColCountLine;

  @NonNull
  public final MaterialTextView rowValue;

  @NonNull
  public final ImageView rowSubtract;

  @NonNull
  public final MaterialTextView table;

  /**
   * Parameters are grouped by widget type rather than in field order, and bind passes arguments
   * positionally. Swapping two same-typed arguments still compiles but wires the wrong view. For
   * example, exchanging ivColAdd and ivColSubtract would make colAdd point to the subtract button.
   */
  public NoteTablePanelFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameStyleView fsvBorder, @NonNull FrameStyleView fsvLine, @NonNull ImageView ivClose,
      @NonNull ImageView ivColAdd, @NonNull ImageView ivColSubtract, @NonNull ImageView ivRowAdd,
      @NonNull ImageView ivRowSubtract, @NonNull RadioButton rbBorderBlank,
      @NonNull RadioButton rbBorderGray, @NonNull RadioButton rbBorderWhite,
      @NonNull RadioButton rbLineBlank, @NonNull RadioButton rbLineGray,
      @NonNull RadioButton rbLineWhite, @NonNull RadioGroup rgBorderColor,
      @NonNull RadioGroup rgLineColor, @NonNull MaterialTextView tvColValue,
      @NonNull MaterialTextView tvRowValue, @NonNull MaterialTextView tvTable,
      @NonNull View vBorderBg, @NonNull View vBorderLine, @NonNull View vLine,
      @NonNull View vLineBg, @NonNull View vLineLine, @NonNull View vRowColCountBg,
      @NonNull View vRowColCountLine, @NonNull ViewStub vsFrameStyleList) {
    this.rootView = rootView;
    this.borderFrame = fsvBorder;
    this.lineFrame = fsvLine;
    this.close = ivClose;
    this.colAdd = ivColAdd;
    this.colSubtract = ivColSubtract;
    this.rowAdd = ivRowAdd;
    this.rowSubtract = ivRowSubtract;
    this.borderBlank = rbBorderBlank;
    this.borderGray = rbBorderGray;
    this.borderWhite = rbBorderWhite;
    this.lineBlank = rbLineBlank;
    this.lineGray = rbLineGray;
    this.lineWhite = rbLineWhite;
    this.borderColorGroup = rgBorderColor;
    this.lineColorGroup = rgLineColor;
    this.colValue = tvColValue;
    this.rowValue = tvRowValue;
    this.table = tvTable;
    this.borderBg = vBorderBg;
    this.borderLine = vBorderLine;
    this.line = vLine;
    this.lineBg = vLineBg;
    this.lineLine = vLineLine;
    this.rowColCountBg = vRowColCountBg;
    this.rowColCountLine = vRowColCountLine;
    this.frameStyleList = vsFrameStyleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteTablePanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTablePanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root correct RelativeLayout params without
    // attaching it twice. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.note_table_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTablePanelFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The lookup order matches the constructor order. If row_add and v_line are both missing,
      // the exception names row_add, checked sixth, and v_line is reported only after row_add
      // exists.
      id = R.id.border_frame;
      FrameStyleView fsvBorder = (FrameStyleView) ViewBindings.findChildViewById(rootView, id);
      if (fsvBorder == null) {
        break missingId;
      }

      id = R.id.line_frame;
      FrameStyleView fsvLine = (FrameStyleView) ViewBindings.findChildViewById(rootView, id);
      if (fsvLine == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.col_add;
      ImageView ivColAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColAdd == null) {
        break missingId;
      }

      id = R.id.col_subtract;
      ImageView ivColSubtract = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColSubtract == null) {
        break missingId;
      }

      id = R.id.row_add;
      ImageView ivRowAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRowAdd == null) {
        break missingId;
      }

      id = R.id.row_subtract;
      ImageView ivRowSubtract = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRowSubtract == null) {
        break missingId;
      }

      id = R.id.rb_border_blank;
      RadioButton rbBorderBlank = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBorderBlank == null) {
        break missingId;
      }

      id = R.id.rb_border_gray;
      RadioButton rbBorderGray = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBorderGray == null) {
        break missingId;
      }

      id = R.id.rb_border_white;
      RadioButton rbBorderWhite = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBorderWhite == null) {
        break missingId;
      }

      id = R.id.rb_line_blank;
      RadioButton rbLineBlank = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLineBlank == null) {
        break missingId;
      }

      id = R.id.rb_line_gray;
      RadioButton rbLineGray = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLineGray == null) {
        break missingId;
      }

      id = R.id.rb_line_white;
      RadioButton rbLineWhite = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLineWhite == null) {
        break missingId;
      }

      id = R.id.rg_border_color;
      RadioGroup rgBorderColor = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgBorderColor == null) {
        break missingId;
      }

      id = R.id.rg_line_color;
      RadioGroup rgLineColor = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgLineColor == null) {
        break missingId;
      }

      id = R.id.col_value;
      // The cast requires each of col_value, row_value and table to be a MaterialTextView in the
      // layout; a plain TextView with that id throws ClassCastException.
      MaterialTextView tvColValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColValue == null) {
        break missingId;
      }

      id = R.id.row_value;
      MaterialTextView tvRowValue = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRowValue == null) {
        break missingId;
      }

      id = R.id.table;
      MaterialTextView tvTable = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      id = R.id.v_border_bg;
      // Untyped lookups still fail through the same missing-id path when the id is absent; they
      // only skip the type check.
      View vBorderBg = ViewBindings.findChildViewById(rootView, id);
      if (vBorderBg == null) {
        break missingId;
      }

      id = R.id.v_border_line;
      View vBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (vBorderLine == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_bg;
      View vLineBg = ViewBindings.findChildViewById(rootView, id);
      if (vLineBg == null) {
        break missingId;
      }

      id = R.id.v_line_line;
      View vLineLine = ViewBindings.findChildViewById(rootView, id);
      if (vLineLine == null) {
        break missingId;
      }

      id = R.id.v_row_col_count_bg;
      View vRowColCountBg = ViewBindings.findChildViewById(rootView, id);
      if (vRowColCountBg == null) {
        break missingId;
      }

      id = R.id.v_row_col_count_line;
      View vRowColCountLine = ViewBindings.findChildViewById(rootView, id);
      if (vRowColCountLine == null) {
        break missingId;
      }

      id = R.id.vs_frame_style_list;
      // If bind is called on a root whose stub has already been inflated, the stub is no longer in
      // the tree. This lookup then returns null and bind throws for vs_frame_style_list.
      ViewStub vsFrameStyleList = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsFrameStyleList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view is not a RelativeLayout.
      return new NoteTablePanelFragmentBinding((RelativeLayout) rootView, fsvBorder, fsvLine,
          ivClose, ivColAdd, ivColSubtract, ivRowAdd, ivRowSubtract, rbBorderBlank, rbBorderGray,
          rbBorderWhite, rbLineBlank, rbLineGray, rbLineWhite, rgBorderColor, rgLineColor,
          tvColValue, tvRowValue, tvTable, vBorderBg, vBorderLine, vLine, vLineBg, vLineLine,
          vRowColCountBg, vRowColCountLine, vsFrameStyleList);
    }
    // getResourceName turns the failed integer id into its full resource name, so the message
    // shows which entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
