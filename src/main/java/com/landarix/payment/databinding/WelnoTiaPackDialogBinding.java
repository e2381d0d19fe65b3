/*
 * Gives typed access to the views of the ai_draw_pack_dialog layout. inflate inflates that layout
 * and forwards the root to bind. bind resolves the nine required child views by id and throws,
 * naming the first one it cannot find, so every field of a returned instance is set.
 */
package com.landarix.payment.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.phomemo.R;

import androidx.viewbinding.ViewBinding;

public final class WelnoTiaPackDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llLink;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final MaterialTextView tvPrivacyPolicy;

  @NonNull
  public final MaterialTextView tvRecovery;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUseTerms;

  /**
   * Stores the views as given without checking them; bind is what guarantees they exist.
   */
  public WelnoTiaPackDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOk,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull RelativeLayout llLink, @NonNull RecyclerView rvProductList,
      @NonNull MaterialTextView tvPrivacyPolicy, @NonNull MaterialTextView tvRecovery,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvUseTerms) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.llLink = llLink;
    this.rvProductList = rvProductList;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRecovery = tvRecovery;
    this.tvTitle = tvTitle;
    this.tvUseTerms = tvUseTerms;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelnoTiaPackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always unattached, so parent only supplies layout params, and the root is added
   * after inflation. With attachToParent true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static WelnoTiaPackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_draw_pack_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records the id before searching, so breaking out of the labeled block leaves id
   * pointing at the missing view, which is then reported by its resource name. The search covers
   * the root's descendants, not the root itself.
   */
  @NonNull
  public static WelnoTiaPackDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_link;
      RelativeLayout llLink = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      RecyclerView rvProductList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      MaterialTextView tvPrivacyPolicy = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_recovery;
      MaterialTextView tvRecovery = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecovery == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_terms;
      MaterialTextView tvUseTerms = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUseTerms == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout; any other
      // type gives a ClassCastException.
      return new WelnoTiaPackDialogBinding((ConstraintLayout) rootView, btnOk, clContent, ivClose,
          llLink, rvProductList, tvPrivacyPolicy, tvRecovery, tvTitle, tvUseTerms);
    }
    // For an absent tv_title, the message ends with the full resource name in package:id/tv_title
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
