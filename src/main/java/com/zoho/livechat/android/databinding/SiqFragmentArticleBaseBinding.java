/*
 * Binds the siq_fragment_article_base layout, a ConstraintLayout root holding a single
 * FragmentContainerView. inflate builds the tree and hands it to bind. bind finds the container by
 * id and returns a binding with both views, or throws a NullPointerException naming
 * siq_article_fragment_container if it is absent.
 */
package com.zoho.livechat.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zoho.livechat.android.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SiqFragmentArticleBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found under the root by id in bind, so it is non-null in any binding bind returns.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  public SiqFragmentArticleBaseBinding(@NonNull ConstraintLayout root,
      @NonNull FragmentContainerView fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SiqFragmentArticleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqFragmentArticleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens by hand afterwards, so parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.siq_fragment_article_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqFragmentArticleBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The single lookup, so any missing-view error from this binding names this id.
      id = R.id.siq_article_fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new SiqFragmentArticleBaseBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
