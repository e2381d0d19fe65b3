/*
 * Wraps the tattoo edit layout, exposing its root, the two rulers, the reference and divide lines,
 * the edit view, the toolbar and the controls as typed fields. It also holds a nested binding for
 * the included pro tips layout. Inflation builds the tree, and bind then resolves each child in
 * order, binding the included layout through its own bind method before moving on. The clear
 * button is the only field not passed to the constructor. bind only checks that it exists, and the
 * constructor finds it again from the root by ID. Any absent child makes bind throw with that ID's
 * name instead of returning.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.cut.view.view.TattooCutRulerView;
import com.landarix.image.cut.view.widget.TattooCutEditLineView;
import com.landarix.image.tattoo.widget.FreeEditTattooView;
import com.landarix.image.tattoo.widget.FreeTattooItemReferenceLineView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.AppResources;

public final class TattooEditActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton unitType;

  /**
   * Set in the constructor by a search from the root, not from a parameter, so its value depends
   * on the root containing the clear button ID when the constructor runs.
   */
  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A binding of the included layout rather than a view; the included children are reached through
   * its own fields, and its root is the view bind found under the proTips ID.
   */
  @NonNull
  public final SubscibeMemberProLayoutBinding proTips;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final MaterialTextView itemSize;

  @NonNull
  public final View blank;

  @NonNull
  public final TattooCutEditLineView divideLine;

  @NonNull
  public final TattooCutRulerView horizontalRuler;

  @NonNull
  public final FreeTattooItemReferenceLineView referenceLine;

  @NonNull
  public final FreeEditTattooView tattooEdit;

  @NonNull
  public final TattooCutRulerView verticalRuler;

  /**
   * Takes fifteen arguments for sixteen fields, because the clear button is looked up here instead
   * of being passed in.
   */
  public TattooEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton unitType, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout editContainer, @NonNull FragmentContainerView fragmentContainer,
      @NonNull SubscibeMemberProLayoutBinding proTips, @NonNull ScrollView scrollContainer,
      @NonNull PrintToolbar toolbar, @NonNull MaterialTextView itemSize, @NonNull View blank,
      @NonNull TattooCutEditLineView divideLine, @NonNull TattooCutRulerView horizontalRuler,
      @NonNull FreeTattooItemReferenceLineView referenceLine,
      @NonNull FreeEditTattooView tattooEdit, @NonNull TattooCutRulerView verticalRuler) {
    this.rootView = rootView;
    this.unitType = unitType;
    // A caller that constructs this directly rather than through bind must make sure the root
    // holds the clear button ID, since findViewById returns null when it is absent.
    this.clearButton = rootView.findViewById(AppResources.Id.clearButton);
    this.container = container;
    this.editContainer = editContainer;
    this.fragmentContainer = fragmentContainer;
    this.proTips = proTips;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
    this.itemSize = itemSize;
    this.blank = blank;
    this.divideLine = divideLine;
    this.horizontalRuler = horizontalRuler;
    this.referenceLine = referenceLine;
    this.tattooEdit = tattooEdit;
    this.verticalRuler = verticalRuler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attaching makes inflate return the layout root itself, not the parent, so
    // bind can cast and search it.
    View root = inflater.inflate(AppResources.Layout2.tattooEdit, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooEditActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks to the exception after this block, with id left at the ID that
    // failed. Success ends at the return inside the block.
    missingId: {
      id = AppResources.Id.unitType;
      MaterialButton unitType = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (unitType == null) {
        break missingId;
      }

      id = AppResources.Id.clearButton;
      // Only presence is checked here, and the found view is discarded while the constructor
      // fetches it again. On the bind path, this check is what keeps the clear button field from
      // being null.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = AppResources.Id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.Id.editContainer;
      ConstraintLayout editContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = AppResources.Id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = AppResources.Id.proTips;
      // Fetched as a plain View because it is the root of an included layout, and checked for null
      // before it is bound.
      View proTips = ViewBindings.findChildViewById(rootView, id);
      if (proTips == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so its work is already done if a
      // later child turns out to be missing and bind throws.
      SubscibeMemberProLayoutBinding proTipsBinding = SubscibeMemberProLayoutBinding.bind(proTips);

      id = AppResources.Id.scrollContainer;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      // This layout's toolbar is a PrintToolbar, unlike the ThemeToolbar cast used by the two cut
      // bindings, so the cast must match this layout's declared class.
      PrintToolbar toolbar = (PrintToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.itemSize;
      MaterialTextView itemSize = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSize == null) {
        break missingId;
      }

      id = AppResources.Id.blank;
      View blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = AppResources.Id.divideLine;
      TattooCutEditLineView divideLine = (TattooCutEditLineView) ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = AppResources.Id.horizontalRuler;
      TattooCutRulerView horizontalRuler = (TattooCutRulerView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalRuler == null) {
        break missingId;
      }

      id = AppResources.Id.referenceLine;
      FreeTattooItemReferenceLineView referenceLine =
          (FreeTattooItemReferenceLineView) ViewBindings.findChildViewById(rootView, id);
      if (referenceLine == null) {
        break missingId;
      }

      id = AppResources.Id.tattooEdit;
      FreeEditTattooView tattooEdit = (FreeEditTattooView) ViewBindings.findChildViewById(rootView, id);
      if (tattooEdit == null) {
        break missingId;
      }

      id = AppResources.Id.verticalRuler;
      TattooCutRulerView verticalRuler = (TattooCutRulerView) ViewBindings.findChildViewById(rootView, id);
      if (verticalRuler == null) {
        break missingId;
      }

      // The clear button is absent from this call because the constructor supplies it from the
      // root, and the included layout is passed as its binding, not as its view.
      return new TattooEditActivityBinding((ConstraintLayout) rootView, unitType, container,
          editContainer, fragmentContainer, proTipsBinding, scrollContainer, toolbar, itemSize,
          blank, divideLine, horizontalRuler, referenceLine, tattooEdit, verticalRuler);
    }
    // Reached only through a break; the message names the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
