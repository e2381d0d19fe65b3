/*
 * Binds the tattoo_extract_record_activity layout: a record list, a toolbar, delete, quantity and
 * subscribe areas, and a bottom line view. inflate builds the tree and passes it to bind. bind
 * casts the root to ConstraintLayout for the container field, then resolves the remaining eleven
 * views by id in a fixed order. The first id that fails to resolve aborts binding with a
 * NullPointerException naming that id. getRoot exposes the root so it can be attached to the
 * screen.
 */
package com.landarix.image.databinding;

import app.config4.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.hjq.shape.view.ShapeTextView;
import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TattooExtractRecordActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind sets this to the root object itself, so it and rootView refer to one view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clQuantityDetail;

  @NonNull
  public final ConstraintLayout clSubscribe;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final ThemeToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCheck;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final MaterialTextView tvQuantity;

  @NonNull
  public final ShapeTextView tvSubscribe;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Typed as plain View because bind only checks that the view is present. Any view type placed
   * under v_line_bottom satisfies the lookup.
   */
  @NonNull
  public final View vLineBottom;

  /**
   * Only stores the thirteen views and does no checks, so nulls passed here directly would not be
   * caught.
   */
  public TattooExtractRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clDelete,
      @NonNull ConstraintLayout clQuantityDetail, @NonNull ConstraintLayout clSubscribe,
      @NonNull RecyclerView rvRecordList, @NonNull ThemeToolbar toolbar,
      @NonNull AppCompatTextView tvCheck, @NonNull AppCompatTextView tvDelete,
      @NonNull MaterialTextView tvQuantity, @NonNull ShapeTextView tvSubscribe,
      @NonNull MaterialTextView tvTitle, @NonNull View vLineBottom) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clDelete = clDelete;
    this.clQuantityDetail = clQuantityDetail;
    this.clSubscribe = clSubscribe;
    this.rvRecordList = rvRecordList;
    this.toolbar = toolbar;
    this.tvCheck = tvCheck;
    this.tvDelete = tvDelete;
    this.tvQuantity = tvQuantity;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
    this.vLineBottom = vLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TattooExtractRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TattooExtractRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The XML is inflated against parent so it gets layout params, but the inflater never attaches
    // it. The manual addView keeps attachment in one place and needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.tattoo_extract_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TattooExtractRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error. No break can occur before the first
      // id assignment, so the throw below always sees an assigned id.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = AppResources.Id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = AppResources.Id.cl_quantity_detail;
      ConstraintLayout clQuantityDetail = ViewBindings.findChildViewById(rootView, id);
      if (clQuantityDetail == null) {
        break missingId;
      }

      id = AppResources.Id.cl_subscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = AppResources.Id.rv_record_list;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      ThemeToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_check;
      AppCompatTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = AppResources.Id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = AppResources.Id.tv_quantity;
      MaterialTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = AppResources.Id.tv_subscribe;
      ShapeTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = AppResources.Id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup in the order; reaching it means ten ids have already resolved.
      id = AppResources.Id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      return new TattooExtractRecordActivityBinding((ConstraintLayout) rootView, clContainer,
          clDelete, clQuantityDetail, clSubscribe, rvRecordList, toolbar, tvCheck, tvDelete,
          tvQuantity, tvSubscribe, tvTitle, vLineBottom);
    }
    // Maps the failing id to its resource name, for example one ending in id/rv_record_list, and
    // throws. Views after that one in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
