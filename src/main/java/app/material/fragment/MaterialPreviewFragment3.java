/*
 * A print-preview fragment for one material, built on the continue-print flow. obtainFor reuses an
 * existing instance from the activity or makes a new one, binds the given view model and image
 * generator, and stores the material in a static field. After a print task, onTaskResult either
 * defers to the base handling or, on a resumed successful task, stores the first final preview
 * bitmap and finishes the activity.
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
import com.landarix.material.model.entity.NewMaterial;
import com.landarix.printer.print.view.fragment.ContinuePrintFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

import java.util.List;

import material2.AppResources;

public class MaterialPreviewFragment3 extends ContinuePrintFragment {

    /**
     * Static, so every instance sees the material set by the latest obtainFor call; onTaskResult
     * reads it.
     */
    public static NewMaterial currentMaterial;

    private static boolean isPagePreview(Fragment fragment) {
        return fragment instanceof MaterialPreviewFragment3;
    }

    public static MaterialPreviewFragment3 toPreviewFragment(Fragment o) {
        return (MaterialPreviewFragment3) o;
    }

    public static boolean isPreviewFragment(Fragment fragment) {
        return fragment instanceof MaterialPreviewFragment3;
    }

    public static MaterialPreviewFragment3 obtainFor(FragmentActivity owner, NewMaterial newMaterial, PrintViewModel<List<Bitmap>> previewViewModel, PreviewFragment.ImageGenerator<List<Bitmap>> imageGenerator) {
        // The first matching fragment already attached to the activity is reused, and a new
        // instance is used only when none is found.
        MaterialPreviewFragment3 previewFragment = FragmentStreams.streamFragments(owner)
            .filter(MaterialPreviewFragment3::isPagePreview)
            .map(MaterialPreviewFragment3::toPreviewFragment).findFirst().orElse(new MaterialPreviewFragment3());

        previewFragment.bindViewModel(previewViewModel, imageGenerator);
        currentMaterial = newMaterial;
        return previewFragment;
    }

    /**
     * A user cancel clears the flag and skips the export. While closing, only a tip is shown.
     * Otherwise the first final bitmap, if there is one, is stored under a fixed key before
     * finishExport is registered.
     */
    private void exportPreview() {
        printController.onPrintFinished();
        if (isUserCancelled()) {
            setUserCancelled(false);
            return;
        }
        if (this.isClosing) {
            TipViews.showTipRes(AppResources.StringIds.closingTip);
        } else {
            Bundle bundle = new Bundle();
            if (viewModel.getFinalPreview() != null && !viewModel.getFinalPreview().isEmpty()) {
                BitmapManager.putBitmap("args_key_bitmap", viewModel.getFinalPreview().get(0));
            }
            ActivityResultHelper.setOnFinish(bundle, this::finishExport);
        }
    }

    public static MaterialPreviewFragment3 castToPreviewFragment(Fragment o) {
        return (MaterialPreviewFragment3) o;
    }

    private void finishExport() {
        finishPreview();

        setUserCancelled(false);
        requireActivity().finish();
    }

    private void exportIfRequested(boolean ok) {
        if (ok) {
            exportPreview();
        }
    }

    @Override
    public boolean onTaskResult(boolean ok) {
        // While pages remain and the printer is ready, the base result is returned unchanged, e.g.
        // 3 pages at index 1.
        if (viewModel.isPrinterReady() && pageControlViewModel != null && pageControlViewModel.getTotalCount() > pageControlViewModel.getPageIndex()) {
            return super.onTaskResult(ok);
        }

        // The base handling always runs first here. A missing material or preview image then
        // returns false and a hidden fragment returns the base result, while a pending resume flag
        // triggers the export on success.
        boolean alreadyHandled = super.onTaskResult(ok);
        if (currentMaterial == null || TextUtils.isEmpty(currentMaterial.previewImage)) {
            return false;
        }

        if (!this.isVisible()) {
            return alreadyHandled;
        }

        if (consumeResumePrintFlag()) {
            exportIfRequested(ok);
        }

        // Wi-Fi printers report false whatever the task outcome.
        if (isWifiPrinter()) {
            return false;
        }

        return ok || alreadyHandled;
    }
}
