package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import m.N_2;
import m.P_2;
import app.config4.AppResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the single child of the ai_tattoo_select_style_fragment layout.
 */
public final class AiTattooSelectStyleFragmentBinding implements ViewBinding {
   @N_2
   public final ConstraintLayout rootView;

   @N_2
   public final RecyclerView styleList;

   public AiTattooSelectStyleFragmentBinding(@N_2 ConstraintLayout rootView,
       @N_2 RecyclerView styleList) {
     this.rootView = rootView;
     this.styleList = styleList;
   }

   @Override
   @N_2
   public View getRoot() {
     return rootView;
   }

   @N_2
   public ConstraintLayout getRootView() {
     return rootView;
   }

   @N_2
   public static AiTattooSelectStyleFragmentBinding inflate(@N_2 LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @N_2
   public static AiTattooSelectStyleFragmentBinding inflate(@N_2 LayoutInflater inflater,
       @P_2 ViewGroup parent, boolean attachToParent) {
     // attachToRoot stays false so the returned view is this layout's root.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_select_style_fragment, parent, false);
     if (attachToParent) {
       // Throws if attachToParent is true and parent is null.
       parent.addView(root);
     }
     return bind(root);
   }

   @N_2
   public static AiTattooSelectStyleFragmentBinding bind(@N_2 View rootView) {
     // With only one required child, a plain check replaces the labelled block, but the error
     // message is the same.
     int id = AppResources.Id.rv_style_list;
     RecyclerView styleList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
     if (styleList == null) {
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
     return new AiTattooSelectStyleFragmentBinding((ConstraintLayout) rootView, styleList);
   }
}
