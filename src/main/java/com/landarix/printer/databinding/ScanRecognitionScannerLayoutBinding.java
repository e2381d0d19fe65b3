/*
 * Binds views that are inflated straight into a parent supplied by the caller, so the binding's
 * root is that parent rather than a view of the layout's own. inflate adds the layout's content to
 * the parent, and bind is then run on the parent. bind finds the BarcodeView surface and the
 * ScanViewfinderView among the parent's children and throws with the resource name of the first
 * one that is absent.
 */
package com.landarix.printer.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.journeyapps.barcodescanner.BarcodeView;
import com.landarix.printer.connect.view.widget.ScanViewfinderView;

import androidx.annotation.NonNull;

import printer.sdk.AppResources;

public final class ScanRecognitionScannerLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final ScanViewfinderView zxingViewfinderView;

  public ScanRecognitionScannerLayoutBinding(@NonNull View rootView,
      @NonNull BarcodeView zxingBarcodeSurface, @NonNull ScanViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanRecognitionScannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into a
    // NullPointerException with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so parent, not the return
    // value, is what now holds the views and is what bind receives.
    inflater.inflate(AppResources.layout.scanRecognitionScannerLayout, parent);
    return bind(parent);
  }

  @NonNull
  public static ScanRecognitionScannerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run on parent, so any other child of parent carrying one of these ids could be found
    // instead.
    missingId: {
      id = AppResources.id.zxingBarcodeSurface;
      BarcodeView zxingBarcodeSurface = (BarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = AppResources.id.zxingViewfinderView;
      ScanViewfinderView zxingViewfinderView = (ScanViewfinderView) ViewBindings.findChildViewById(rootView, id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, since it is whatever container the caller
      // passed in.
      return new ScanRecognitionScannerLayoutBinding(rootView, zxingBarcodeSurface,
          zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
