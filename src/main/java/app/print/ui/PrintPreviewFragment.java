/*
 * Single-bitmap print-preview fragment. getOrCreatePreview reuses the first PrintPreviewFragment
 * among the activity's fragments or creates one, then binds the view model and image generator.
 * onTaskResult lets the parent handle each result first. While visible, it launches a print on a
 * true result when the resume-flag check passes. The print stores the final preview bitmap and
 * finishes the preview when the result returns.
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
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

import result.ActivityResultHelper;

public class PrintPreviewFragment extends ImagePreviewFragment {
    private static boolean isImagePreview(Fragment fragment) {
        return fragment instanceof PrintPreviewFragment;
    }

    public static boolean isPreviewFragment(Fragment fragment) {
        return fragment instanceof PrintPreviewFragment;
    }

    public static PrintPreviewFragment asPreviewFragment(Fragment fragment) {
        return (PrintPreviewFragment) fragment;
    }

    public static PrintPreviewFragment getOrCreatePreview(FragmentActivity fragmentActivity, PrintViewModel<Bitmap> printViewModel, PreviewFragment.ImageGenerator<Bitmap> imageGenerator) {
        PrintPreviewFragment printPreviewFragment = (PrintPreviewFragment) FragmentStreams.streamFragments(fragmentActivity).filter(new PreviewFragmentPredicate(0)).map(new CastToPreviewFunction(0)).findFirst().orElse(new PrintPreviewFragment());
        printPreviewFragment.bindViewModel(printViewModel, imageGenerator);
        return printPreviewFragment;
    }

    public final void handlePrintResult(boolean z) {
        if (z) {
            launchPrint();
        }
    }

    /**
     * Unlike the list variant, no user-cancel flag is checked; a closing printer only shows a tip.
     */
    private void launchPrint() {
        if (this.isClosing) {
            TipViews.showTipRes(AppResources.ErrorMessages.printer_closing);
            return;
        }
        Bundle bundle = new Bundle();
        // The whole final preview bitmap goes under the key the list variant also uses, and the
        // bundle stays empty.
        BitmapManager.putBitmap("args_key_bitmap", this.viewModel.getFinalPreview());
        ActivityResultHelper.setOnFinish(bundle, this::finishPreview);
    }

    public static PrintPreviewFragment toPreviewFragment(Fragment fragment) {
        return (PrintPreviewFragment) fragment;
    }

    @Override
    public boolean onTaskResult(boolean z) {
        // There is no page-count shortcut here; the parent always sees the result first.
        boolean onTaskResult = super.onTaskResult(z);
        if (!isVisible()) {
            return onTaskResult;
        }
        if (consumeResumePrintFlag()) {
            handlePrintResult(z);
        }
        // A visible Wi-Fi printer gets false; otherwise the result is z OR the parent's result, so
        // z=true with the parent false gives true.
        if (isWifiPrinter()) {
            return false;
        }
        if (!z && !onTaskResult) {
            return false;
        }
        return true;
    }
}
