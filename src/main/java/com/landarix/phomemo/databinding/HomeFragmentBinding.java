/*
 * Binds home_fragment, whose ScrollView root holds two cards, six images, a content column, two
 * FrameLayouts, two text links and two banner widgets. inflate produces the tree and calls bind.
 * bind searches each required id under the root in the listed order. It either returns a binding
 * with seventeen fields, in which rootView and scrollView are the same view, or throws a
 * NullPointerException naming the first missing id.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;
import com.landarix.phomemo.view.widget.HomeBannerView;
import com.landarix.phomemo.view.widget.HomeFunctionBannerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final CardView cv2;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Always the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout stateBox;

  @NonNull
  public final MaterialTextView tvGoTips;

  @NonNull
  public final MaterialTextView tvGoTutorial;

  @NonNull
  public final HomeBannerView vg;

  @NonNull
  public final HomeFunctionBannerView vHomeFunctionBannerComp;

  /**
   * bind passes the same ScrollView as both rootView and scrollView. A binding built here directly
   * matches bind only if those two arguments are equal.
   */
  public HomeFragmentBinding(@NonNull ScrollView rootView, @NonNull CardView cv1,
      @NonNull CardView cv2, @NonNull FrameLayout flContent, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull LinearLayout layoutContent,
      @NonNull ScrollView scrollView, @NonNull FrameLayout stateBox,
      @NonNull MaterialTextView tvGoTips, @NonNull MaterialTextView tvGoTutorial,
      @NonNull HomeBannerView vg, @NonNull HomeFunctionBannerView vHomeFunctionBannerComp) {
    this.rootView = rootView;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.flContent = flContent;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.layoutContent = layoutContent;
    this.scrollView = scrollView;
    this.stateBox = stateBox;
    this.tvGoTips = tvGoTips;
    this.tvGoTutorial = tvGoTutorial;
    this.vg = vg;
    this.vHomeFunctionBannerComp = vHomeFunctionBannerComp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the ScrollView rather than parent. The manual addView only
    // runs when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id tracks the lookup in progress so the final message names the first absent view. For
    // example, if cv_1 and cv_2 exist but flContent does not, the exception names flContent and
    // the six images are never searched.
    missingId: {
      id = R.id.cv_1;
      CardView cv1 = ViewBindings.findChildViewById(rootView, id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv_2;
      CardView cv2 = ViewBindings.findChildViewById(rootView, id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // Not a lookup, so id is not updated and still holds layout_content. A root that is not a
      // ScrollView throws a ClassCastException here instead of reaching the missing-id message.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.stateBox;
      FrameLayout stateBox = ViewBindings.findChildViewById(rootView, id);
      if (stateBox == null) {
        break missingId;
      }

      id = R.id.tv_go_tips;
      MaterialTextView tvGoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTips == null) {
        break missingId;
      }

      id = R.id.tv_go_tutorial;
      MaterialTextView tvGoTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTutorial == null) {
        break missingId;
      }

      // findChildViewById returns a generic type. A view of another class under this id therefore
      // fails with a ClassCastException at this assignment instead of taking the missing-id path.
      id = R.id.vg;
      HomeBannerView vg = ViewBindings.findChildViewById(rootView, id);
      if (vg == null) {
        break missingId;
      }

      id = R.id.v_home_function_banner_comp;
      HomeFunctionBannerView vHomeFunctionBannerComp = ViewBindings.findChildViewById(rootView, id);
      if (vHomeFunctionBannerComp == null) {
        break missingId;
      }

      // Every child has been found by this point. The ScrollView cast succeeded above, so it
      // cannot fail here.
      return new HomeFragmentBinding((ScrollView) rootView, cv1, cv2, flContent, iv1, iv2, iv3, iv4,
          iv5, iv6, layoutContent, scrollView, stateBox, tvGoTips, tvGoTutorial, vg,
          vHomeFunctionBannerComp);
    }
    // getResourceName turns the last id tried into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
