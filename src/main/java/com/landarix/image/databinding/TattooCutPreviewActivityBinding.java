/*
 * Wraps the tattoo cut preview layout so callers get its root and ten named child views as typed
 * final fields instead of searching by ID. Either inflate method builds the view tree from the
 * layout resource and hands it to bind. bind resolves each child under the root and passes all of
 * them to the constructor in one call. A binding object exists only once every child has been
 * found; if any is absent, bind throws instead. The fields are final, so one binding stays tied to
 * one view tree for its whole life.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;
import com.landarix.image.tattoo.widget.FreeEditTattooView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config4.AppResources;

public final class TattooCutPreviewActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind looks this up under the education ID, not an ID of its own name, so a layout change must
   * keep that ID on this constraint layout.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout addImageLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final MaterialTextView addTattooText;

  @NonNull
  public final MaterialTextView tattooLibraryText;

  /**
   * Held as a plain View, so bind does no cast for it and any widget type carrying this ID is
   * accepted.
   */
  @NonNull
  public final View editPanelClose;

  @NonNull
  public final FreeEditTattooView tattooEdit;

  /**
   * Stores the views exactly as given and does no lookup or null check itself, so a caller other
   * than bind must supply the matching children.
   */
  public TattooCutPreviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout panel, @NonNull FragmentContainerView fragmentContainer,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout addImageLayout,
      @NonNull ScrollView scrollContainer, @NonNull ThemeToolbar toolbar,
      @NonNull MaterialTextView addTattooText, @NonNull MaterialTextView tattooLibraryText,
      @NonNull View editPanelClose, @NonNull FreeEditTattooView tattooEdit) {
    this.rootView = rootView;
    this.panel = panel;
    this.fragmentContainer = fragmentContainer;
    this.frameContainer = frameContainer;
    this.addImageLayout = addImageLayout;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
    this.addTattooText = addTattooText;
    this.tattooLibraryText = tattooLibraryText;
    this.editPanelClose = editPanelClose;
    this.tattooEdit = tattooEdit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooCutPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooCutPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Passing false for attaching makes inflate
    // return the layout root itself rather than the parent, and that root is the view bind
    // expects.
    View root = inflater.inflate(AppResources.Layout2.tattooCutPreview, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so it resolves the same root whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static TattooCutPreviewActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block and lands on the exception code after it,
    // while the return at the block's end is reached only when every child was found. id is
    // declared outside the block so the failing ID survives the jump.
    missingId: {
      id = AppResources.Id.education;
      // If a view with this ID exists but has another type, the cast throws ClassCastException; it
      // does not yield null.
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = AppResources.Id.fragmentContainer;
      // The lookup order sets which ID is reported when several are absent. If both this and the
      // toolbar are missing, only this one is named.
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = AppResources.Id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = AppResources.Id.addImageLayout;
      ConstraintLayout addImageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addImageLayout == null) {
        break missingId;
      }

      id = AppResources.Id.scrollContainer;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.addTattooText;
      MaterialTextView addTattooText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (addTattooText == null) {
        break missingId;
      }

      id = AppResources.Id.tattooLibraryText;
      MaterialTextView tattooLibraryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tattooLibraryText == null) {
        break missingId;
      }

      id = AppResources.Id.editPanelClose;
      View editPanelClose = ViewBindings.findChildViewById(rootView, id);
      if (editPanelClose == null) {
        break missingId;
      }

      id = AppResources.Id.tattooEdit;
      FreeEditTattooView tattooEdit = (FreeEditTattooView) ViewBindings.findChildViewById(rootView, id);
      if (tattooEdit == null) {
        break missingId;
      }

      // The root cast throws if the layout's top element is not a ConstraintLayout, even after all
      // children were found.
      return new TattooCutPreviewActivityBinding((ConstraintLayout) rootView, panel,
          fragmentContainer, frameContainer, addImageLayout, scrollContainer, toolbar,
          addTattooText, tattooLibraryText, editPanelClose, tattooEdit);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the absent
    // view rather than a number. This String may share the label's name because Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
