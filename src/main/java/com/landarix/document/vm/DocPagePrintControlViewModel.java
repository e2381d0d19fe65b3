/*
 * Drives a one-page-at-a-time print run for a document and moves the inherited state LiveData
 * between PRINTING, SUCCESS, ENABLE_PRINTER, COMPLETE and FAILED. The finished-job count comes
 * from previewViewModel, and totalCount is copies times selected pages; printCurrentPage and
 * onPrintResult compare the two to decide when to stop. setPreviewViewModel must run first,
 * because it also registers the object with the base class and most methods dereference it.
 */
package com.landarix.document.vm;

import android.graphics.Bitmap;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.vm.PagePrintControlViewModel;

import app.printer3.PrinterManager;

import logging.Logger2;

import paper.policy.PaperManager;

import printer3.BasePrinter;
import printer3.DualModePrinter;

public class DocPagePrintControlViewModel extends PagePrintControlViewModel
{
    public DocEnhancePreviewViewModel previewViewModel;

    public DocPagePrintControlViewModel(SavedStateHandle savedState)
    {
        super(savedState);
    }

    public void abortPrint()
    {
        Logger2.tag("documentEnhance").log("pausePrint");

        // The state goes to FAILED before the job is cancelled, so observers see the failure even
        // if cancelling has effects of its own.
        state.setValue(PagePrintControlViewModel.State.FAILED);
        previewViewModel.cancelPrintJob();
    }

    public void setPrintFailed()
    {
        state.setValue(PagePrintControlViewModel.State.FAILED);
    }

    public void setPrinting()
    {
        state.setValue(PagePrintControlViewModel.State.PRINTING);
    }

    public void setPreviewViewModel(DocEnhancePreviewViewModel previewViewModel)
    {
        setPrintViewModel(previewViewModel);
        this.previewViewModel = previewViewModel;
    }

    @Override
    public void printCurrentPage()
    {
        Logger2.tag("documentEnhance").log("executePrint %s", state.getValue());

        // The run is already complete when the jobs reach the total; a total of 0 skips this check
        // and goes on to the printer check.
        if (getTotalCount() > 0 && previewViewModel.getPrintJobCount() >= getTotalCount())
        {
            state.setValue(State.COMPLETE);
            return;
        }
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // A connected remote dual-mode printer may print even when it is not idle; any other
        // printer must be idle, otherwise the run fails and the job is cancelled.
        boolean isPrintAlive = printer.isConnected() && printer instanceof DualModePrinter &&
                ((DualModePrinter) printer).isRemote();
        if (isPrintAlive || printer.isIdle())
        {
            // A job count of 2 makes the shown page 3; a negative count is clamped so the page is
            // never below 1.
            int newPageIndex = previewViewModel.getPrintJobCount() + 1;
            if (newPageIndex <= 0)
            {
                newPageIndex = 1;
            }
            pageIndex.setValue(newPageIndex);
            state.setValue(State.PRINTING);
            previewViewModel.continuePrinting();
        }
        else
        {
            Logger2.shared.tag("documentEnhance").log("executePrint 状态异常");
            state.setValue(State.FAILED);
            previewViewModel.cancelPrintJob();
        }
    }

    @Override
    public void onPrintResult(boolean isSuccess)
    {
        Logger2.tag("documentEnhance").log("onPrintResult isSuccess： %s", isSuccess);
        if (isSuccess)
        {
            // Pages are left: printers with a secondary mode go to ENABLE_PRINTER, a paused run on
            // roll paper prints the next page straight away, and otherwise the state is SUCCESS.
            if (previewViewModel.getPrintJobCount() < getTotalCount())
            {
                if (PrinterManager.getCurrentPrinter().hasSecondaryMode())
                {
                    state.setValue(State.ENABLE_PRINTER);
                }
                else if (isPaused() && PaperManager.isRollType())
                {
                    printCurrentPage();
                }
                else
                {
                    state.setValue(State.SUCCESS);
                }
            }
            else
            {
                state.setValue(State.COMPLETE);
            }
        }
        else
        {
            abortPrint();
        }
    }

    @Override
    public void computeTotalCount()
    {
        // For example, 3 selected pages at 2 copies each give a total of 6.
        int pageCount = previewViewModel.getSelectedPages().size();
        totalCount = previewViewModel.getPrintCount() * pageCount;
    }

    @Override
    public Bitmap getPreviewBitmap()
    {
        return previewViewModel.getPreviewBitmap();
    }

    public Bitmap getCurrentBitmap()
    {
        return previewViewModel.getCurrentPrintBitmap();
    }
}
