/*
 * Binds the multi_template_item layout, a FrameLayout root holding one required
 * TemplatePreviewView; inflate builds the view tree and bind checks for that view.
 */
package com.landarix.image.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.image.multi.view.widget.TemplatePreviewView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

public final class MultiTemplateItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under R.id.v_template; the lookup result is used as TemplatePreviewView, so a view
   * of a different class there fails with ClassCastException.
   */
  @NonNull
  public final TemplatePreviewView templatePreview;

  public MultiTemplateItemBinding(@NonNull FrameLayout rootView,
      @NonNull TemplatePreviewView vTemplate) {
    this.rootView = rootView;
    this.templatePreview = vTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated item itself rather than the parent, because attachment is not requested
    // here; addView below attaches it when asked.
    View root = inflater.inflate(R.layout.multi_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTemplateItemBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.v_template;
      TemplatePreviewView vTemplate = ViewBindings.findChildViewById(rootView, id);
      if (vTemplate == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a missing template view is reported first,
      // and a root of another type fails with ClassCastException.
      return new MultiTemplateItemBinding((FrameLayout) rootView, vTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
