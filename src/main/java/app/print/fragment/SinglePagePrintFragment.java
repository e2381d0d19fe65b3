/*
 * Single-bitmap print preview fragment built on ImagePreviewFragment. obtainPrintFragment reuses
 * the first instance in the activity, or creates one, and binds the view model and generator on
 * every call. On a task result the parent is always consulted first. Then a visible fragment whose
 * task succeeded and whose resume flag is set runs openPrintDialog, which stores the preview
 * bitmap and registers a callback that notifies the listener.
 */
package app.print.fragment;

import app.print.callback.OnPrintCompleteListener;
import app.ui.panel.FragmentStreams;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;

import printres.R;
import result.ActivityResultHelper;
import app.image.TipViews;

public class SinglePagePrintFragment extends com.landarix.printer.print.view.fragment.ImagePreviewFragment {

    /** 打印完成监听器 */
    public OnPrintCompleteListener onPrintCompleteListener;

    public static boolean isPrintFragment(Fragment fragment) {
        return fragment instanceof SinglePagePrintFragment;
    }

    /**
     * Unchecked cast; throws ClassCastException unless isPrintFragment holds.
     */
    public static SinglePagePrintFragment castToPrintFragment(Fragment fragment) {
        return (SinglePagePrintFragment) fragment;
    }

    public static SinglePagePrintFragment obtainPrintFragment(FragmentActivity activity,
                                                                PrintViewModel<Bitmap> printViewModel,
                                                                PreviewFragment.ImageGenerator<Bitmap> printImageGenerator) {
        SinglePagePrintFragment printFragment = FragmentStreams.streamFragments(activity)
                .filter(new IsSinglePagePrintFragmentPredicate())
                .map(new SinglePagePrintFragmentMapper())
                .findFirst()
                .orElse(new SinglePagePrintFragment());
        // Runs for reused and new fragments alike, so every call binds the given arguments.
        printFragment.bindViewModel(printViewModel, printImageGenerator);
        return printFragment;
    }

    /**
     * 打开打印对话框
     */
    private void openPrintDialog() {
        // While closing, only a tip is shown and nothing is stored or registered.
        if (isClosing) {
            TipViews.showTipRes(R.string.tm);
            return;
        }

        Bundle extras = new Bundle();

        // Whatever getFinalPreview returns is handed to BitmapManager under the fixed key, with no
        // check for null.
        Bitmap previewBitmap = viewModel.getFinalPreview();
        final String argBitmapKey = "args_key_bitmap";
        BitmapManager.putBitmap(argBitmapKey, previewBitmap);

        ActivityResultHelper.setOnFinish(extras, () -> notifyPrintComplete());
    }

    /**
     * 通知打印完成
     */
    private void notifyPrintComplete() {
        // Unlike the multi-page fragment, no cancel flag is reset after notifying.
        if (onPrintCompleteListener != null) {
            onPrintCompleteListener.onComplete();
        }
    }

    /**
     * 设置打印完成监听器
     */
    public void setOnPrintCompleteListener(OnPrintCompleteListener onPrintCompleteEventListener) {
        this.onPrintCompleteListener = onPrintCompleteEventListener;
    }

    @Override
    public boolean onTaskResult(boolean isSuccess) {
        // The parent always runs first; its answer is kept as suppressTip.
        boolean suppressTip = super.onTaskResult(isSuccess);
        // A hidden fragment returns the parent's answer without opening the dialog.
        if (!isVisible()) {
            return suppressTip;
        }

        // Because of && short-circuiting, consumeResumePrintFlag is only called on success.
        if (isSuccess && consumeResumePrintFlag()) {
            openPrintDialog();
        }

        // For a Wi-Fi printer the result is always false, whatever the outcome.
        boolean suppressDisconnectTip = isWifiPrinter();
        if (suppressDisconnectTip) {
            return false;
        }

        // Otherwise true when the task succeeded or the parent returned true.
        return isSuccess || suppressTip;
    }

    /**
     * Same cast as castToPrintFragment.
     */
    public static SinglePagePrintFragment asPrintFragment(Fragment fragment) {
        return (SinglePagePrintFragment) fragment;
    }
}
