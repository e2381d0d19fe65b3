/*
 * Multi-page print preview built on ContinuePrintFragment, whose view model yields a list of
 * bitmaps. showPreview reuses an existing PrintPreviewFragment from the activity or creates one,
 * binds the view model and generator, and stores the material and showOnEnter in static fields
 * shared by every instance. When a print task ends while pages remain, only the base class handles
 * it. After the last page, the first bitmap may be handed over through BitmapManager before the
 * preview finishes.
 */
package app.material.fragment;

import result.ActivityResultHelper;

import app.image.TipViews;
import app.ui.panel.FragmentStreams;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.material.model.entity.Material;
import com.landarix.printer.print.view.fragment.ContinuePrintFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

import java.util.List;

import material2.AppResources;

public class PrintPreviewFragment extends ContinuePrintFragment {

    public static boolean showOnEnter;
    public static Material previewMaterial;

    private static boolean isPagePreview(Fragment fragment) {
        return fragment instanceof PrintPreviewFragment;
    }

    public static boolean isPrintPreview(Fragment fragment) {
        return fragment instanceof PrintPreviewFragment;
    }

    public static PrintPreviewFragment asPrintPreview(Fragment fragment) {
        return (PrintPreviewFragment) fragment;
    }

    public static PrintPreviewFragment create(FragmentActivity activity, Material material,
                                              PrintViewModel<List<Bitmap>> viewModel,
                                              PreviewFragment.ImageGenerator<List<Bitmap>> imageGenerator) {
        return showPreview(activity, material, false, viewModel, imageGenerator);
    }

    public static PrintPreviewFragment showPreview(FragmentActivity activity, Material material, boolean showOnEnter,
                                                   PrintViewModel<List<Bitmap>> viewModel,
                                                   PreviewFragment.ImageGenerator<List<Bitmap>> imageGenerator) {
        PrintPreviewFragment fragment = (PrintPreviewFragment) FragmentStreams.streamFragments(activity)
                .filter(new PreviewFragmentFilter())
                .map(new PreviewFragmentCaster())
                .findFirst()
                .orElse(new PrintPreviewFragment());
        fragment.bindViewModel(viewModel, imageGenerator);
        PrintPreviewFragment.previewMaterial = material;
        PrintPreviewFragment.showOnEnter = showOnEnter;
        return fragment;
    }

    public static PrintPreviewFragment toPrintPreview(Fragment fragment) {
        return (PrintPreviewFragment) fragment;
    }

    @Override
    public boolean onTaskResult(boolean success) {
        // While the printer is ready and pages remain, only the base handler runs. For example, a
        // total of 3 at index 1 goes to super, while index 3 falls through.
        if (this.viewModel.isPrinterReady() && this.pageControlViewModel != null
                && this.pageControlViewModel.getTotalCount() > this.pageControlViewModel.getPageIndex()) {
            return super.onTaskResult(success);
        }

        // Past the last page, a missing material or empty thumbnailUrl gives false and a hidden
        // fragment returns the base result. A visible one returns success or handled, sharing
        // first when the resume-print flag is consumed.
        boolean handled = super.onTaskResult(success);
        if (previewMaterial != null && !TextUtils.isEmpty(previewMaterial.thumbnailUrl)) {
            if (!this.isVisible()) {
                return handled;
            } else {
                if (this.consumeResumePrintFlag()) {
                    this.maybeSharePreview(success);
                }

                return success || handled;
            }
        } else {
            return false;
        }
    }

    private void maybeSharePreview(boolean success) {
        if (success) {
            this.sharePreview();
        }

    }

    private void sharePreview() {
        // The print controller is told the print finished before any branch. A user cancel only
        // clears its flag. Otherwise the first page, if any, is stored under args_key_bitmap and
        // finishAndShare runs on finish.
        this.printController.onPrintFinished();
        if (this.isUserCancelled()) {
            this.setUserCancelled(false);
        } else if (this.isClosing) {
            TipViews.showTipRes(AppResources.Strings.closing_tip);
        } else {
            Bundle bundle = new Bundle();
            if (this.viewModel.getPreview() != null && !this.viewModel.getPreview().isEmpty()) {
                BitmapManager.putBitmap("args_key_bitmap", this.viewModel.getPreview().get(0));
            }

            ActivityResultHelper.setOnFinish(bundle, this::finishAndShare);
        }
    }

    private void finishAndShare() {
        // Unlike MaterialPreviewFragment2, the activity is not finished here; only the preview
        // ends and the cancel flag is reset.
        this.finishPreview();
        this.setUserCancelled(false);
    }
}
