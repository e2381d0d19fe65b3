/*
 * Gives typed access to the multi_image_edit_activity layout: a ConstraintLayout root with a
 * toolbar, three radio buttons, a radio group, a ViewPager2, a fragment container, a barrier and a
 * close view. Either inflate overload inflates the layout and passes the root to bind, which
 * resolves nine children by id in a fixed order. The binding is constructed only when all nine are
 * found; otherwise the first missing id is reported by resource name in a NullPointerException.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.landarix.basicres.view.widget.toolbar.PrintToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class MultiImageEditActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Resolved from R.id.fcv.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RadioButton rbFree;

  @NonNull
  public final RadioButton rbSplice;

  @NonNull
  public final RadioButton rbTemplate;

  /**
   * Resolved from R.id.rg_mode_tab_bar.
   */
  @NonNull
  public final RadioGroup modeTabGroup;

  /**
   * The generic lookup result is assigned as PrintToolbar, so a view of another class under
   * R.id.toolbar fails in bind with ClassCastException.
   */
  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final View editPanelCloseView;

  @NonNull
  public final ViewPager2 editModePager;

  /**
   * Stores the given views without checking them; bind makes sure they are non-null before calling
   * this.
   */
  public MultiImageEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull FragmentContainerView fragmentContainer,
      @NonNull RadioButton rbFree, @NonNull RadioButton rbSplice,
      @NonNull RadioButton rbTemplate, @NonNull RadioGroup rgModeTabBar,
      @NonNull PrintToolbar toolbar, @NonNull View vEditPanelClose,
      @NonNull ViewPager2 vpEditMode) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.fragmentContainer = fragmentContainer;
    this.rbFree = rbFree;
    this.rbSplice = rbSplice;
    this.rbTemplate = rbTemplate;
    this.modeTabGroup = rgModeTabBar;
    this.toolbar = toolbar;
    this.editPanelCloseView = vEditPanelClose;
    this.editModePager = vpEditMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiImageEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attachment is left to the addView call so that
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.multi_image_edit_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiImageEditActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still holding the id of the failed lookup, which skips the
    // constructor below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.fcv;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.rb_free;
      RadioButton rbFree = ViewBindings.findChildViewById(rootView, id);
      if (rbFree == null) {
        break missingId;
      }

      id = R.id.rb_splice;
      RadioButton rbSplice = ViewBindings.findChildViewById(rootView, id);
      if (rbSplice == null) {
        break missingId;
      }

      id = R.id.rb_template;
      RadioButton rbTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rbTemplate == null) {
        break missingId;
      }

      id = R.id.rg_mode_tab_bar;
      RadioGroup rgModeTabBar = ViewBindings.findChildViewById(rootView, id);
      if (rgModeTabBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_edit_panel_close;
      View vEditPanelClose = ViewBindings.findChildViewById(rootView, id);
      if (vEditPanelClose == null) {
        break missingId;
      }

      id = R.id.vp_edit_mode;
      ViewPager2 vpEditMode = ViewBindings.findChildViewById(rootView, id);
      if (vpEditMode == null) {
        break missingId;
      }

      return new MultiImageEditActivityBinding((ConstraintLayout) rootView, barrier,
          fragmentContainer, rbFree, rbSplice, rbTemplate, rgModeTabBar, toolbar,
          vEditPanelClose, vpEditMode);
    }
    // For example, with every view present except the pager, id is R.id.vp_edit_mode here, and
    // getResourceName yields its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
