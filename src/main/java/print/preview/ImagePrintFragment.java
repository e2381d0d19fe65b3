/*
 * Print preview fragment for a single bitmap, found or created per activity through
 * obtainPrintFragment. That method also binds the view model and image generator, and records the
 * outside-link flag in a static field. When a task result arrives while the fragment is visible,
 * the result succeeded and the resume-print flag is set, startPrint stores the final preview
 * bitmap. It then registers notifyPrintComplete, so the listener set through
 * setOnPrintCompleteListener hears when the print finishes.
 */
package print.preview;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.config4.AppResources;
import app.print.callback.OnPrintCompleteListener;
import app.ui.panel.FragmentStreams;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.printer.print.view.fragment.ImagePreviewFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

import app.image.TipViews;

import result.ActivityResultHelper;

public class ImagePrintFragment extends ImagePreviewFragment {
    public OnPrintCompleteListener onPrintCompleteListener;
    /**
     * Static, so every instance shares it and each obtainPrintFragment call overwrites it.
     */
    public static boolean outsideLinkEntry = false;

    private static boolean isImagePreview(Fragment fragment) {
        return fragment instanceof ImagePreviewFragment;
    }

    /**
     * Unchecked cast: a Fragment of another type throws ClassCastException, and null passes
     * through as null.
     */
    public static ImagePrintFragment asPrintFragment(Fragment fragment) {
        return (ImagePrintFragment) fragment;
    }

    public static boolean isPrintFragment(Fragment fragment) {
        return fragment instanceof ImagePrintFragment;
    }


    public static ImagePrintFragment obtainPrintFragment(FragmentActivity activity, boolean isOutsideLinkEntry, PrintViewModel<Bitmap> viewModel, PreviewFragment.ImageGenerator<Bitmap> imageGenerator) {
        // Reuses the first ImagePrintFragment the activity already holds and falls back to a new
        // instance when there is none.
        ImagePrintFragment imagePrintFragment = (ImagePrintFragment) FragmentStreams.streamFragments(activity)
                .filter(new PrintFragmentFilter(0))
                .map(new PrintFragmentMapper(0))
                .findFirst()
                .orElse(new ImagePrintFragment());
        // Binding runs on reused fragments too, so each call replaces the previous view model and
        // generator.
        imagePrintFragment.bindViewModel(viewModel, imageGenerator);
        outsideLinkEntry = isOutsideLinkEntry;
        return imagePrintFragment;
    }

    private void startPrint() {
        // A fragment that is closing shows an error tip and starts no print.
        if (this.isClosing) {
            TipViews.showTipRes(AppResources.ErrorMessages.tm);
            return;
        }

        Bundle arguments = new Bundle();
        if (this.viewModel.getFinalPreview() != null) {
            BitmapManager.putBitmap("args_key_bitmap", this.viewModel.getFinalPreview());
        }

        // The callback handed over here is what eventually reaches onPrintCompleteListener through
        // notifyPrintComplete.
        ActivityResultHelper.setOnFinish(arguments, this::notifyPrintComplete);
    }

    public static ImagePrintFragment toPrintFragment(Fragment fragment) {
        return (ImagePrintFragment) fragment;
    }

    private void notifyPrintComplete() {
        if (onPrintCompleteListener != null) onPrintCompleteListener.onComplete();
    }

    public void setOnPrintCompleteListener(OnPrintCompleteListener onPrintCompleteEventListener) {
        this.onPrintCompleteListener = onPrintCompleteEventListener;
    }

    @Override
    public boolean onTaskResult(boolean succeeded) {
        // super runs first on every path, so its handling is never skipped. Short-circuiting calls
        // consumeResumePrintFlag only on a visible success, so a failed or hidden result leaves
        // the flag for a later call. Example: visible, succeeded true and super returning false
        // gives true.
        boolean consumed = super.onTaskResult(succeeded);
        if (isVisible()) {
            if (succeeded && consumeResumePrintFlag()) startPrint();
            return succeeded || consumed;
        }
        return consumed;
    }
}
