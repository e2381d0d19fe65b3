/*
 * Wraps the ai_tattoo_message_header_item layout: a ConstraintLayout root and three required
 * children, a nested layout and two text views. inflate builds the tree and hands it to bind. bind
 * fetches the children in the order cl_header, tv_ai_header, tv_refresh_history, and throws if any
 * one is absent.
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

import com.google.android.material.textview.MaterialTextView;

public final class AiTattooMessageHeaderItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout headerLayout;

   @NonNull
   public final MaterialTextView aiHeaderText;

   @NonNull
   public final MaterialTextView refreshHistoryText;

   public AiTattooMessageHeaderItemBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout headerLayout, @NonNull MaterialTextView aiHeaderText,
       @NonNull MaterialTextView refreshHistoryText) {
     this.rootView = rootView;
     this.headerLayout = headerLayout;
     this.aiHeaderText = aiHeaderText;
     this.refreshHistoryText = refreshHistoryText;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootView;
   }

   /**
    * Returns the root typed as ConstraintLayout; getRoot hands back the same object as a plain
    * View.
    */
   @NonNull
   public ConstraintLayout getRootView() {
     return rootView;
   }

   @NonNull
   public static AiTattooMessageHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AiTattooMessageHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The layout is inflated detached and added afterwards, so the parent is used only for layout
     // params. A null parent with attachToParent true throws at addView.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_message_header_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AiTattooMessageHeaderItemBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its ID.
     int id;
     // Each failed lookup breaks to the shared error code below. id keeps the last ID tried, so
     // the error names that view.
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

       // Casting the root assumes the layout's top element is a ConstraintLayout; otherwise this
       // throws ClassCastException.
       return new AiTattooMessageHeaderItemBinding((ConstraintLayout) rootView, headerLayout,
           aiHeaderText, refreshHistoryText);
     }
     // The numeric ID becomes a readable resource name for the message. NullPointerException
     // signals that a required view is missing.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
