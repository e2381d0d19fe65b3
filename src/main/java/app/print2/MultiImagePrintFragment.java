/*
 * Print screen for a list of Bitmaps, built on ContinuePrintFragment. findOrCreateMultiPreview
 * reuses the first MultiImagePrintFragment that FragmentStreams yields for the activity, using
 * PrintPreviewPredicate and PrintPreviewCaster, or else creates one, and binds the view model and
 * image generator either way. onTaskResult hands straight back to the superclass while a ready
 * printer still has pages left. After that, a successful result on a visible fragment triggers
 * returnPrintBitmaps. That method stores only the first bitmap and, on finish, notifies the
 * optional OnPrintCompleteListener and clears the user-cancel flag.
 */
package app.print2;

import app.config4.AppResources;
import app.image.TipViews;
import app.print.callback.OnPrintCompleteListener;
import app.ui.panel.FragmentStreams;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.printer.print.view.fragment.ContinuePrintFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PagePrintControlViewModel;
import com.landarix.printer.print.vm.PrintViewModel;

import java.util.List;
import java.util.Optional;

import result.ActivityResultHelper;

public class MultiImagePrintFragment extends ContinuePrintFragment {

    /**
     * Same test as isMultiPrintFragment.
     */
    private static boolean isPagePreview(Fragment fragment) {
        return fragment instanceof MultiImagePrintFragment;
    }

    static public MultiImagePrintFragment castToMultiPrint(Fragment fragment) {
        return (MultiImagePrintFragment) fragment;
    }

    static public boolean isMultiPrintFragment(Fragment fragment) {
        return fragment instanceof MultiImagePrintFragment;
    }

    public static MultiImagePrintFragment findOrCreateMultiPreview(
            FragmentActivity activity,
            PrintViewModel<List<Bitmap>> printViewModel,
            PreviewFragment.ImageGenerator<List<Bitmap>> printImageGenerator) {
        // The first match wins; the map cast cannot fail because the filter only passes this
        // class. A found fragment is rebound just like a new one.
        Optional<MultiImagePrintFragment> optional = FragmentStreams.streamFragments(activity)
                .filter(new PrintPreviewPredicate(0))
                .map(new PrintPreviewCaster(0))
                .findFirst();
        MultiImagePrintFragment fragment = optional.orElse(new MultiImagePrintFragment());
        fragment.bindViewModel(printViewModel, printImageGenerator);
        return fragment;
    }


    /**
     * Settable directly or through setEventListener. When it is null, finishing only clears the
     * user-cancel flag.
     */
    public OnPrintCompleteListener onEventListener;


    private void returnPrintBitmaps() {
        // A user cancel is consumed once: the flag is cleared and the method returns before even
        // dismissing the print controller.
        if (isUserCancelled()) {
            setUserCancelled(false);
            return;
        }
        // The controller is dismissed before the closing check, so it is dismissed even when the
        // activity is closing.
        printController.dismiss();
        if (isClosing) {
            TipViews.showTipRes(AppResources.ErrorMessages.closing_tip);
            return;
        }
        Bundle data = new Bundle();
        // Only the first bitmap of a non-empty final preview is stored. A null or empty list
        // stores nothing, but the finish callback is still registered.
        if (viewModel.getFinalPreview() != null && !viewModel.getFinalPreview().isEmpty()) {
            BitmapManager.putBitmap("args_key_bitmap", viewModel.getFinalPreview().get(0));
        }
        ActivityResultHelper.setOnFinish(data, this::finishWithListener);
    }

    private void finishWithListener() {
        if (onEventListener != null) {
            onEventListener.onComplete();
        }
        // Runs after the listener, so a listener that reads the cancel flag still sees its old
        // value.
        setUserCancelled(false);
    }

    @Override
    public boolean onTaskResult(boolean success) {
        // Shortcut while pages remain: with total 3 and index 1 the superclass answer is returned
        // at once, skipping the visibility and flag checks; with total 3 and index 3 execution
        // falls through.
        if (viewModel.isPrinterReady()) {
            PagePrintControlViewModel model = pageControlViewModel;
            // A null page-control model skips the shortcut rather than failing.
            if (model != null && model.getTotalCount() > pageControlViewModel.getPageIndex()) {
                return super.onTaskResult(success);
            }
        }
        // Past the shortcut, the superclass still runs first, and its answer is all that an
        // invisible fragment returns.
        boolean result = super.onTaskResult(success);
        if (!isVisible()) {
            return result;
        }

        if (success && consumeResumePrintFlag()) {
            returnPrintBitmaps();
        }
        // On this path a Wi-Fi printer always gets false, even after returnPrintBitmaps has run.
        if (isWifiPrinter()) {
            return false;
        }
        // Otherwise true when either the task or the superclass succeeded.
        return success || result;
    }

    public static MultiImagePrintFragment toMultiPrintFragment(Fragment fragment) {
        return (MultiImagePrintFragment) fragment;
    }

    public void setEventListener(OnPrintCompleteListener onEventListener) {
        this.onEventListener = onEventListener;
    }
}
