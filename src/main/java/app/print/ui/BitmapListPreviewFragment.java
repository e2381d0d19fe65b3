/*
 * Print-preview fragment for a list of bitmaps. getOrCreateBitmapListPreview reuses a matching
 * fragment from the activity or makes a new one, then binds the view model and image generator.
 * When a print task reports back, onTaskResult hands the result to the parent and returns early
 * while pages remain. Otherwise, if the fragment is visible and the resume-flag check passes, a
 * true result launches a print. That print stores the first preview bitmap and finishes the
 * preview on completion.
 */
package app.print.ui;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.panel.FragmentStreams;
import app.config4.AppResources;
import app.image.TipViews;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.printer.print.view.fragment.ContinuePrintFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PagePrintControlViewModel;
import com.landarix.printer.print.vm.PrintViewModel;

import result.ActivityResultHelper;

import java.util.List;

public class BitmapListPreviewFragment extends ContinuePrintFragment {
    private static boolean isPagePreview(Fragment fragment) {
        return fragment instanceof BitmapListPreviewFragment;
    }

    public static boolean isBitmapListFragment(Fragment fragment) {
        return fragment instanceof BitmapListPreviewFragment;
    }

    public static BitmapListPreviewFragment asBitmapListFragment(Fragment fragment) {
        return (BitmapListPreviewFragment) fragment;
    }

    public static BitmapListPreviewFragment getOrCreateBitmapListPreview(FragmentActivity fragmentActivity, PrintViewModel<List<Bitmap>> printViewModel, PreviewFragment.ImageGenerator<List<Bitmap>> imageGenerator) {
        // The first matching fragment in stream order is reused, so with several instances only
        // that one is returned.
        BitmapListPreviewFragment bitmapListPreviewFragment = (BitmapListPreviewFragment) FragmentStreams.streamFragments(fragmentActivity).filter(new BitmapListFragmentPredicate(0)).map(new CastToBitmapListFunction(0)).findFirst().orElse(new BitmapListPreviewFragment());
        // Binding also runs on a reused fragment, which then takes the caller's new view model and
        // generator.
        bitmapListPreviewFragment.bindViewModel(printViewModel, imageGenerator);
        return bitmapListPreviewFragment;
    }

    private void handlePrintResult(boolean z) {
        if (z) {
            launchPrint();
        }
    }

    /**
     * A user cancel only clears its flag, and a closing printer only shows a tip. In neither case
     * is printing launched.
     */
    private void launchPrint() {
        if (isUserCancelled()) {
            setUserCancelled(false);
        } else if (this.isClosing) {
            TipViews.showTipRes(AppResources.ErrorMessages.printer_closing);
        } else {
            // The bundle gets no entries here; the bitmap travels through BitmapManager instead.
            Bundle bundle = new Bundle();
            if (!(this.viewModel.getFinalPreview() == null || this.viewModel.getFinalPreview().isEmpty())) {
                // Only the first bitmap of the final preview is stored, under the same key the
                // single-image preview uses; with a null or empty list nothing is stored.
                BitmapManager.putBitmap("args_key_bitmap", this.viewModel.getFinalPreview().get(0));
            }
            // On completion onPrintCompleted finishes the preview and clears the cancel flag
            // again.
            ActivityResultHelper.setOnFinish(bundle, this::onPrintCompleted);
        }
    }

    public static BitmapListPreviewFragment toBitmapListFragment(Fragment fragment) {
        return (BitmapListPreviewFragment) fragment;
    }

    private void onPrintCompleted() {
        finishPreview();
        setUserCancelled(false);
    }

    @Override
    public boolean onTaskResult(boolean z) {
        // While the printer is ready and the page index is still below the total count, the result
        // goes to the parent and no print is started here.
        if (this.viewModel.isPrinterReady()) {
            PagePrintControlViewModel model = this.pageControlViewModel;
            // pages are still left to print
            if (model != null && model.getTotalCount() > this.pageControlViewModel.getPageIndex()) {
                return super.onTaskResult(z);
            }
        }
        // Reached when the printer is not ready, the page control model is null, or every page is
        // done.
        boolean onTaskResult = super.onTaskResult(z);
        if (!isVisible()) {
            return onTaskResult;
        }
        if (consumeResumePrintFlag()) {
            // A print is launched only when both the flag check and z are true.
            handlePrintResult(z);
        }
        if (isWifiPrinter()) {
            // A visible Wi-Fi printer always gets false, whatever z and the parent returned.
            return false;
        }
        // Otherwise the result is z OR the parent's result; for example z=false with the parent
        // true returns true.
        if (!z && !onTaskResult) {
            return false;
        }
        return true;
    }
}
