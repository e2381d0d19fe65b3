/*
 * Binds the setting_activity layout, a LinearLayout root, to typed fields for nineteen views in
 * all. These are twelve SettingBar rows, four CheckBoxes, a ThemeToolbar and a MaterialTextView.
 * Both inflate overloads hand the inflated root to bind. bind looks the views up in field order:
 * bars 1 to 12, then check boxes 1 to 4, then the toolbar, then the text. The first one not found
 * ends the lookup with a NullPointerException naming its ID. Any binding returned therefore has
 * every field non-null, and callers need no null checks.
 */
package com.landarix.setting.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.SettingBar;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The twelve SettingBar fields match setting_bar_1 to setting_bar_12 only by their number.
   * Renumbering one side alone quietly pairs a field with the wrong row.
   */
  @NonNull
  public final SettingBar settingBar1;

  @NonNull
  public final SettingBar settingBar2;

  @NonNull
  public final SettingBar settingBar3;

  @NonNull
  public final SettingBar settingBar4;

  @NonNull
  public final SettingBar settingBar5;

  @NonNull
  public final SettingBar settingBar6;

  @NonNull
  public final SettingBar settingBar7;

  @NonNull
  public final SettingBar settingBar8;

  @NonNull
  public final SettingBar settingBar9;

  @NonNull
  public final SettingBar settingBar10;

  @NonNull
  public final SettingBar settingBar11;

  @NonNull
  public final SettingBar settingBar12;

  /**
   * The four check boxes follow the same numbering link to setting_check_box_1 to
   * setting_check_box_4.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView text;

  /**
   * Views are taken by position, in the order bind finds them. With twelve parameters of the same
   * SettingBar type, swapping two arguments still compiles but binds the wrong rows.
   */
  public SettingActivityBinding(@NonNull LinearLayout root, @NonNull SettingBar settingBar1,
      @NonNull SettingBar settingBar2, @NonNull SettingBar settingBar3,
      @NonNull SettingBar settingBar4, @NonNull SettingBar settingBar5,
      @NonNull SettingBar settingBar6, @NonNull SettingBar settingBar7,
      @NonNull SettingBar settingBar8, @NonNull SettingBar settingBar9,
      @NonNull SettingBar settingBar10, @NonNull SettingBar settingBar11,
      @NonNull SettingBar settingBar12, @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2,
      @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView text) {
    this.root = root;
    this.settingBar1 = settingBar1;
    this.settingBar2 = settingBar2;
    this.settingBar3 = settingBar3;
    this.settingBar4 = settingBar4;
    this.settingBar5 = settingBar5;
    this.settingBar6 = settingBar6;
    this.settingBar7 = settingBar7;
    this.settingBar8 = settingBar8;
    this.settingBar9 = settingBar9;
    this.settingBar10 = settingBar10;
    this.settingBar11 = settingBar11;
    this.settingBar12 = settingBar12;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.toolbar = toolbar;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout's root, and added to
    // parent only if asked. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so on a break id names the view that was missing.
      id = R.id.setting_bar_1;
      SettingBar settingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar1 == null) {
        break missingId;
      }

      id = R.id.setting_bar_2;
      SettingBar settingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar2 == null) {
        break missingId;
      }

      id = R.id.setting_bar_3;
      SettingBar settingBar3 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar3 == null) {
        break missingId;
      }

      id = R.id.setting_bar_4;
      SettingBar settingBar4 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar4 == null) {
        break missingId;
      }

      id = R.id.setting_bar_5;
      SettingBar settingBar5 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar5 == null) {
        break missingId;
      }

      id = R.id.setting_bar_6;
      SettingBar settingBar6 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar6 == null) {
        break missingId;
      }

      id = R.id.setting_bar_7;
      SettingBar settingBar7 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar7 == null) {
        break missingId;
      }

      id = R.id.setting_bar_8;
      SettingBar settingBar8 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar8 == null) {
        break missingId;
      }

      id = R.id.setting_bar_9;
      SettingBar settingBar9 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar9 == null) {
        break missingId;
      }

      id = R.id.setting_bar_10;
      SettingBar settingBar10 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar10 == null) {
        break missingId;
      }

      id = R.id.setting_bar_11;
      SettingBar settingBar11 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar11 == null) {
        break missingId;
      }

      id = R.id.setting_bar_12;
      SettingBar settingBar12 = ViewBindings.findChildViewById(rootView, id);
      if (settingBar12 == null) {
        break missingId;
      }

      // Reached only after all twelve SettingBar views are found. A missing bar is reported before
      // any missing check box.
      id = R.id.setting_check_box_1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.setting_check_box_2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.setting_check_box_3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.setting_check_box_4;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      // This shared, unprefixed toolbar ID is searched for only inside rootView.
      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The text is checked last, so its absence is reported only when all eighteen views before
      // it are present.
      id = R.id.setting_text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. The root is cast
      // unchecked and throws ClassCastException if it is not a LinearLayout.
      return new SettingActivityBinding((LinearLayout) rootView, settingBar1, settingBar2,
          settingBar3, settingBar4, settingBar5, settingBar6, settingBar7, settingBar8, settingBar9,
          settingBar10, settingBar11, settingBar12, checkBox1, checkBox2, checkBox3, checkBox4,
          toolbar, text);
    }
    // The message names only the first missing ID. For example, if bar 3 and check box 2 are both
    // missing, only setting_bar_3 is reported until bar 3 is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
