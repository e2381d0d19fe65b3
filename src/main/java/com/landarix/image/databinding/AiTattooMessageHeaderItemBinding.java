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

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the ai_tattoo_message_header_item layout, all set once in the constructor.
 */
public final class AiTattooMessageHeaderItemBinding implements ViewBinding {
   @N_2
   public final ConstraintLayout rootView;

   @N_2
   public final ConstraintLayout headerLayout;

   @N_2
   public final MaterialTextView aiHeaderText;

   @N_2
   public final MaterialTextView refreshHistoryText;

   public AiTattooMessageHeaderItemBinding(@N_2 ConstraintLayout rootView,
       @N_2 ConstraintLayout headerLayout, @N_2 MaterialTextView aiHeaderText,
       @N_2 MaterialTextView refreshHistoryText) {
     this.rootView = rootView;
     this.headerLayout = headerLayout;
     this.aiHeaderText = aiHeaderText;
     this.refreshHistoryText = refreshHistoryText;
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
   public static AiTattooMessageHeaderItemBinding inflate(@N_2 LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @N_2
   public static AiTattooMessageHeaderItemBinding inflate(@N_2 LayoutInflater inflater,
       @P_2 ViewGroup parent, boolean attachToParent) {
     // attachToRoot stays false so the returned view is this layout's root, which bind casts to
     // ConstraintLayout.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_message_header_item, parent, false);
     if (attachToParent) {
       // Throws if attachToParent is true and parent is null.
       parent.addView(root);
     }
     return bind(root);
   }

   @N_2
   public static AiTattooMessageHeaderItemBinding bind(@N_2 View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its ID.
     int id;
     // Checks run in field order. When several views are absent, only the first one checked is
     // reported.
     missingId: {
       id = AppResources.Id.cl_header;
       ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (headerLayout == null) {
         break missingId;
       }

       id = AppResources.Id.tv_ai_header;
       MaterialTextView aiHeaderText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
       if (aiHeaderText == null) {
         break missingId;
       }

       id = AppResources.Id.tv_refresh_history;
       MaterialTextView refreshHistoryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
       if (refreshHistoryText == null) {
         break missingId;
       }

       // Reached only when all three children were non-null.
       return new AiTattooMessageHeaderItemBinding((ConstraintLayout) rootView, headerLayout,
           aiHeaderText, refreshHistoryText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
