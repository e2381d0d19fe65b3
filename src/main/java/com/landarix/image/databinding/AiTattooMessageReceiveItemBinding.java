/*
 * Wraps the ai_tattoo_message_receive_item layout, whose root is a CardView holding seven required
 * children. These are a content layout, two frames with an icon each, an image RecyclerView and a
 * text view. inflate creates the tree and bind looks up the children. bind stops at the first
 * absent child and throws, so callers get either every reference or none.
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
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class AiTattooMessageReceiveItemBinding implements ViewBinding {
   /**
    * Unlike the sibling item bindings, this root is a CardView, and bind casts to that type.
    */
   @NonNull
   public final CardView rootView;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final FrameLayout downFrame;

   @NonNull
   public final FrameLayout upFrame;

   @NonNull
   public final AppCompatImageView downIcon;

   @NonNull
   public final AppCompatImageView upIcon;

   /**
    * A RecyclerView nested inside the item; its adapter and layout manager are not set here and
    * must be supplied by the caller.
    */
   @NonNull
   public final RecyclerView imageList;

   @NonNull
   public final MaterialTextView againText;

   /**
    * Plain field assignment; no null checks happen here, so only instances made by bind are sure
    * to be complete.
    */
   public AiTattooMessageReceiveItemBinding(@NonNull CardView rootView,
       @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout downFrame,
       @NonNull FrameLayout upFrame, @NonNull AppCompatImageView downIcon,
       @NonNull AppCompatImageView upIcon, @NonNull RecyclerView imageList,
       @NonNull MaterialTextView againText) {
     this.rootView = rootView;
     this.contentLayout = contentLayout;
     this.downFrame = downFrame;
     this.upFrame = upFrame;
     this.downIcon = downIcon;
     this.upIcon = upIcon;
     this.imageList = imageList;
     this.againText = againText;
   }

   @Override
   @NonNull
   public View getRoot() {
     return rootView;
   }

   /**
    * The same object as getRoot, typed as CardView for callers that need card-specific methods.
    */
   @NonNull
   public CardView getRootView() {
     return rootView;
   }

   @NonNull
   public static AiTattooMessageReceiveItemBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AiTattooMessageReceiveItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates without attaching and then adds the view manually. The parent still provides
     // layout params, and the binding's root is the card rather than the parent.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_message_receive_item, parent, false);
     // parent must be non-null whenever attachToParent is true, because addView is invoked on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AiTattooMessageReceiveItemBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its ID.
     int id;
     // Children are fetched in this order: cl_content, fl_down, fl_up, iv_down, iv_up,
     // rv_image_list, tv_again. If both fl_up and iv_down are missing, the error names fl_up,
     // because the block exits at that lookup and never tries iv_down.
     missingId: {
       id = AppResources.Id.cl_content;
       // findChildViewById searches beneath rootView's children, so an ID on the root CardView
       // itself would not be matched here.
       ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       id = AppResources.Id.fl_down;
       FrameLayout downFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (downFrame == null) {
         break missingId;
       }

       id = AppResources.Id.fl_up;
       FrameLayout upFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (upFrame == null) {
         break missingId;
       }

       id = AppResources.Id.iv_down;
       AppCompatImageView downIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (downIcon == null) {
         break missingId;
       }

       id = AppResources.Id.iv_up;
       AppCompatImageView upIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (upIcon == null) {
         break missingId;
       }

       id = AppResources.Id.rv_image_list;
       RecyclerView imageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (imageList == null) {
         break missingId;
       }

       id = AppResources.Id.tv_again;
       MaterialTextView againText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
       if (againText == null) {
         break missingId;
       }

       // Reached only when all seven lookups succeed; the root cast requires the layout's top
       // element to be a CardView.
       return new AiTattooMessageReceiveItemBinding((CardView) rootView, contentLayout, downFrame,
           upFrame, downIcon, upIcon, imageList, againText);
     }
     // id still holds the failing lookup's value, and getResourceName turns it into a readable
     // name for the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
