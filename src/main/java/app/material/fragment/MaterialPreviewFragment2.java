/*
 * Preview for a single material image built on ImagePreviewFragment, reused across calls.
 * showPreview looks among the activity's fragments for an existing MaterialPreviewFragment2 and
 * creates one only if none is found. It then binds the print view model and image generator and
 * stores the material and showOnEnter in static fields shared by every instance. After a print
 * task, onTaskResult may hand the preview bitmap over through BitmapManager and finish the
 * activity.
 */
package app.material.fragment;

import result.ActivityResultHelper;

import app.image.TipViews;
import app.ui.panel.FragmentStreams;

import material2.AppResources;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

public class MaterialPreviewFragment2 extends ImagePreviewFragment {

   /**
    * Static, so the last showPreview call wins for every instance; onTaskResult and
    * maybeSharePreview read it.
    */
   public static NewMaterial previewMaterial;
   public static boolean showOnEnter;

   private static boolean isImagePreview(Fragment fragment) {
      return fragment instanceof ImagePreviewFragment;
   }

   public static MaterialPreviewFragment2 asMaterialPreview(Fragment fragment) {
      return (MaterialPreviewFragment2)fragment;
   }

   public static boolean isMaterialPreview(Fragment fragment) {
      return fragment instanceof MaterialPreviewFragment2;
   }

   public static MaterialPreviewFragment2 create(FragmentActivity activity, NewMaterial material, 
         PrintViewModel<Bitmap> viewModel,
         PreviewFragment.ImageGenerator<Bitmap> imageGenerator) {
      // Same as showPreview with showOnEnter false.
      return showPreview(activity, material, false, viewModel, imageGenerator);
   }

   public static MaterialPreviewFragment2 showPreview(FragmentActivity activity, NewMaterial material, 
         boolean showOnEnter,
         PrintViewModel<Bitmap> viewModel, 
         PreviewFragment.ImageGenerator<Bitmap> imageGenerator) {
      MaterialPreviewFragment2 fragment = (MaterialPreviewFragment2) FragmentStreams.streamFragments(activity)
            .filter(new MaterialPreviewFragmentFilter())
            .map(new MaterialPreviewFragmentCaster())
            .findFirst()
            .orElse(new MaterialPreviewFragment2());
      fragment.bindViewModel(viewModel, imageGenerator);
      previewMaterial = material;
      MaterialPreviewFragment2.showOnEnter = showOnEnter;
      return fragment;
   }

   public static MaterialPreviewFragment2 toMaterialPreview(Fragment fragment) {
      return (MaterialPreviewFragment2)fragment;
   }

   @Override
   public boolean onTaskResult(boolean printed) {
      // The base handler always runs first. Without a material or preview image the result is
      // false whatever it returned, and while hidden its result passes through. When visible, a
      // consumed resume-print flag may share, Wi-Fi printers give false, and otherwise the result
      // is printed or handled. For example, printed true and handled false gives true.
      boolean handled = super.onTaskResult(printed);
      if (previewMaterial != null && !TextUtils.isEmpty(previewMaterial.previewImage)) {
         if (!this.isVisible()) {
            return handled;
         } else {
            if (this.consumeResumePrintFlag()) {
               this.maybeSharePreview(printed);
            }

            if (this.isWifiPrinter()) {
               return false;
            }
            return printed || handled;
         }
      } else {
         return false;
      }
   }

   private void maybeSharePreview(boolean printed) {
      if (printed && previewMaterial != null && !TextUtils.isEmpty(previewMaterial.previewImage)) {
         this.sharePreview();
      }

   }

   private void sharePreview() {
      // While closing, only a tip is shown. Otherwise the bitmap is stored under args_key_bitmap
      // rather than in the empty bundle, and finishActivity runs on finish.
      if (this.isClosing) {
         TipViews.showTipRes(AppResources.Strings.closing_tip);
      } else {
         Bundle bundle = new Bundle();
         BitmapManager.putBitmap("args_key_bitmap", this.viewModel.getPreview());
         ActivityResultHelper.setOnFinish(bundle, this::finishActivity);
      }
   }

   private void finishActivity() {
      this.finishPreview();
      this.requireActivity().finish();
   }
}
