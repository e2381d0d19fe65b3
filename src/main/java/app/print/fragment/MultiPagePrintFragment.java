package app.print.fragment;

import app.print.callback.OnPrintCompleteListener;
import app.ui.panel.FragmentStreams;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.printer.print.view.fragment.ContinuePrintFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

import java.util.List;

import printres.R;
import result.ActivityResultHelper;
import app.image.TipViews;

/**
 * 多页打印的 Fragment，扩展 {@link ContinuePrintFragment}
 */
public class MultiPagePrintFragment extends ContinuePrintFragment {

    /** 打印完成监听器 */
    public OnPrintCompleteListener onPrintCompleteListener;

    public static boolean isPagePrintFragment(Fragment fragment) {
        return fragment instanceof MultiPagePrintFragment;
    }

    public static MultiPagePrintFragment asPagePrintFragment(Fragment fragment) {
        return (MultiPagePrintFragment) fragment;
    }

    public static MultiPagePrintFragment castToPagePrintFragment(Fragment fragment) {
        return (MultiPagePrintFragment) fragment;
    }

    /**
     * Reuses the first MultiPagePrintFragment of the activity or creates one, and binds the given
     * view model every time.
     */
    public static MultiPagePrintFragment obtainPagePrintFragment(FragmentActivity activity,
                                                                   PrintViewModel<List<Bitmap>> printViewModel,
                                                                   PreviewFragment.ImageGenerator<List<Bitmap>> printImageGenerator) {
        MultiPagePrintFragment printFragment = FragmentStreams.streamFragments(activity)
                .filter(new IsMultiPagePrintFragmentPredicate())
                .map(new MultiPagePrintFragmentMapper())
                .findFirst()
                .orElse(new MultiPagePrintFragment());
        printFragment.bindViewModel(printViewModel, printImageGenerator);
        return printFragment;
    }

    /**
     * 启动打印
     */
    private void startPagePrint() {
        // onPrintStart runs even when the print then stops because of a cancel or because the
        // fragment is closing.
        printController.onPrintStart();
        // A user cancel is consumed here: the flag is cleared and nothing is launched.
        if (isUserCancelled()) {
            setUserCancelled(false);
            return;
        }
        if (isClosing) {
            TipViews.showTipRes(R.string.tm);
            return;
        }

        Bundle extras = new Bundle();

        // Only the first page is handed over; if the preview is null or empty, no bitmap is put.
        if (viewModel.getFinalPreview() != null && !viewModel.getFinalPreview().isEmpty()) {
            Bitmap previewBitmap = viewModel.getFinalPreview().get(0);
            final String argBitmapKey = "args_key_bitmap";
            BitmapManager.putBitmap(argBitmapKey, previewBitmap);
        }

        ActivityResultHelper.setOnFinish(extras, () -> notifyPagePrintComplete());
    }

    /**
     * 通知打印完成
     */
    private void notifyPagePrintComplete() {
        if (onPrintCompleteListener != null) {
            onPrintCompleteListener.onComplete();
        }
        // Clears the cancel flag after the listener runs, so the next print starts uncancelled.
        setUserCancelled(false);
    }

    /**
     * 设置打印完成监听器
     */
    public void setOnPrintCompleteListener(OnPrintCompleteListener onPrintCompleteEventListener) {
        this.onPrintCompleteListener = onPrintCompleteEventListener;
    }

    @Override
    public boolean onTaskResult(boolean isSuccess) {
        // While the printer is ready and pages remain, only the parent handles the result. For
        // example, 3 pages at index 1 stay here, while index 3 falls through.
        if (viewModel.isPrinterReady() && pageControlViewModel != null
                && pageControlViewModel.getTotalCount() > pageControlViewModel.getPageIndex()) {
            return super.onTaskResult(isSuccess);
        }

        boolean suppressTip = super.onTaskResult(isSuccess);
        if (!isVisible()) {
            return suppressTip;
        }

        // isSuccess is tested first, so a failed task leaves the resume flag unconsumed.
        if (isSuccess && consumeResumePrintFlag()) {
            startPagePrint();
        }

        // For a Wi-Fi printer the result is always false.
        boolean suppressDisconnectTip = isWifiPrinter();
        if (suppressDisconnectTip) {
            return false;
        }

        return isSuccess || suppressTip;
    }
}
