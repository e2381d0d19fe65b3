/*
 * Holds typed references to the views of the pro_mine_head_fragment layout, so callers can reach
 * them without repeated lookups. Callers either call inflate, which builds the view tree from the
 * layout resource and hands its root to bind, or call bind directly on a tree that is already
 * inflated. bind looks up thirty-six required child views by resource id in a fixed order. It
 * stops at the first one that is absent and throws an exception naming its id. On success, the
 * constructor stores the root and each view in final fields that are never reassigned.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.hjq.shape.view.ShapeImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.landarix.basicres.view.widget.GradientProgressBar;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each instance is tied to one inflated tree, and every field points into that tree. A second
 * inflate therefore yields a new instance holding fresh views, not the ones held here.
 */
public final class ProMineHeadFragmentBinding implements ViewBinding {
  /**
   * First of ten ConstraintLayout containers: fields layout1 to layout10 map one for one to the
   * ids layout_1 to layout_10 looked up in bind.
   */
  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout10;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ConstraintLayout layout3;

  @NonNull
  public final ConstraintLayout layout4;

  @NonNull
  public final ConstraintLayout layout5;

  @NonNull
  public final ConstraintLayout layout6;

  @NonNull
  public final ConstraintLayout layout7;

  @NonNull
  public final ConstraintLayout layout8;

  @NonNull
  public final ConstraintLayout layout9;

  /**
   * Looked up under the id linear_layout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final GradientProgressBar progressBar;

  /**
   * Kept as a plain View, so bind stores whatever view carries separator_view without a cast, and
   * any view class is accepted.
   */
  @NonNull
  public final View separatorView;

  /**
   * The four image fields each have a distinct class, and bind casts each lookup to that class. A
   * view under app_image_view that is not an AppCompatImageView fails with ClassCastException
   * instead of the missing-id error.
   */
  @NonNull
  public final AppCompatImageView appImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeImageView shapeImageView;

  @NonNull
  public final RoundedImageView roundedImageView;

  /**
   * The root of the inflated tree, returned by getRoot. The constructor receives it as rootView,
   * and bind casts it to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Nineteen MaterialTextView fields, textView1 to textView19, match the ids text_view_1 to
   * text_view_19. Fields are declared in alphabetical order, so textView10 sits before textView2,
   * while bind looks them up in numeric order.
   */
  @NonNull
  public final MaterialTextView textView1;

  @NonNull
  public final MaterialTextView textView10;

  @NonNull
  public final MaterialTextView textView11;

  @NonNull
  public final MaterialTextView textView12;

  @NonNull
  public final MaterialTextView textView13;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final MaterialTextView textView15;

  @NonNull
  public final MaterialTextView textView16;

  @NonNull
  public final MaterialTextView textView17;

  @NonNull
  public final MaterialTextView textView18;

  @NonNull
  public final MaterialTextView textView19;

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

  /**
   * Stores the arguments as given, with no checks. Only bind guarantees that every argument was
   * actually found, so a direct caller must supply non-null views itself. Parameter order is the
   * root, layout1 to layout10, the progress bar, the four image views, the linear layout, the
   * nineteen text views and last the separator, which differs from field declaration order.
   */
  public ProMineHeadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull ConstraintLayout layout4,
      @NonNull ConstraintLayout layout5, @NonNull ConstraintLayout layout6,
      @NonNull ConstraintLayout layout7, @NonNull ConstraintLayout layout8,
      @NonNull ConstraintLayout layout9, @NonNull ConstraintLayout layout10,
      @NonNull GradientProgressBar progressBar, @NonNull ImageView imageView,
      @NonNull ShapeImageView shapeImageView, @NonNull RoundedImageView roundedImageView,
      @NonNull AppCompatImageView appImageView, @NonNull LinearLayout linearLayout,
      @NonNull MaterialTextView textView1, @NonNull MaterialTextView textView2,
      @NonNull MaterialTextView textView3, @NonNull MaterialTextView textView4,
      @NonNull MaterialTextView textView5, @NonNull MaterialTextView textView6,
      @NonNull MaterialTextView textView7, @NonNull MaterialTextView textView8,
      @NonNull MaterialTextView textView9, @NonNull MaterialTextView textView10,
      @NonNull MaterialTextView textView11, @NonNull MaterialTextView textView12,
      @NonNull MaterialTextView textView13, @NonNull MaterialTextView textView14,
      @NonNull MaterialTextView textView15, @NonNull MaterialTextView textView16,
      @NonNull MaterialTextView textView17, @NonNull MaterialTextView textView18,
      @NonNull MaterialTextView textView19, @NonNull View separatorView) {
    // The rootView parameter lands in rootLayout; this class has no field named rootView.
    this.rootLayout = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layout10 = layout10;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.shapeImageView = shapeImageView;
    this.roundedImageView = roundedImageView;
    this.appImageView = appImageView;
    this.linearLayout = linearLayout;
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
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.separatorView = separatorView;
  }

  /**
   * Meets the ViewBinding contract by returning the outermost view of the tree, the one a host
   * attaches for display.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * produce layout params from.
   */
  @NonNull
  public static ProMineHeadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so the root's layout params are generated for that
   * container. Attaching is done only by the explicit addView below.
   */
  @NonNull
  public static ProMineHeadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.pro_mine_head_fragment, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView, so
    // a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a required view is missing, the root has already been added
    // to the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout. Each lookup uses ViewBindings.findChildViewById,
   * which searches below the root rather than the root itself and returns null when nothing
   * matches.
   */
  @NonNull
  public static ProMineHeadFragmentBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it identifies the view that
    // was not found.
    int id;
    // Every null check breaks out of this labeled block to the error path. Only a complete set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.layout_1;
      ConstraintLayout layout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      ConstraintLayout layout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      ConstraintLayout layout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_5;
      ConstraintLayout layout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout_6;
      ConstraintLayout layout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout_7;
      ConstraintLayout layout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.layout_8;
      ConstraintLayout layout8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.layout_9;
      ConstraintLayout layout9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      // If layout_1 to layout_9 were found but layout_10 is absent, the break leaves id equal to
      // R.id.layout_10, and the exception message names that resource.
      id = R.id.layout_10;
      ConstraintLayout layout10 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }

      // From here on, the non-container views are looked up in the same order as the constructor's
      // parameters.
      id = R.id.progress_bar;
      GradientProgressBar progressBar = (GradientProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shape_image_view;
      ShapeImageView shapeImageView = (ShapeImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView == null) {
        break missingId;
      }

      id = R.id.rounded_image_view;
      RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.app_image_view;
      AppCompatImageView appImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (appImageView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_view_1;
      MaterialTextView textView1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      MaterialTextView textView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      MaterialTextView textView3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view_4;
      MaterialTextView textView4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view_5;
      MaterialTextView textView5 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view_6;
      MaterialTextView textView6 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text_view_7;
      MaterialTextView textView7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.text_view_8;
      MaterialTextView textView8 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.text_view_9;
      MaterialTextView textView9 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.text_view_10;
      MaterialTextView textView10 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.text_view_11;
      MaterialTextView textView11 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.text_view_12;
      MaterialTextView textView12 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.text_view_13;
      MaterialTextView textView13 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.text_view_14;
      MaterialTextView textView14 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.text_view_15;
      MaterialTextView textView15 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.text_view_16;
      MaterialTextView textView16 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.text_view_17;
      MaterialTextView textView17 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.text_view_18;
      MaterialTextView textView18 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.text_view_19;
      MaterialTextView textView19 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.separator_view;
      // No cast here: the separator is stored as a plain View, so only its presence is required.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirty-six lookups succeed, so a root
      // of another class shows up as ClassCastException rather than as a missing id.
      return new ProMineHeadFragmentBinding((ConstraintLayout) rootView, layout1, layout2, layout3,
          layout4, layout5, layout6, layout7, layout8, layout9, layout10, progressBar, imageView,
          shapeImageView, roundedImageView, appImageView, linearLayout, textView1, textView2,
          textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10,
          textView11, textView12, textView13, textView14, textView15, textView16, textView17,
          textView18, textView19, separatorView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This line
    // is reached only through a break, so id always names a real failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException. Callers need no throws
    // clause, and the error appears at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
