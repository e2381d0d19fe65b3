/*
 * Binds the sticky_note_activity layout, which holds two included layouts, the graffiti bottom bar
 * and the tools bottom bar, each turned into its own binding. bind walks the ids in a fixed order.
 * For an include, it first finds the included root by id, then hands it to that binding's bind,
 * which checks the include's own children. A missing top-level view is reported here, while a
 * missing child inside an include is reported by the nested bind, whose exception passes straight
 * out of this method.
 */
package com.landarix.template.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.template.view.widget.BrushDrawingView;
import com.landarix.textstyle.view.widget.StyledEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class StickyNoteActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Custom drawing view, cast from the brush_drawing_view lookup; its id must resolve to that
   * class.
   */
  @NonNull
  public final BrushDrawingView brushDrawingView;

  @NonNull
  public final StyledEditText editText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding rather than a view. Its getRoot is the view found under
   * graffiti_bottom_layout.
   */
  @NonNull
  public final StickEditGraffitiBottomLayoutBinding graffitiLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final PrintToolbar toolbar;

  /**
   * Nested binding for the included tools bar. Its root is the view found under
   * tools_bottom_layout.
   */
  @NonNull
  public final StickyToolsBottomLayoutBinding toolsLayout;

  /**
   * brushDrawingView is the last parameter but the first field, and both nested bindings sit among
   * the views. Positional calls must follow this list.
   */
  public StickyNoteActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyledEditText editText,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout frameLayout,
      @NonNull StickEditGraffitiBottomLayoutBinding graffitiLayout,
      @NonNull ImageView imageView, @NonNull ScrollView scrollView, @NonNull PrintToolbar toolbar,
      @NonNull StickyToolsBottomLayoutBinding toolsLayout, @NonNull BrushDrawingView brushDrawingView) {
    this.rootView = rootView;
    this.brushDrawingView = brushDrawingView;
    this.editText = editText;
    this.fragmentContainer = fragmentContainer;
    this.frameLayout = frameLayout;
    this.graffitiLayout = graffitiLayout;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolsLayout = toolsLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyNoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyNoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.sticky_note_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyNoteActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sticky_note_edit_text;
      StyledEditText editText = (StyledEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.graffiti_bottom_layout;
      // Found as a plain View because the nested bind does its own cast of the included root to
      // LinearLayout.
      View graffitiLayout = ViewBindings.findChildViewById(rootView, id);
      if (graffitiLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If a graffiti child and image_view were
      // both missing, the graffiti child would be the one named, by the nested binding's
      // exception.
      StickEditGraffitiBottomLayoutBinding binding_graffitiLayout = StickEditGraffitiBottomLayoutBinding.bind(graffitiLayout);

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tools_bottom_layout;
      // Found as a plain View, and like the graffiti include it is only typed inside the nested
      // bind.
      View toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }
      // A failure inside this nested bind ends the method with that binding's own exception, so
      // brush_drawing_view is never checked.
      StickyToolsBottomLayoutBinding binding_toolsLayout = StickyToolsBottomLayoutBinding.bind(toolsLayout);

      // Looked up last, after both includes have been bound, so a missing include child is
      // reported before a missing drawing view.
      id = R.id.brush_drawing_view;
      BrushDrawingView brushDrawingView = (BrushDrawingView) ViewBindings.findChildViewById(rootView, id);
      if (brushDrawingView == null) {
        break missingId;
      }

      return new StickyNoteActivityBinding((ConstraintLayout) rootView, editText,
          fragmentContainer, frameLayout, binding_graffitiLayout, imageView, scrollView, toolbar,
          binding_toolsLayout, brushDrawingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
