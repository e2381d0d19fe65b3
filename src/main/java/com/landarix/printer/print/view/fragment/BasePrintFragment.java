/*
 * Adds multi-page print control to the page preview. onPreInflate gets a PagePrintControlViewModel
 * and links it to the print view model, and initViews creates a PagePrintControlDialog whose
 * continue and cancel events go to the two listener fields. doPrint recounts the pages, then
 * either shows that dialog for a job with more than one page or falls back to the inherited single
 * print. Task results, connection loss and lack of paper are each judged by the same total page
 * count. The shared userCancelled flag is set by a confirmed cancel in the dialog and cleared at
 * the end of every doPrint.
 */
package com.landarix.printer.print.view.fragment;

import app.ui.panel.FragmentStreams;
import print.dialog.PagePrintControlDialog;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.landarix.printer.print.vm.PagePrintControlViewModel;
import com.landarix.printer.print.vm.PrintViewModel;

import java.util.List;

public class BasePrintFragment extends PagePreviewFragment {
    /**
     * Set to true only by the dialog's cancel path and reset to false at the end of each doPrint;
     * subclasses read it to skip a follow-up step.
     */
    public boolean userCancelled;

    public PagePrintControlViewModel pageControlViewModel;
    public PagePrintControlDialog printController;
    public ContinueListener continueListener;
    public CancelPrintListener cancelPrintListener;

    private static boolean isPagePreview(Fragment fragment) {
        return fragment instanceof BasePrintFragment;
    }

    /**
     * Reuses the first BasePrintFragment among the activity's fragments, or else creates a new
     * one. The view model and generator are bound in both cases, so a reused fragment is switched
     * to the new job.
     */
    public static BasePrintFragment findOrCreateBasePrint(FragmentActivity activity, PrintViewModel<List<Bitmap>> viewModel,
                                                          PreviewFragment.ImageGenerator<List<Bitmap>> imageGenerator) {
        BasePrintFragment fragment = FragmentStreams.streamFragments(activity)
                .filter(BasePrintFragment::isBasePrintFragment)
                .map(BasePrintFragment::asBasePrintFragment)
                .findFirst().orElse(new BasePrintFragment());
        fragment.bindViewModel(viewModel, imageGenerator);
        return fragment;
    }

    public static BasePrintFragment asBasePrintFragment(Fragment fragment) {
        return (BasePrintFragment) fragment;
    }

    public static boolean isBasePrintFragment(Fragment fragment) {
        return fragment instanceof BasePrintFragment;
    }

    public static BasePrintFragment asBasePrint(Fragment fragment) {
        return (BasePrintFragment) fragment;
    }

    @Override
    public void onPreInflate() {
        super.onPreInflate();
        // Must run before doPrint, getCurrentPage or hasMultiplePages, because all of them
        // dereference this model. Linking it to this fragment's print view model makes its page
        // counts follow the same job.
        pageControlViewModel = getViewModelFromSelf(PagePrintControlViewModel.class);
        pageControlViewModel.setPrintViewModel(this.viewModel);
    }

    @Override
    public void doPrint() {
        // The total is recomputed before hasMultiplePages reads it. With 3 pages the dialog path
        // runs, and with 1 page the inherited single print runs.
        pageControlViewModel.computeTotalCount();
        if (hasMultiplePages()) {
            viewModel.onPrintStarted();
            // printController is created in initViews, so a multi-page doPrint needs the views to
            // be set up first.
            printController.showIfNotShown();
            if (eventListener != null) {
                eventListener.onPrintStarted();
            }
        } else {
            super.doPrint();
        }
        // Cleared on both branches, so a cancel from an earlier job does not carry into this one.
        setUserCancelled(false);
    }

    /**
     * Starts the inherited print without the page-count check. Subclasses use it to force a single
     * print.
     */
    public void printDirect() {
        super.doPrint();
    }

    public int getCurrentPage() {
        return pageControlViewModel.getPageIndex();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The dialog lives in the child fragment manager, and its events are only forwarded to
        // whichever listeners are set at that moment.
        printController = PagePrintControlDialog.create(getChildFragmentManager());
        printController.setEventListener(new PagePrintControlDialog.OnEventListener() {
            @Override
            public void onContinue() {
                if (continueListener != null) {
                    continueListener.onContinue();
                }
            }

            @Override
            public void onCancel() {
                if (cancelPrintListener != null) {
                    cancelPrintListener.onCancelConfirmed();
                }
                // The flag is set after onCancelConfirmed runs, so that listener still sees the
                // previous value.
                setUserCancelled(true);
            }
        });
    }

    /**
     * Only closes the page-control dialog. The null check makes it a no-op before initViews.
     */
    public void disconnectPrinter() {
        if (printController != null) {
            printController.dismiss();
        }
    }

    public boolean hasMultiplePages() {
        // Strictly greater than one: a total of 0 or 1 counts as a single print.
        return pageControlViewModel.getTotalCount() > 1;
    }

    public boolean isUserCancelled() {
        return userCancelled;
    }

    public void setUserCancelled(boolean userCancelled) {
        this.userCancelled = userCancelled;
    }

    public void setCancelPrintListener(CancelPrintListener cancelPrintListener) {
        this.cancelPrintListener = cancelPrintListener;
    }

    public void setContinueListener(ContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    @Override
    public boolean onConnectionChange(boolean connected) {
        // On disconnect while the dialog is showing, the dialog is dismissed and onCancel runs
        // rather than onCancelConfirmed, so userCancelled is left unchanged. printController is
        // not null-checked here, so initViews must have run.
        if (!connected && printController.isShowing()) {
            printController.dismiss();
            if (cancelPrintListener != null) {
                cancelPrintListener.onCancel();
            }
        }

        return super.onConnectionChange(connected);
    }

    @Override
    public boolean onTaskResult(boolean success) {
        // The inherited handling always runs first; its result is combined below only for
        // multi-page jobs.
        boolean handled = super.onTaskResult(success);
        if (pageControlViewModel.getTotalCount() > 1) {
            pageControlViewModel.onPrintLargeCPL(success);
            // consumeResumePrintFlag is called on every multi-page result, before the page check.
            // With 3 pages, index 3 and no flag set, the dialog is dismissed.
            if (!consumeResumePrintFlag() && pageControlViewModel.getPageIndex() == pageControlViewModel.getTotalCount()) {
                disconnectPrinter();
            }
            // A successful multi-page result is reported as handled even when the inherited
            // handler returned false.
            return success || handled;
        }

        return handled;
    }

    @Override
    public boolean onLackPaper(boolean silent) {
        // Lack of paper is reported as handled only for multi-page jobs. The silent argument is
        // not consulted.
        return pageControlViewModel.getTotalCount() > 1;
    }

    public interface ContinueListener {
        void onContinue();
    }

    /**
     * onCancel runs when the connection drops while the dialog is showing. onCancelConfirmed runs
     * when the user cancels from the dialog.
     */
    public interface CancelPrintListener {
        void onCancel();

        void onCancelConfirmed();
    }
}
