package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

import m.N_2;
import m.P_2;

/**
 * View binding for the garvira_bluetooth_cmd_log_activity layout; all twelve child views are
 * required, and every field is set once by the constructor.
 */
public final class GarviraBluetoothCmdLogActivityBinding implements ViewBinding {
  @N_2
  public final LinearLayout rootView;

  @N_2
  public final MaterialButton firstButton;

  @N_2
  public final MaterialButton secondButton;

  @N_2
  public final TextInputEditText inputText;

  @N_2
  public final HorizontalScrollView horizontalScroll;

  @N_2
  public final LinearLayout contentLayout;

  @N_2
  public final LinearLayout footerLayout;

  @N_2
  public final ScrollView scrollView;

  @N_2
  public final TextInputLayout inputLayout;

  @N_2
  public final ThemeToolbar toolbar;

  @N_2
  public final MaterialTextView firstTextView;

  @N_2
  public final MaterialTextView secondTextView;

  @N_2
  public final MaterialTextView thirdTextView;

  public GarviraBluetoothCmdLogActivityBinding(@N_2 LinearLayout rootView,
      @N_2 MaterialButton firstButton, @N_2 MaterialButton secondButton,
      @N_2 TextInputEditText inputText, @N_2 HorizontalScrollView horizontalScroll,
      @N_2 LinearLayout contentLayout, @N_2 LinearLayout footerLayout,
      @N_2 ScrollView scrollView, @N_2 TextInputLayout inputLayout,
      @N_2 ThemeToolbar toolbar, @N_2 MaterialTextView firstTextView,
      @N_2 MaterialTextView secondTextView, @N_2 MaterialTextView thirdTextView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.inputText = inputText;
    this.horizontalScroll = horizontalScroll;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @N_2
  public View C() {
    return rootView;
  }

  @N_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @N_2
  public static GarviraBluetoothCmdLogActivityBinding inflate(@N_2 LayoutInflater inflater) {
    // With no parent, layout params declared on the root tag are not applied.
    return inflate(inflater, null, false);
  }

  @N_2
  public static GarviraBluetoothCmdLogActivityBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so parent only supplies layout params
    // and the view is added below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.garvira_bluetooth_cmd_log_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds all twelve child ids, or this throws.
   */
  @N_2
  public static GarviraBluetoothCmdLogActivityBinding bind(@N_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in a fixed order; if several are missing, only the first one is named in the
    // message.
    missingId: {
      id = R.id.first_button;
      MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      MaterialTextView firstTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      MaterialTextView secondTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      MaterialTextView thirdTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GarviraBluetoothCmdLogActivityBinding((LinearLayout) rootView, firstButton,
          secondButton, inputText, horizontalScroll, contentLayout, footerLayout, scrollView,
          inputLayout, toolbar, firstTextView, secondTextView, thirdTextView);
    }
    // getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
