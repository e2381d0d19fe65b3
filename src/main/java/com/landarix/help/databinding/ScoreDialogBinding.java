/*
 * Holds typed references to the views of the score_dialog layout under a ConstraintLayout root.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up each of the twelve
 * required children by id and fails with the name of the first one that is absent. The constructor
 * then stores the views in final fields, so getRoot and every public field point into the one
 * inflated hierarchy.
 */
package com.landarix.help.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScoreDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final Group gpDown;

  @NonNull
  public final Group gpUp;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivMostUnsatisfactoryItem;

  @NonNull
  public final RecyclerView rvStart;

  @NonNull
  public final MaterialTextView tvFive;

  @NonNull
  public final MaterialTextView tvScoreWords;

  @NonNull
  public final MaterialTextView tvThankYou;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Parameters come in a different order from the field declarations (barrierTop before
   * barrierBottom, tvTitle before tvFive, tvScoreWords last), and bind passes its arguments in
   * this order. Both barriers share a type, as do all four text views, so reordering one side
   * without the other would silently swap views.
   */
  public ScoreDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTop,
      @NonNull Barrier barrierBottom, @NonNull MaterialButton btnOk, @NonNull Group gpDown,
      @NonNull Group gpUp, @NonNull ImageView ivFace, @NonNull ImageView ivMostUnsatisfactoryItem,
      @NonNull RecyclerView rvStart, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvFive, @NonNull MaterialTextView tvThankYou,
      @NonNull MaterialTextView tvScoreWords) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.btnOk = btnOk;
    this.gpDown = gpDown;
    this.gpUp = gpUp;
    this.ivFace = ivFace;
    this.ivMostUnsatisfactoryItem = ivMostUnsatisfactoryItem;
    this.rvStart = rvStart;
    this.tvFive = tvFive;
    this.tvScoreWords = tvScoreWords;
    this.tvThankYou = tvThankYou;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the layout's own root rather than parent. Attachment is then
    // done by the explicit addView.
    View root = inflater.inflate(contentLower.R.layout.score_dialog, parent, false);
    // parent may be null only when attachToParent is false; true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labelled block
    // leaves id holding the first required view that was not found, and later ids are never tried.
    // For example, if barrier_top and barrier_bottom resolve but btn_ok does not, the exception
    // below names btn_ok.
    missingId: {
      id = contentLower.R.id.barrier_top;
      // findChildViewById looks among rootView's children and their descendants for the id.
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = contentLower.R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = contentLower.R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = contentLower.R.id.gp_down;
      Group gpDown = ViewBindings.findChildViewById(rootView, id);
      if (gpDown == null) {
        break missingId;
      }

      id = contentLower.R.id.gp_up;
      Group gpUp = ViewBindings.findChildViewById(rootView, id);
      if (gpUp == null) {
        break missingId;
      }

      id = contentLower.R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = contentLower.R.id.iv_most_unsatisfactory_item;
      ImageView ivMostUnsatisfactoryItem = ViewBindings.findChildViewById(rootView, id);
      if (ivMostUnsatisfactoryItem == null) {
        break missingId;
      }

      id = contentLower.R.id.rv_start;
      RecyclerView rvStart = ViewBindings.findChildViewById(rootView, id);
      if (rvStart == null) {
        break missingId;
      }

      // The field tvTitle is bound to the id tv_score_title, not to an id matching its own name.
      id = contentLower.R.id.tv_score_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = contentLower.R.id.tv_five;
      MaterialTextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = contentLower.R.id.tv_thank_you;
      MaterialTextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      id = contentLower.R.id.tv_score_words;
      MaterialTextView tvScoreWords = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreWords == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ScoreDialogBinding((ConstraintLayout) rootView, barrierTop, barrierBottom, btnOk,
          gpDown, gpUp, ivFace, ivMostUnsatisfactoryItem, rvStart, tvTitle, tvFive, tvThankYou,
          tvScoreWords);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
