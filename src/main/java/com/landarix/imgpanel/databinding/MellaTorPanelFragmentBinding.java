/*
 * Binds a tabbed panel layout: a LinearLayout root holding a FragmentContainerView, a scrolling
 * RadioGroup of tab text views and a view named rectangle. inflate reads the layout
 * smart_scan_panel_fragment and passes its root to bind. bind resolves each child in order, except
 * ifcData. ifcData is not looked up at all but is the root itself, so the ifcData and rootView
 * fields hold the same object. The first missing child aborts bind with an exception naming its
 * id.
 */
package com.landarix.imgpanel.databinding;

import res.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MellaTorPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  /**
   * Same object as rootView; bind passes the cast root for both fields, so the layout needs no
   * child with this id.
   */
  @NonNull
  public final LinearLayout ifcData;

  @NonNull
  public final RadioGroup imgPanelTabs;

  @NonNull
  public final HorizontalScrollView imgPanelTabsSV;

  @NonNull
  public final MaterialTextView ipTabAll;

  @NonNull
  public final MaterialTextView ipTabCrop;

  /**
   * Resolved from the shared id titleText, not from an id matching the field name.
   */
  @NonNull
  public final MaterialTextView ipTabFilter;

  @NonNull
  public final MaterialTextView ipTabRotate;

  @NonNull
  public final MaterialTextView ipTabTemplate;

  @NonNull
  public final View rectangle;

  public MellaTorPanelFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView container, @NonNull LinearLayout ifcData,
      @NonNull RadioGroup imgPanelTabs, @NonNull HorizontalScrollView imgPanelTabsSV,
      @NonNull MaterialTextView ipTabAll, @NonNull MaterialTextView ipTabCrop,
      @NonNull MaterialTextView ipTabFilter, @NonNull MaterialTextView ipTabRotate,
      @NonNull MaterialTextView ipTabTemplate, @NonNull View rectangle) {
    this.rootView = rootView;
    this.container = container;
    this.ifcData = ifcData;
    this.imgPanelTabs = imgPanelTabs;
    this.imgPanelTabsSV = imgPanelTabsSV;
    this.ipTabAll = ipTabAll;
    this.ipTabCrop = ipTabCrop;
    this.ipTabFilter = ipTabFilter;
    this.ipTabRotate = ipTabRotate;
    this.ipTabTemplate = ipTabTemplate;
    this.rectangle = rectangle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MellaTorPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MellaTorPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the panel's root rather than parent, which bind requires; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_scan_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MellaTorPanelFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast here, after only the container lookup. A root that is not a LinearLayout
      // throws ClassCastException at this line unless container was already missing, in which case
      // the missing-id error is thrown instead.
      LinearLayout ifcData = (LinearLayout) rootView;

      id = R.id.imgPanelTabs;
      RadioGroup imgPanelTabs = ViewBindings.findChildViewById(rootView, id);
      if (imgPanelTabs == null) {
        break missingId;
      }

      id = R.id.imgPanelTabsSV;
      HorizontalScrollView imgPanelTabsSV = ViewBindings.findChildViewById(rootView, id);
      if (imgPanelTabsSV == null) {
        break missingId;
      }

      // Each of the five tab text views is required; a layout lacking any one of them fails bind.
      id = R.id.ipTabAll;
      MaterialTextView ipTabAll = ViewBindings.findChildViewById(rootView, id);
      if (ipTabAll == null) {
        break missingId;
      }

      id = R.id.ipTabCrop;
      MaterialTextView ipTabCrop = ViewBindings.findChildViewById(rootView, id);
      if (ipTabCrop == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView ipTabFilter = ViewBindings.findChildViewById(rootView, id);
      if (ipTabFilter == null) {
        break missingId;
      }

      id = R.id.ipTabRotate;
      MaterialTextView ipTabRotate = ViewBindings.findChildViewById(rootView, id);
      if (ipTabRotate == null) {
        break missingId;
      }

      id = R.id.ipTabTemplate;
      MaterialTextView ipTabTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ipTabTemplate == null) {
        break missingId;
      }

      id = R.id.rectangle;
      View rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      // ifcData appears twice, once as the root argument and once as the ifcData field.
      return new MellaTorPanelFragmentBinding(ifcData, container, ifcData, imgPanelTabs,
          imgPanelTabsSV, ipTabAll, ipTabCrop, ipTabFilter, ipTabRotate, ipTabTemplate, rectangle);
    }
    // Example: if container is absent, the break happens before the cast above and the message
    // names container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
