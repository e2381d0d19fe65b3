/*
 * Gives typed access to the views of an inflated sys_album_share_activity layout: three cards, a
 * RecyclerView and ten text views under a ConstraintLayout root. Creation runs from inflate to
 * bind to the constructor. inflate builds the view tree, bind finds each of the fourteen children
 * by numeric id, and the constructor stores them in final fields. bind needs every child to be
 * present, and the first one not found ends the lookups with a NullPointerException that names its
 * resource. The binding keeps no other state, and its references never change after construction.
 */
package com.landarix.phomemo.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.basicres.view.widget.PhoMaterialTextView;
import com.landarix.phomemo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SysAlbumShareActivityBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout only after all lookups succeed, so a root of
   * another type fails at that cast with a ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PhoMaterialTextView textView1;

  @NonNull
  public final PhoMaterialTextView textView2;

  @NonNull
  public final MaterialTextView materialTextView1;

  @NonNull
  public final PhoMaterialTextView textView3;

  @NonNull
  public final PhoMaterialTextView textView4;

  @NonNull
  public final PhoMaterialTextView textView5;

  @NonNull
  public final PhoMaterialTextView textView6;

  @NonNull
  public final PhoMaterialTextView textView7;

  @NonNull
  public final PhoMaterialTextView textView8;

  @NonNull
  public final MaterialTextView materialTextView2;

  /**
   * Stores each argument as given without checking it; only bind guarantees that every reference
   * is non-null, so code calling this constructor directly must supply real views itself.
   */
  public SysAlbumShareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull RecyclerView recyclerView, @NonNull PhoMaterialTextView textView1,
      @NonNull PhoMaterialTextView textView2, @NonNull MaterialTextView materialTextView1,
      @NonNull PhoMaterialTextView textView3, @NonNull PhoMaterialTextView textView4,
      @NonNull PhoMaterialTextView textView5, @NonNull PhoMaterialTextView textView6,
      @NonNull PhoMaterialTextView textView7, @NonNull PhoMaterialTextView textView8,
      @NonNull MaterialTextView materialTextView2) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.materialTextView1 = materialTextView1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.materialTextView2 = materialTextView2;
  }

  /**
   * Returns the stored root typed as ConstraintLayout; Java allows this narrower return type to
   * override the View-returning method of ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's XML layout parameters are not resolved against any
   * container, and the result is attached to nothing.
   */
  @NonNull
  public static SysAlbumShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysAlbumShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the inflater build layout
    // parameters for that parent while leaving attachment to the next step; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.sys_album_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout that lacks a required child fails the
    // same way as a tree passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static SysAlbumShareActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to its value; reaching
    // the return inside the block means every view was found.
    missingId: {
      id = 2131296798;
      // findChildViewById searches beneath the root for the id and returns null when nothing
      // matches, which is the case the break handles.
      CardView cardView1 = ViewBindings.findChildViewById(rootView, 2131296798);
      if (cardView1 == null) {
        break missingId;
      }

      // Lookups run in ascending id order, so if two views are missing, only the one checked first
      // is named in the exception.
      id = 2131296814;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, 2131296814);
      if (cardView2 == null) {
        break missingId;
      }

      id = 2131296822;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, 2131296822);
      if (cardView3 == null) {
        break missingId;
      }

      id = 2131297871;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297871);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298745;
      PhoMaterialTextView textView1 = ViewBindings.findChildViewById(rootView, 2131298745);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131298786;
      PhoMaterialTextView textView2 = ViewBindings.findChildViewById(rootView, 2131298786);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131298800;
      MaterialTextView materialTextView1 = ViewBindings.findChildViewById(rootView, 2131298800);
      if (materialTextView1 == null) {
        break missingId;
      }

      id = 2131298876;
      PhoMaterialTextView textView3 = ViewBindings.findChildViewById(rootView, 2131298876);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131298877;
      PhoMaterialTextView textView4 = ViewBindings.findChildViewById(rootView, 2131298877);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131298878;
      PhoMaterialTextView textView5 = ViewBindings.findChildViewById(rootView, 2131298878);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131298939;
      PhoMaterialTextView textView6 = ViewBindings.findChildViewById(rootView, 2131298939);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131299098;
      PhoMaterialTextView textView7 = ViewBindings.findChildViewById(rootView, 2131299098);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131299205;
      PhoMaterialTextView textView8 = ViewBindings.findChildViewById(rootView, 2131299205);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131299230;
      MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, 2131299230);
      if (materialTextView2 == null) {
        break missingId;
      }

      // Runs only once all fourteen lookups have returned non-null; the arguments follow the
      // constructor's parameter order, not the lookup order.
      return new SysAlbumShareActivityBinding((ConstraintLayout) rootView, cardView1, cardView2,
          cardView3, recyclerView, textView1, textView2, materialTextView1, textView3, textView4,
          textView5, textView6, textView7, textView8, materialTextView2);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the missing view as it appears in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
