/*
 * Wraps the ai_tattoo_message_send_item layout: a ConstraintLayout root with a nested layout, an
 * ImageView and two text views. inflate produces the view tree and passes it to bind. bind
 * resolves cl_send, iv_fail, tv_ai_send and tv_time in that order, and throws on the first that is
 * absent.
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
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class AiTattooMessageSendItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout sendLayout;

   /**
    * Cast to a plain ImageView rather than AppCompatImageView, so any ImageView subclass in the
    * layout satisfies the lookup.
    */
   @NonNull
   public final ImageView failIcon;

   @NonNull
   public final MaterialTextView aiSendText;

   @NonNull
   public final MaterialTextView timeText;

   /**
    * References are stored unchecked; completeness is guaranteed only by going through bind.
    */
   public AiTattooMessageSendItemBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout sendLayout, @NonNull ImageView failIcon,
       @NonNull MaterialTextView aiSendText, @NonNull MaterialTextView timeText) {
     this.rootView = rootView;
     this.sendLayout = sendLayout;
     this.failIcon = failIcon;
     this.aiSendText = aiSendText;
     this.timeText = timeText;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootView;
   }

   /**
    * Same object as getRoot, exposed as ConstraintLayout so no cast is needed.
    */
   @NonNull
   public ConstraintLayout getRootView() {
     return rootView;
   }

   @NonNull
   public static AiTattooMessageSendItemBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AiTattooMessageSendItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The view is inflated detached so that the root item is returned. It is then added to the
     // parent only on request, and that parent must be non-null in that case.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_message_send_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // If bind throws after addView, the root stays attached to the parent even though no binding
     // is returned.
     return bind(root);
   }

   @NonNull
   public static AiTattooMessageSendItemBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its ID.
     int id;
     // A null result at any step breaks out with id still set to that step's ID, so later lookups
     // are skipped.
     missingId: {
       id = AppResources.Id.cl_send;
       ConstraintLayout sendLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (sendLayout == null) {
         break missingId;
       }

       id = AppResources.Id.iv_fail;
       ImageView failIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
       if (failIcon == null) {
         break missingId;
       }

       id = AppResources.Id.tv_ai_send;
       MaterialTextView aiSendText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
       if (aiSendText == null) {
         break missingId;
       }

       id = AppResources.Id.tv_time;
       MaterialTextView timeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
       if (timeText == null) {
         break missingId;
       }

       // The cast on the root expects a ConstraintLayout; a different top-level type would throw
       // ClassCastException here.
       return new AiTattooMessageSendItemBinding((ConstraintLayout) rootView, sendLayout, failIcon,
           aiSendText, timeText);
     }
     // The message carries the resource name of the missing view, looked up from the root's
     // Resources.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
