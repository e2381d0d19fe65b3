/*
 * Gives typed access to the schedule_activity layout: a button, a text field, a frame, a
 * constraint group, two images, a nested scroll view, a list and the toolbar, all under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind checks nine
 * ids in sequence and builds the binding only when all of them resolve. Otherwise it throws with
 * the resource name of the first id that returned null.
 */
package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class ScheduleActivityBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout, which the group field also depends on, since a
   * Group only works inside a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A ConstraintLayout Group is a helper that sets visibility and elevation on the views it
   * references. It has no children of its own.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PrintToolbar toolbar;

  /**
   * The parameter list puts scrollView before recyclerView, the reverse of the field order, so
   * positional calls must follow this list and not the declarations.
   */
  public ScheduleActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull FrameLayout frameLayout, @NonNull Group group,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull PrintToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.group = group;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.schedule_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If, say, image_view_2 is absent, the block exits there and the nested_scroll_view,
    // recycler_view and toolbar lookups never run.
    missingId: {
      id = R.id.schedule_button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.schedule_edit_text;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The first image uses the image_view id and the second uses image_view_2. Swapping these
      // ids would bind each field to the other picture.
      id = R.id.image_view;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view_2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The field called scrollView is bound to nested_scroll_view and is a NestedScrollView,
      // unlike the plain ScrollView that other layouts here find under scroll_view.
      id = R.id.nested_scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ScheduleActivityBinding((ConstraintLayout) rootView, button, editText, frameLayout,
          group, imageView1, imageView2, scrollView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
