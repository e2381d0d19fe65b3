/*
 * Binds the large_image_cut_activity layout: a ConstraintLayout root, a DashedLineImageView
 * preview, two LinearLayouts, a RecyclerView, a toolbar and four text views. inflate builds the
 * tree and passes the root to bind. bind takes rootLayout from the root itself and then looks up
 * nine descendants in a fixed order. It throws on the first absent id, so every field is non-null
 * once the binding exists. rootView and rootLayout end up as one object when the binding comes
 * from bind.
 */
package com.landarix.image.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.toolbar.PrintToolbar;
import com.landarix.image.cut.widget.DashedLineImageView;

public final class LargeImageCutActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same view as rootView when built by bind, which casts the root into both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DashedLineImageView cutPreview;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout lineDraftLayout;

  @NonNull
  public final RecyclerView selectorList;

  @NonNull
  public final PrintToolbar toolbar;

  @NonNull
  public final TextView imageRealSizeText;

  /**
   * Unlike the other three text fields, this one is a MaterialTextView, and the lookup in bind
   * asks for that type.
   */
  @NonNull
  public final MaterialTextView lineDraftText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView paperCountText;

  /**
   * Eleven views are stored as given; for example ivCutPreview becomes cutPreview and rvSelector
   * becomes selectorList. The constructor checks neither nulls nor whether clRoot equals rootView.
   */
  public LargeImageCutActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull DashedLineImageView ivCutPreview,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llLineDraft,
      @NonNull RecyclerView rvSelector, @NonNull PrintToolbar toolbar,
      @NonNull TextView tvImageRealSize, @NonNull MaterialTextView tvLineDraft,
      @NonNull TextView tvMessage, @NonNull TextView tvPaperCount) {
    this.rootView = rootView;
    this.rootLayout = clRoot;
    this.cutPreview = ivCutPreview;
    this.infoLayout = llInfo;
    this.lineDraftLayout = llLineDraft;
    this.selectorList = rvSelector;
    this.toolbar = toolbar;
    this.imageRealSizeText = tvImageRealSize;
    this.lineDraftText = tvLineDraft;
    this.messageText = tvMessage;
    this.paperCountText = tvPaperCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeImageCutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeImageCutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the activity root, which bind then casts. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(AppResources.Layout.large_image_cut_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeImageCutActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById only searches descendants and would
      // not find the root's own id. The cast throws ClassCastException for a root of another type.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // First checked lookup: until this line id is unassigned, and the cast above cannot break
      // out of the block.
      id = AppResources.Id.iv_cut_preview;
      DashedLineImageView ivCutPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivCutPreview == null) {
        break missingId;
      }

      id = AppResources.Id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = AppResources.Id.ll_line_draft;
      LinearLayout llLineDraft = ViewBindings.findChildViewById(rootView, id);
      if (llLineDraft == null) {
        break missingId;
      }

      id = AppResources.Id.rv_selector;
      RecyclerView rvSelector = ViewBindings.findChildViewById(rootView, id);
      if (rvSelector == null) {
        break missingId;
      }

      id = AppResources.Id.toolbar;
      PrintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.Id.tv_image_real_size;
      TextView tvImageRealSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImageRealSize == null) {
        break missingId;
      }

      id = AppResources.Id.tv_line_draft;
      MaterialTextView tvLineDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDraft == null) {
        break missingId;
      }

      // tv_message is also the id used by the print-complete dialog layout; here it is resolved
      // within this activity's tree only.
      id = AppResources.Id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.Id.tv_paper_count;
      TextView tvPaperCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperCount == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the first two arguments are the same cast
      // root.
      return new LargeImageCutActivityBinding((ConstraintLayout) rootView, clRoot, ivCutPreview,
          llInfo, llLineDraft, rvSelector, toolbar, tvImageRealSize, tvLineDraft, tvMessage,
          tvPaperCount);
    }
    // getResourceName expands the failing id, for example one ending in id/tv_paper_count when the
    // last lookup is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
