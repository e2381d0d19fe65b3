/*
 * Print preview fragment for a list of bitmaps with page control, obtained per activity through
 * obtainListPrintFragment. That method reuses an existing instance or makes one, binds the view
 * model and generator, and stores the outside-link flag statically. While pages remain,
 * onTaskResult leaves the result to the superclass. Only after that, on a visible successful
 * result with the resume flag set, does it run startPrint. startPrint tells the controller the
 * print finished, then either drops a user cancel, refuses while closing, or stores the first
 * preview page and registers notifyPrintComplete as the finish callback.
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
import com.landarix.printer.print.view.fragment.ContinuePrintFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PagePrintControlViewModel;
import com.landarix.printer.print.vm.PrintViewModel;

import java.util.List;

import app.image.TipViews;

import result.ActivityResultHelper;

public class ListPrintFragment extends ContinuePrintFragment {
    public OnPrintCompleteListener onPrintCompleteListener;
    /**
     * Static, so every instance shares it and each obtainListPrintFragment call overwrites it.
     */
    public static boolean outsideLinkEntry = false;

    private static boolean isPagePreview(Fragment fragment) {
        return fragment instanceof ListPrintFragment;
    }

    /**
     * Unchecked cast: another Fragment type throws ClassCastException, and null passes through as
     * null.
     */
    public static ListPrintFragment asListPrintFragment(Fragment fragment) {
        return (ListPrintFragment) fragment;
    }

    public static boolean isListPrintFragment(Fragment fragment) {
        return fragment instanceof ListPrintFragment;
    }

    public static ListPrintFragment obtainListPrintFragment(FragmentActivity activity, boolean isOutsideLinkEntry, PrintViewModel<List<Bitmap>> viewModel, PreviewFragment.ImageGenerator<List<Bitmap>> imageGenerator) {
        ListPrintFragment listPrintFragment = (ListPrintFragment) FragmentStreams.streamFragments(activity)
                .filter(new ListPrintFragmentFilter(0))
                .map(new ListPrintFragmentMapper(0))
                .findFirst()
                .orElse(new ListPrintFragment());
        // Runs on reused fragments too, replacing whatever view model and generator were bound
        // before.
        listPrintFragment.bindViewModel(viewModel, imageGenerator);
        outsideLinkEntry = isOutsideLinkEntry;
        return listPrintFragment;
    }

    private void startPrint() {
        // The controller is told the print has ended before the cancel and closing checks, so it
        // hears about it even when no launch follows.
        printController.onPrintFinished();

        // The cancel flag is cleared here so the next print is not also treated as cancelled, and
        // nothing is launched.
        if (isUserCancelled()) {
            setUserCancelled(false);
            return;
        }
        // Closing is checked after the cancel, so a cancelled print never shows the error tip.
        if (this.isClosing) {
            TipViews.showTipRes(AppResources.ErrorMessages.tm);
            return;
        }

        Bundle arguments = new Bundle();
        // Only the first page is stored, and a null or empty preview list stores nothing.
        if (this.viewModel.getPreview() != null && !this.viewModel.getPreview().isEmpty()) {
            BitmapManager.putBitmap("args_key_bitmap", this.viewModel.getPreview().get(0));
        }

        ActivityResultHelper.setOnFinish(arguments, this::notifyPrintComplete);
    }

    public static ListPrintFragment toListPrintFragment(Fragment fragment) {
        return (ListPrintFragment) fragment;
    }

    private void notifyPrintComplete() {
        // The cancel flag is reset only when a listener is set; without one it keeps its value.
        if (onPrintCompleteListener != null) {
            onPrintCompleteListener.onComplete();
            setUserCancelled(false);
        }
    }

    @Override
    public boolean onTaskResult(boolean succeeded) {
        // While the printer is ready and pages remain, the superclass alone handles the result and
        // startPrint is not reached. Example: total 3 with index 1 delegates, while index 3 falls
        // through to the normal path.
        if (viewModel.isPrinterReady()) {
            PagePrintControlViewModel controlViewModel = pageControlViewModel;
            if (controlViewModel != null && controlViewModel.getTotalCount() > pageControlViewModel.getPageIndex()) {
                return super.onTaskResult(succeeded);
            }
        }
        // Past the last page, or when the printer is not ready, the resume flag is consumed only
        // on a visible success, and success or super's consumption makes the return true.
        boolean consumed = super.onTaskResult(succeeded);
        if (isVisible()) {
            if (succeeded && consumeResumePrintFlag()) startPrint();
            return succeeded || consumed;
        }
        return consumed;
    }

    public void setOnPrintCompleteListener(OnPrintCompleteListener onPrintCompleteEventListener) {
        this.onPrintCompleteListener = onPrintCompleteEventListener;
    }
}
