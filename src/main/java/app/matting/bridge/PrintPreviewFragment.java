/*
 * Adapts the shared print-preview screen: it shows paper or length text for the current printer
 * and paper mode, and opens the print-result page when onTaskResult reports success. obtain reuses
 * the activity's first existing instance, or creates one, and binds the view model and generator
 * to it. onAttach takes a CancelCallback activity, and notifyPrint signals it when the result page
 * calls back.
 */
package app.matting.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.callback.CancelCallback;
import app.printer3.PrinterManager;
import printresult.PrintResultPage;
import printer.sdk.AppResources;
import paper.policy.PaperManager;
import app.ui.panel.FragmentStreams;
import app.image.TipViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.printer.print.view.fragment.BasePrintFragment;
import com.landarix.printer.print.view.fragment.PreviewFragment;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.printer.util.PaperSizeUtil;

import java.util.List;

public final class PrintPreviewFragment extends BasePrintFragment {
    @Nullable
    public CancelCallback printListener;

    private static boolean isPagePreview(Fragment fragment) {
        return fragment instanceof PrintPreviewFragment;
    }

    public static boolean isPrintPreview(Fragment fragment) {
        return fragment instanceof PrintPreviewFragment;
    }

    /**
     * A null fragment casts to null, while any other non-PrintPreviewFragment throws
     * ClassCastException, so callers test isPrintPreview first.
     */
    public static PrintPreviewFragment asPrintPreview(Fragment fragment) {
        return (PrintPreviewFragment) fragment;
    }

    public static PrintPreviewFragment obtain(
            FragmentActivity activity,
            PrintViewModel<List<Bitmap>> printViewModel,
            PreviewFragment.ImageGenerator<List<Bitmap>> printImageGenerator
    ) {
        // orElse receives an instance that is already built, so a new fragment is made even when
        // one is found; both paths go through bindViewModel.
        PrintPreviewFragment printFragment = FragmentStreams.streamFragments(activity)
                .filter(PrintPreviewFragment::isPrintPreview)
                .map(PrintPreviewFragment::asPrintPreview)
                .findFirst()
                .orElse(new PrintPreviewFragment());
        printFragment.bindViewModel(printViewModel, printImageGenerator);
        return printFragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
    }

    @Override
    public void showPreview(FragmentActivity activity) {
        super.showPreview(activity);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // An activity that is not a CancelCallback leaves printListener as it was, so notifyPrint
        // then does nothing.
        if (getActivity() != null && getActivity() instanceof CancelCallback) {
            printListener = ((CancelCallback) getActivity());
        }
    }

    @Override
    public void updateCountText(List<Bitmap> preview) {
        // The preview list is not read. The branches are tried in order: a connected printer
        // without roll paper, then a tattoo or small roll, and otherwise the named paper size.
        StringBuilder stringBuilder = new StringBuilder();
        if (PrinterManager.isConnected() && !PaperManager.isRollType()) {
            stringBuilder.append(PaperSizeUtil.getCurrentPaperSizeText());
        } else if (
            PaperManager.isTattooRoll()
            || PaperManager.isSmallRollEnabled()
        ) {
            int pagesPerCopy = viewModel.getPagesPerCopy();
            stringBuilder.append(getString(AppResources.Strings.print_length_label));
            stringBuilder.append(" ");
            // pagesPerCopy is divided by ten as a float, so 25 shows as 2.5 before the unit; the
            // locale from LocaleHelper sets the decimal separator.
            stringBuilder.append(
                String.format(
                    LocaleHelper.getLocale(),
                    "%.1f",
                    pagesPerCopy / 10f
                )
            );
            stringBuilder.append(getString(AppResources.Strings.length_unit));
        } else {
            stringBuilder.append(
                getString(AppResources.Strings.paper_size_format, viewModel.getCurrentPaper().paperSize.name)
            );
        }
        binding.infoText.setText(stringBuilder);
    }

    @Override
    public boolean onTaskResult(boolean result) {
        boolean r = super.onTaskResult(result);
        // Single-page case: on success, a consumed resume flag starts printing at once. With a
        // total of 1, the else branch is never reached, even when no flag is consumed.
        if (pageControlViewModel.getTotalCount() <= 1 && result) {
            if (consumeResumePrintFlag()) {
                startPrint();
                return true;
            }
        } else if (pageControlViewModel.getPageIndex() >= pageControlViewModel.getTotalCount() && result) {
            if (consumeResumePrintFlag()) {
                disconnectPrinter();
                startPrint();
                return true;
            }
        }
        return r;
    }

    private void startPrint() {
        // While closing, only a tip is shown and the result page does not open.
        if (isClosing) {
            TipViews.showTipRes(AppResources.Strings.tip_print_closing);
        } else {
            Bundle bundle = new Bundle();
            if (viewModel.getFinalPreview() != null && !viewModel.getFinalPreview().isEmpty()) {
                // The bitmap goes to BitmapManager under this key, not into the bundle, which is
                // passed on empty; a null or empty final preview stores nothing.
                BitmapManager.putBitmap("args_key_bitmap", viewModel.getFinalPreview().get(0));
            }
            PrintResultPage.open(bundle, this::notifyPrint);
        }
    }

    public static PrintPreviewFragment castToPreview(Fragment fragment) {
        return (PrintPreviewFragment) fragment;
    }

    private void notifyPrint() {
        if (printListener != null) {
            printListener.onCancel();
        }
    }
}
