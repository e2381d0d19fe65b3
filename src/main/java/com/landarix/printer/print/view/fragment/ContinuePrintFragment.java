/*
 * While the print view model reports the printer ready, treats every job as multi-page, so
 * printing goes through the page-control dialog. When the cover closes during that time, the
 * page-control state is moved to CONTINUE_PRINTER. When the printer is not ready, it prints
 * directly.
 */
package com.landarix.printer.print.view.fragment;

import com.landarix.printer.print.vm.PagePrintControlViewModel;

public class ContinuePrintFragment extends BasePrintFragment {

    @Override
    public void doPrint() {
        if (viewModel.isPrinterReady()) {
            super.doPrint();
        } else {
            // printDirect skips BasePrintFragment's page count and does not reset userCancelled.
            super.printDirect();
        }
    }

    @Override
    public boolean hasMultiplePages() {
        if (viewModel.isPrinterReady()) {
            return true;
        }

        return super.hasMultiplePages();
    }

    @Override
    public boolean onCoverChange(boolean open) {
        if (viewModel.isPrinterReady() && !open) {
            // postValue queues the state change rather than setting it at once. The method returns
            // true whether or not the state was posted.
            pageControlViewModel.getStateData().postValue(PagePrintControlViewModel.State.CONTINUE_PRINTER);
        }
        return true;
    }
}
