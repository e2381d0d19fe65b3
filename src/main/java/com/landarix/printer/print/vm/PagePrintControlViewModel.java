/*
 * Drives page-by-page printing of a multi-bitmap job held by a PrintViewModel, which must be set
 * before any other call. pageIndex is 1-based and counts pages across all copies, and totalCount
 * is pages × copies. printCurrentPage advances the index only after a successful page and sends
 * one bitmap as a single copy. The printer's result, delivered through setTaskState or
 * onPrintResult, moves state on only while it is PRINTING. The possible outcomes are SUCCESS,
 * ENABLE_PRINTER, COMPLETE or FAILED.
 */
package com.landarix.printer.print.vm;

import printer.status.PrinterStatusHandler;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;

import app.printer3.PrinterManager;

import java.util.List;
import java.util.Optional;

public class PagePrintControlViewModel extends BaseViewModel {

    public enum State {
        ENABLE_PRINTER, CONTINUE_PRINTER, PRINTING, SUCCESS, FAILED, COMPLETE
    }

    public PrintViewModel<List<Bitmap>> printViewModel;

    public final MutableLiveData<Integer> pageIndex = new MutableLiveData<>(1);

    public final MutableLiveData<State> state = new MutableLiveData<>(State.PRINTING);

    public int totalCount;

    public PagePrintControlViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void dismissGuide() {
        PrinterStatusHandler.getInstance().setUserCancel(true);
    }

    public void printCurrentPage() {
        // A retry from FAILED, or the first send from PRINTING, resends the same index.
        if (state.getValue() == State.SUCCESS || state.getValue() == State.ENABLE_PRINTER) {
            pageIndex.setValue(getPageIndex() + 1);
        }
        Bitmap bitmap = getCurrentBitmap();
        if (bitmap != null) {
            state.setValue(State.PRINTING);
            int oldCopyCount = printViewModel.getPrintCount();
            /*
              按单页打印，本地图片列表需要按照每次只打印一张打印，所以先把打印数量设为1
              然后修改搜索机打印数量为实际打印的数量
             */
            PrinterManager.getPrinterConfig().setCopies(1);
            PrinterManager.printBitmap(bitmap, printViewModel.getScale());
            PrinterManager.getPrinterConfig().setCopies(oldCopyCount);
        } else {
            state.setValue(State.FAILED);
        }
    }

    public int getPageIndex() {
        return Optional.ofNullable(pageIndex.getValue()).orElse(1);
    }

    public LiveData<Integer> getPageIndexData() {
        return pageIndex;
    }

    public Bitmap getCurrentBitmap() {
        int index = getPageIndex();
        List<Bitmap> processedList = printViewModel.getDarkenedPreview();
        // The index wraps over the page list: with 3 pages and 2 copies, index 4 gives (4 − 1) % 3
        // = 0, the first page again. A null list returns null, which printCurrentPage turns into
        // FAILED.
        return processedList != null ? processedList.get((index - 1) % processedList.size()) : null;
    }

    public State getState() {
        return Optional.ofNullable(state.getValue()).orElse(State.PRINTING);
    }

    public MutableLiveData<State> getStateData() {
        return state;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPrintViewModel(PrintViewModel<List<Bitmap>> printViewModel) {
        this.printViewModel = printViewModel;
    }

    public boolean isPrintable() {
        return printViewModel.isPrinterConnected();
    }

    public boolean isPaused() {
        return printViewModel.waitForPrinter();
    }

    public void onPrintLargeCPL(boolean success) {
        if (state.getValue() == State.PRINTING) {
            if (success) {
                // Pages remain while the index is below the total; printers with a secondary mode
                // go to ENABLE_PRINTER instead of SUCCESS, and the last page gives COMPLETE.
                boolean isSuccessCount = getPageIndex() < getTotalCount();
                if (isSuccessCount) {
                    if (PrinterManager.getPrinter().hasSecondaryMode()) {
                        state.setValue(State.ENABLE_PRINTER);
                    } else {
                        state.setValue(State.SUCCESS);
                    }
                } else {
                    state.setValue(State.COMPLETE);
                }
            } else {
                state.setValue(State.FAILED);
            }
        }
    }

    public void computeTotalCount() {
        List<Bitmap> previewList = printViewModel.getPreview();
        // Example: 3 pages × 2 copies = 6; without a preview the total is 0, so hasNextPage is
        // false.
        totalCount = previewList == null ? 0 : previewList.size() * printViewModel.getPrintCount();
    }

    public void resetPrinting() {
        pageIndex.setValue(1);
        state.setValue(State.PRINTING);
    }

    /** The picture shown for the job in the print dialog; the document control gives its rendered page. */
    public Bitmap getPreviewBitmap() {
        return getCurrentBitmap();
    }

    public void onPrintResult(boolean success) {
        onPrintLargeCPL(success);
    }

    /** The printer's task result for the page just sent. */
    public void setTaskState(boolean success) {
        onPrintResult(success);
    }

    public boolean hasNextPage() {
        return getPageIndex() < getTotalCount();
    }

    public void stopPrint() {
        // Leaving PRINTING also makes onPrintLargeCPL ignore any result that arrives afterwards.
        state.setValue(State.FAILED);
    }
}
