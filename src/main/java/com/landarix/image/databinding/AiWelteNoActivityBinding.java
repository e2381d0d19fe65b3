/*
 * Wraps the ai_tattoo_home_activity layout: a ConstraintLayout root with six required children.
 * These are a fragment container, two image icons, a RecyclerView, a SwipeRefreshLayout and a
 * ThemeToolbar. inflate produces the tree and bind fetches each child by ID. bind returns a
 * binding only when all six are present, and otherwise throws naming the first one not found.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landarix.basicres.view.widget.toolbar.ThemeToolbar;

public final class AiWelteNoActivityBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * A FragmentContainerView; the fragment it hosts is not chosen here and must be added by the
    * caller.
    */
   @NonNull
   public final FragmentContainerView stylePanel;

   @NonNull
   public final AppCompatImageView selectStyleIcon;

   @NonNull
   public final AppCompatImageView scrollToBottomIcon;

   @NonNull
   public final RecyclerView messageList;

   /**
    * Found under srl_refresh; refresh listeners and the refreshing state are left to the caller.
    */
   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   /**
    * Typed as ThemeToolbar from the com.landarix.basicres package, so the view under the toolbar
    * ID must be that class or bind fails on the cast.
    */
   @NonNull
   public final ThemeToolbar toolbar;

   public AiWelteNoActivityBinding(@NonNull ConstraintLayout rootView,
       @NonNull FragmentContainerView stylePanel, @NonNull AppCompatImageView selectStyleIcon,
       @NonNull AppCompatImageView scrollToBottomIcon, @NonNull RecyclerView messageList,
       @NonNull SwipeRefreshLayout refreshLayout, @NonNull ThemeToolbar toolbar) {
     this.rootView = rootView;
     this.stylePanel = stylePanel;
     this.selectStyleIcon = selectStyleIcon;
     this.scrollToBottomIcon = scrollToBottomIcon;
     this.messageList = messageList;
     this.refreshLayout = refreshLayout;
     this.toolbar = toolbar;
   }

   /**
    * Returns the same object as getRootView, typed only as View to satisfy ViewBinding.
    */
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
   public static AiWelteNoActivityBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AiWelteNoActivityBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates ai_tattoo_home_activity, so the child IDs in bind must exist in that layout. The
     // view is added to the parent only when requested, and the parent must then be non-null.
     View root = inflater.inflate(AppResources.Layout2.ai_tattoo_home_activity, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after any addView, so a missing view throws with the root already attached.
     return bind(root);
   }

   @NonNull
   public static AiWelteNoActivityBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its ID.
     int id;
     // Lookups run in the order fcv_style_panel, iv_select_style, iv_to_bottom, rv_message_list,
     // srl_refresh, toolbar. If srl_refresh and toolbar are both missing, only srl_refresh is
     // reported, because the block exits there.
     missingId: {
       id = AppResources.Id.fcv_style_panel;
       // findChildViewById searches the root's descendants, not the root itself, so each of these
       // IDs must sit on a child view.
       FragmentContainerView stylePanel = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
       if (stylePanel == null) {
         break missingId;
       }

       id = AppResources.Id.iv_select_style;
       AppCompatImageView selectStyleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (selectStyleIcon == null) {
         break missingId;
       }

       id = AppResources.Id.iv_to_bottom;
       AppCompatImageView scrollToBottomIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
       if (scrollToBottomIcon == null) {
         break missingId;
       }

       id = AppResources.Id.rv_message_list;
       RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (messageList == null) {
         break missingId;
       }

       id = AppResources.Id.srl_refresh;
       SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
       if (refreshLayout == null) {
         break missingId;
       }

       id = AppResources.Id.toolbar;
       ThemeToolbar toolbar = (ThemeToolbar) ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       // Reached only after all six lookups succeed; the root must be a ConstraintLayout or this
       // cast throws.
       return new AiWelteNoActivityBinding((ConstraintLayout) rootView, stylePanel,
           selectStyleIcon, scrollToBottomIcon, messageList, refreshLayout, toolbar);
     }
     // id still holds the failing lookup's value, and its resource name becomes part of the
     // exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
