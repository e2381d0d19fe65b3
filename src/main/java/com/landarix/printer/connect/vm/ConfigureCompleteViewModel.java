/*
 * Prints a single configure-complete sample image on the current printer, which must be a
 * DualModePrinter. startConfigure resets the finished flag, applies the printer's current paper
 * and preview size, then builds the image in a Single bound to the owner's destruction and hands
 * it to the print preview as one page. Cancelling or a reported result sets finished, which both
 * isRunning and a late-arriving image check.
 */
package com.landarix.printer.connect.vm;

import io.reactivex.rxjava3.core.Single;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.phomemo.view.fragment.StackTraceErrorConsumer;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.yxslib.util.ImageUtils2;

import app.printer3.PrinterManager;

import java.util.Collections;

import common.R;

import app.core.AppContext;

import printer3.DualModePrinter;

import app.rx.lifecycle.LifecycleObservables;

public class ConfigureCompleteViewModel extends PagePrintViewModel {
    public final DualModePrinter printer;
    public boolean finished;

    public ConfigureCompleteViewModel(SavedStateHandle handle) {
        super(handle);
        // The cast throws ClassCastException if the current printer is not a DualModePrinter.
        printer = (DualModePrinter) PrinterManager.getCurrentPrinter();
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public boolean waitForPrinter() {
        return PrinterManager.isConnectionReady();
    }

    @Override
    public boolean isExtendedPrinter() {
        return printer.isRemote();
    }

    @Override
    public void onCancel() {
        // The flag is set before printing is cancelled, so an image still being built is discarded
        // when it arrives.
        finished = true;
        PrinterManager.cancelPrinting();
    }

    /** The sample print was started and has not ended or been cancelled. */
    public boolean isRunning() {
        return !finished && PrinterManager.isPrinting();
    }

    public void cancelTask() {
        onCancel();
    }

    public void handleResult(boolean success) {
        finished = true;
    }

    /** The printer is connected but reports a state (paper, cover, heat) that stops printing. */
    public boolean hasPrinterWarning() {
        return PrinterManager.isConnected() && !PrinterManager.isPrinterReady();
    }

    public DualModePrinter getPrinter() {
        return printer;
    }

    @Override
    public PrintData getPrintData() {
        return null;
    }

    public final Bitmap createConfigureBitmap() throws Exception {
        int width = getPreviewWidth();
        int height = getPreviewHeight();
        Resources res = AppContext.appContext.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.configureCompleteImage);
        // Scaled to fit the preview width and height; the decoded source is recycled once
        // fitCenter returns, so the result must not share its pixels.
        Bitmap result = ImageUtils2.fitCenter(bitmap, width, height, Bitmap.Config.ARGB_8888);
        bitmap.recycle();
        return result;
    }

    public void startConfigure(LifecycleOwner owner) {
        finished = false;
        // Paper and preview size are set before the bitmap is built, since createConfigureBitmap
        // reads the preview width and height.
        changePaper(printer.getCurrentPaper());
        updatePreviewSize();
        Single.fromCallable(this::createConfigureBitmap).compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(bmp -> {
                    // Skips the image if the task was cancelled or finished while it was being
                    // created.
                    if (finished) {
                        return;
                    }
                    applyPreview(Collections.singletonList(bmp));
                    onPrintStarted();
                    onRefresh();
                }, new StackTraceErrorConsumer(0));
    }
}
