/*
 * Gives typed access to the tattoo_mine_fragment layout, whose LinearLayout root holds a fragment
 * container, a Group, twelve text views and a separator view. inflate builds the tree and passes
 * it to bind. bind looks up all fifteen children by numeric id and stops at the first absent one
 * with a NullPointerException naming its resource. Otherwise it casts the root to LinearLayout and
 * hands everything to the constructor, which only copies the arguments into final fields, so it is
 * bind that guarantees none of them is null.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooMineFragmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, not ConstraintLayout, because bind casts to LinearLayout; a tree whose
   * root is any other type throws a ClassCastException at that cast.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only referenced here; this class never adds or replaces a fragment in the container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Bound like any other child; a ConstraintLayout Group draws nothing and controls the visibility
   * of the views it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textView2;

  @NonNull
  public final MaterialTextView textView3;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final MaterialTextView textView6;

  @NonNull
  public final MaterialTextView textView7;

  @NonNull
  public final MaterialTextView textView8;

  @NonNull
  public final MaterialTextView textView9;

  @NonNull
  public final MaterialTextView textView10;

  @NonNull
  public final MaterialTextView textView11;

  @NonNull
  public final MaterialTextView textView12;

  /**
   * Found as a plain View, so callers get no narrower type for it.
   */
  @NonNull
  public final View separatorView;

  /**
   * Takes the views in the same order bind finds them; nothing is checked here, so direct callers
   * must pass non-null views themselves.
   */
  public TattooMineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Group group,
      @NonNull MaterialTextView textView1, @NonNull MaterialTextView textView2,
      @NonNull MaterialTextView textView3, @NonNull MaterialTextView textView4,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView textView7, @NonNull MaterialTextView textView8,
      @NonNull MaterialTextView textView9, @NonNull MaterialTextView textView10,
      @NonNull MaterialTextView textView11, @NonNull MaterialTextView textView12,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.group = group;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView needs a non-null parent, and the root is added before
    // bind runs, so a failed bind leaves the half-bound root attached.
    View root = inflater.inflate(R.layout.tattoo_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooMineFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the return and falling into
    // the shared exception below.
    missingId: {
      id = 2131296927;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, 2131296927);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131297026;
      Group group = ViewBindings.findChildViewById(rootView, 2131297026);
      if (group == null) {
        break missingId;
      }

      // The twelve text-view lookups continue in ascending id order; if several of them are
      // absent, only the first one reached is reported.
      id = 2131298851;
      MaterialTextView textView1 = ViewBindings.findChildViewById(rootView, 2131298851);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298895;
      MaterialTextView textView2 = ViewBindings.findChildViewById(rootView, 2131298895);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298900;
      MaterialTextView textView3 = ViewBindings.findChildViewById(rootView, 2131298900);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298903;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, 2131298903);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298956;
      MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, 2131298956);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131298957;
      MaterialTextView textView6 = ViewBindings.findChildViewById(rootView, 2131298957);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131298960;
      MaterialTextView textView7 = ViewBindings.findChildViewById(rootView, 2131298960);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131299093;
      MaterialTextView textView8 = ViewBindings.findChildViewById(rootView, 2131299093);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131299163;
      MaterialTextView textView9 = ViewBindings.findChildViewById(rootView, 2131299163);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131299197;
      MaterialTextView textView10 = ViewBindings.findChildViewById(rootView, 2131299197);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131299255;
      MaterialTextView textView11 = ViewBindings.findChildViewById(rootView, 2131299255);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131299279;
      MaterialTextView textView12 = ViewBindings.findChildViewById(rootView, 2131299279);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131299339;
      View separatorView = ViewBindings.findChildViewById(rootView, 2131299339);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded; the root cast comes last, so a
      // missing child is reported ahead of a wrong root type.
      return new TattooMineFragmentBinding((LinearLayout) rootView, fragmentContainer, group,
          textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8,
          textView9, textView10, textView11, textView12, separatorView);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
