/*
 * Print preview on top of BasePrintFragment that fills in an info line showing paper size, print
 * length or paper width, depending on the paper state. After a successful task result with the
 * resume flag set, it opens PrintResultPage when the job is single-page or its last page has been
 * reached. That page's callback runs the continue listener and clears the cancel flag. startPrint
 * reads userCancelled and clears it when it is set, so one cancel suppresses exactly one result
 * page.
 */
package com.landarix.printer.print.view.fragment;

import printresult.PrintResultPage;
import app.image.TipViews;
import app.sensors.PageDataFactory;
import app.ui.panel.FragmentStreams;
import app.printer3.PrinterManager;
import paper.policy.PaperManager;
import printer.sdk.AppResources;
import androidx.annotation.Nullable;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.manager.LocaleHelper;
import com.landarix.printer.databinding.PrintPreviewFragmentBinding;
import com.landarix.printer.print.vm.PrintViewModel;
import com.landarix.printer.util.PaperSizeUtil;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.model.PageData;

import java.util.List;

public class PrintPreviewFragment extends BasePrintFragment {

    private static boolean isPagePreview(Fragment fragment) {
        return fragment instanceof PrintPreviewFragment;
    }

    /**
     * Reuses the first PrintPreviewFragment among the activity's fragments, or creates one, and
     * binds the given view model and generator in both cases.
     */
    public static PrintPreviewFragment findOrCreatePrintPreview(FragmentActivity activity, PrintViewModel<List<Bitmap>> viewModel,
                                                                PreviewFragment.ImageGenerator<List<Bitmap>> imageGenerator) {
        PrintPreviewFragment fragment = FragmentStreams.streamFragments(activity)
                .filter(PrintPreviewFragment::isPrintPreviewFragment)
                .map(PrintPreviewFragment::asPrintPreviewFragment)
                .findFirst().orElse(new PrintPreviewFragment());
        fragment.bindViewModel(viewModel, imageGenerator);
        return fragment;
    }

    public static PrintPreviewFragment asPrintPreviewFragment(Fragment fragment) {
        return (PrintPreviewFragment) fragment;
    }

    public static boolean isPrintPreviewFragment(Fragment fragment) {
        return fragment instanceof PrintPreviewFragment;
    }

    private void startPrint() {
        // A pending cancel is consumed and nothing opens. While the fragment is closing, a tip is
        // shown instead.
        if (isUserCancelled()) {
            setUserCancelled(false);
        } else if (isClosing) {
            TipViews.showTipRes(AppResources.Strings.tip_print_closing);
        } else {
            // start print
            Bundle args = new Bundle();
            // The Bundle stays empty. Only the first final preview bitmap is handed over, through
            // BitmapManager under "args_key_bitmap", and nothing is stored when the list is null
            // or empty.
            if (viewModel.getFinalPreview() != null && !viewModel.getFinalPreview().isEmpty()) {
                BitmapManager.putBitmap("args_key_bitmap", viewModel.getFinalPreview().get(0));
            }
            // Whatever closes the result page and invokes this callback triggers dispatchContinue.
            PrintResultPage.open(args, () -> {
                dispatchContinue();
            });
        }
    }

    public static PrintPreviewFragment asPrintPreview(Fragment fragment) {
        return (PrintPreviewFragment) fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
    }

    @Override
    public void showPreview(FragmentActivity fragActivity) {
        super.showPreview(fragActivity);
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
    @Nullable
    public PageData getPageData() {
        // Returns a new PageData built from fixed identifiers on every call.
        return PageDataFactory.create(
                "ph00103",
                "tatto_print_preview",
                "纹身机打印预览"
        );
    }

    @Override
    public void updateCountText(List<Bitmap> previews) {
        // Assumes this fragment's binding was inflated from the print-preview layout.
        PrintPreviewFragmentBinding b = (PrintPreviewFragmentBinding) binding;
        StringBuilder s = new StringBuilder();
        // The first branch applies to a supported paper size on non-roll paper: it shows the size
        // text and hides the width line.
        if (PrinterManager.isPaperSizeSupported()
                && !PaperManager.isRollType()) {
            s.append(PaperSizeUtil.getCurrentPaperSizeText());
            b.paperWidthText.setVisibility(View.GONE);
        } else if (PaperManager.isTattooRoll() || PaperManager.isSmallRollEnabled()) {
            int pagesPerCopy = viewModel.getPagesPerCopy();
            // Pages per copy is shown in tenths with one decimal, so 253 becomes "25.3" followed
            // by the length unit, formatted in the app's locale.
            s.append(getString(AppResources.Strings.print_length_label)).append(" ").append(String.format(LocaleHelper.getLocale(), "%.1f", pagesPerCopy / 10f)).append(getString(AppResources.Strings.length_unit));

            if (PaperManager.isSmallRollEnabled()) {
                Paper paper = PaperManager.getSelectedPaper();
                if (paper != null) {
                    StringBuilder c = new StringBuilder();
                    // Paper width also uses tenths, so a width of 570 shows as "57.0". When no
                    // paper is selected, the width line keeps its previous visibility.
                    c.append(getString(AppResources.Strings.paper_width_label)).append("：").append(String.format(LocaleHelper.getLocale(), "%.1f", paper.paperSize.width / 10f)).append(getString(AppResources.Strings.length_unit));

                    b.paperWidthText.setText(c);
                    b.paperWidthText.setVisibility(View.VISIBLE);
                }
            } else {
                b.paperWidthText.setVisibility(View.GONE);
            }
        } else {
            b.paperWidthText.setVisibility(View.GONE);
            // The remaining case shows the view model's current paper size name in the paper-size
            // format.
            s.append(getString(AppResources.Strings.paper_size_format, viewModel.getCurrentPaper().paperSize.name));
        }
        b.infoText.setText(s);
    }

    private void dispatchContinue() {
        if (continueListener != null) {
            continueListener.onContinue();
        }
        // Runs after the listener, so the cancel flag is clear for the next job.
        setUserCancelled(false);
    }

    @Override
    public boolean onTaskResult(boolean result) {
        // On multi-page jobs the inherited handler also calls consumeResumePrintFlag before the
        // checks below run.
        boolean handled = super.onTaskResult(result);

        // Single-page case: with a total of 0 or 1, a success and the resume flag set, the result
        // page opens and true is returned.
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

        // Any other outcome keeps the inherited handler's result.
        return handled;
    }
}
