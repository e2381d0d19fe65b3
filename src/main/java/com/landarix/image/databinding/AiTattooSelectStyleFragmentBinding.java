/*
 * Wraps the ai_tattoo_select_style_fragment layout: a ConstraintLayout root holding one required
 * RecyclerView. inflate creates the tree and bind attaches the list or throws when it is missing.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class AiTattooSelectStyleFragmentBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final RecyclerView styleList;

   /**
    * Stores both references as given; only bind checks that the list exists.
    */
   public AiTattooSelectStyleFragmentBinding(@NonNull ConstraintLayout rootView,
       @NonNull RecyclerView styleList) {
     this.rootView = rootView;
     this.styleList = styleList;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootView;
   }

   @NonNull
   public ConstraintLayout getRootView() {
     return rootView;
   }

   @NonNull
   public static AiTattooSelectStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AiTattooSelectStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflated detached and added by hand if asked. When attachToParent is true, parent must not
     // be null.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_select_style_fragment, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AiTattooSelectStyleFragmentBinding bind(@NonNull View rootView) {
     // With a single child there is no labelled block; one null check leads straight to the
     // exception.
     int id = AppResources.Id.rv_style_list;
     RecyclerView styleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
     if (styleList == null) {
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
     // The root cast requires the layout's top element to be a ConstraintLayout.
     return new AiTattooSelectStyleFragmentBinding((ConstraintLayout) rootView, styleList);
   }
}
