/*
 * Binds the doc_viewing_activity layout: a ConstraintLayout root with three check boxes, a
 * fragment container, two images, a PrintToolbar, a text view, two plain views and a ViewPager2.
 * Either inflate overload builds the tree and passes its root to bind. bind finds the eleven
 * children by id in field order, then either returns a binding holding all twelve views or throws
 * naming the first id it could not find. No field changes after construction.
 */
package com.landarix.document.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import document.R;

public final class DocViewingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  /**
   * The binding only holds the container; it adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView textView;

  /**
   * Typed only as View, so any widget class under this id passes bind without a cast.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the arguments in field order without checks; only bind ensures that none is null.
   */
  public DocViewingActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull PrintToolbar toolbar,
      @NonNull MaterialTextView textView, @NonNull View firstView, @NonNull View secondView,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.fragmentContainer = fragmentContainer;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.toolbar = toolbar;
    this.textView = textView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DocViewingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocViewingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root; a given parent only provides the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.doc_viewing_activity, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocViewingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The order of lookups decides which id is reported: with viewing_check_box_2 and
    // viewing_pager both absent, the exception names viewing_check_box_2.
    missingId: {
      id = R.id.viewing_check_box_1;
      CheckBox checkBox1 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.viewing_check_box_2;
      CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.viewing_check_box_3;
      CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.viewing_fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.viewing_image_1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.viewing_image_2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Unlike the other ids here, toolbar has no viewing_ prefix. The search covers only views
      // below this root, so a toolbar with the same id elsewhere is not picked up.
      id = R.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewing_text;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewing_first_view;
      // No cast follows, so only absence can fail this step.
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.viewing_second_view;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.viewing_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout.
      return new DocViewingActivityBinding((ConstraintLayout) rootView, checkBox1, checkBox2,
          checkBox3, fragmentContainer, imageView1, imageView2, toolbar, textView, firstView,
          secondView, viewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
