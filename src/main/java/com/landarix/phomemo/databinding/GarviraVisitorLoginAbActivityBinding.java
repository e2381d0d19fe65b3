/*
 * Wraps the garvira_visitor_login_ab_activity layout, a LinearLayout root holding two
 * LinearLayouts, a CheckBox, two ImageViews, a ThemeToolbar and two TextViews. inflate builds the
 * tree and passes its root to bind. bind fetches every required child by id in turn, then either
 * returns a binding holding them all or throws with the name of the first id it could not find.
 * The views are fetched only once, so if a view is later swapped out of the tree, the field still
 * points to the old one.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the views of garvira_visitor_login_ab_activity with a LinearLayout root. All eight child
 * views are required.
 */
public final class GarviraVisitorLoginAbActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final CheckBox switchButton;

  @NonNull
  public final ImageView tv1;

  @NonNull
  public final ImageView tv2;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final TextView tvMember1;

  @NonNull
  public final TextView tvMember2;

  /**
   * Assigns the references as given; nothing here checks them, so only bind guarantees that each
   * one came from the same tree.
   */
  public GarviraVisitorLoginAbActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull CheckBox switchButton,
      @NonNull ImageView tv1, @NonNull ImageView tv2, @NonNull ThemeToolbar toolbar,
      @NonNull TextView tvMember1, @NonNull TextView tvMember2) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.switchButton = switchButton;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.toolbar = toolbar;
    this.tvMember1 = tvMember1;
    this.tvMember2 = tvMember2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarviraVisitorLoginAbActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, which leaves placing the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarviraVisitorLoginAbActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent. When attachToParent
    // is true the root is added by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.garvira_visitor_login_ab_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarviraVisitorLoginAbActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the id being searched, so a break leaves it pointing at the missing view.
    // Lookups stop at the first failure and run from ll_1 down to tv_member_2. If switch_button is
    // absent, for instance, the message names switch_button and tv_1 onward are never searched.
    missingId: {
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.switch_button;
      CheckBox switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_1;
      ImageView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      ImageView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_member_1;
      TextView tvMember1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMember1 == null) {
        break missingId;
      }

      id = R.id.tv_member_2;
      TextView tvMember2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMember2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, which never
      // reaches the missing-id message.
      return new GarviraVisitorLoginAbActivityBinding((LinearLayout) rootView, ll1, ll2, switchButton,
          tv1, tv2, toolbar, tvMember1, tvMember2);
    }
    // Resolves the failing numeric id to its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
