/*
 * Print preview for a single Bitmap, built on ImagePreviewFragment. findOrCreatePreview takes the
 * first LongImagePrintFragment that FragmentStreams yields for the activity, using
 * LongImagePrintPredicate and LongImagePrintCaster, or else a new instance, and binds the print
 * view model and image generator to it. When a task succeeds while the fragment is visible and the
 * resume-print flag can be consumed, returnPrintBitmap stores the final preview bitmap. It then
 * registers OpenLongImagePrintCallback as the finish callback, which navigates back to the
 * long-image print route. Finishing the preview finishes the whole host activity.
 */
package app.print2;

import app.config4.AppResources;
import app.image.TipViews;
import app.ui.panel.FragmentStreams;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

import java.util.Optional;

import result.ActivityResultHelper;
import router.AppRouter;

public class LongImagePrintFragment extends ImagePreviewFragment {

    /**
     * True for this class and for any other ImagePreviewFragment, which makes it wider than
     * isPrintPreviewFragment.
     */
    private static boolean isImagePreview(Fragment fragment) {
        return fragment instanceof ImagePreviewFragment;
    }

    /**
     * Public entry to the route navigation; OpenLongImagePrintCallback calls it.
     */
    public static void openLongImagePrint() {
        navigateToLongImagePrint();
    }

    static public LongImagePrintFragment castToPrintPreview(Fragment fragment) {
        return (LongImagePrintFragment) fragment;
    }

    static public boolean isPrintPreviewFragment(Fragment fragment) {
        return fragment instanceof LongImagePrintFragment;
    }

    public static LongImagePrintFragment findOrCreatePreview(
            FragmentActivity activity,
            PrintViewModel<Bitmap> printViewModel,
            PreviewFragment.ImageGenerator<Bitmap> printImageGenerator) {
        // The first match wins. The cast in map cannot fail, because the filter only lets
        // instances of this class through.
        Optional<LongImagePrintFragment> optional = FragmentStreams.streamFragments(activity)
                .filter(new LongImagePrintPredicate(0))
                .map(new LongImagePrintCaster(0))
                .findFirst();
        LongImagePrintFragment fragment = optional.orElse(new LongImagePrintFragment());
        // Binding runs on both a reused fragment and a new one, so a reused fragment is also
        // rebound to the arguments given here.
        fragment.bindViewModel(printViewModel, printImageGenerator);
        return fragment;
    }

    private static void navigateToLongImagePrint() {
        // If the routed activity is already in the task, CLEAR_TOP together with SINGLE_TOP closes
        // the activities above it and delivers the intent to that existing instance instead of
        // starting a new one.
        AppRouter.getInstance().build("/Image/longImagePrint")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();
    }

    @Override
    public void finishPreview() {
        // Closes the host activity, not just this fragment.
        requireActivity().finish();
    }

    private void returnPrintBitmap() {
        // While the inherited isClosing flag is set, only a tip is shown; no bitmap is stored and
        // no callback is registered.
        if (isClosing) {
            TipViews.showTipRes(AppResources.ErrorMessages.closing_tip);
            return;
        }
        // Nothing is put into this Bundle here; the bitmap travels through BitmapManager under a
        // fixed key instead.
        Bundle data = new Bundle();
        // With no final preview, no bitmap is stored, but the finish callback is still registered.
        if (viewModel.getFinalPreview() != null) {
            BitmapManager.putBitmap("args_key_bitmap", viewModel.getFinalPreview());
        }
        ActivityResultHelper.setOnFinish(data, new OpenLongImagePrintCallback(0)::onAction);
    }

    @Override
    public boolean onTaskResult(boolean success) {
        boolean result = super.onTaskResult(success);
        if (!isVisible()) {
            return result;
        }
        // Because && short-circuits, consumeResumePrintFlag is not called at all when the task
        // failed.
        if (success && consumeResumePrintFlag()) {
            returnPrintBitmap();
        }
        return success || result;
    }

    /**
     * Same cast as castToPrintPreview: a fragment of another type throws ClassCastException, and
     * null passes through as null.
     */
    public static LongImagePrintFragment toPrintPreview(Fragment fragment) {
        return (LongImagePrintFragment) fragment;
    }
}
