/*
 * Binds the siq_dialog_dropdown layout, whose root is a RelativeLayout, to typed fields for the
 * children with ids such as dialog_cancel, search_edittext, dropdown_listview and flow_layout.
 * inflate always ends in bind, which finds each child by id in constructor order and throws a
 * NullPointerException naming the first id it cannot find. One field, layoutOne, is not looked up
 * at all; it is the root itself, so rootView and layoutOne refer to the same view.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.FlowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqDialogDropdownBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textOne;

  /**
   * When built by bind, this is the same object as rootView, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final RelativeLayout layoutThree;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final FlowLayout flowLayout;

  /**
   * Takes layoutOne as its own argument even though bind passes the root for it, so a direct
   * caller may supply a different view.
   */
  public SiqDialogDropdownBinding(@NonNull RelativeLayout rootView, @NonNull TextView textOne,
      @NonNull RelativeLayout layoutOne, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout frameLayout, @NonNull EditText editText,
      @NonNull LinearLayout layoutTwo, @NonNull View viewOne, @NonNull View viewTwo,
      @NonNull TextView textTwo, @NonNull RelativeLayout layoutThree,
      @NonNull TextView textThree, @NonNull FlowLayout flowLayout) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.layoutOne = layoutOne;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.editText = editText;
    this.layoutTwo = layoutTwo;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.textTwo = textTwo;
    this.layoutThree = layoutThree;
    this.textThree = textThree;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqDialogDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqDialogDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root and not parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.siq_dialog_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqDialogDropdownBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      // textOne is bound to dialog_cancel. Field names in this class do not follow the ids, so
      // check the id here before editing the layout.
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // No lookup and no break for this field: the root is reused and cast. If the root is not a
      // RelativeLayout, this throws ClassCastException before any later lookup runs.
      RelativeLayout layoutOne = (RelativeLayout) rootView;

      id = R.id.dropdown_listview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.dropdown_layout_one;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.dropdown_layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.view_one;
      // viewOne and viewTwo are typed View, so a widget of any class under these ids passes the
      // cast.
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.dropdown_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.dropdown_layout_three;
      RelativeLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.dropdown_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as rootView and once as layoutOne.
      return new SiqDialogDropdownBinding((RelativeLayout) rootView, textOne, layoutOne,
          recyclerView, frameLayout, editText, layoutTwo, viewOne, viewTwo, textTwo, layoutThree,
          textThree, flowLayout);
    }
    // Example: if the first ten lookups succeed but flow_layout is absent, id still holds
    // R.id.flow_layout and the message ends in ":id/flow_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
