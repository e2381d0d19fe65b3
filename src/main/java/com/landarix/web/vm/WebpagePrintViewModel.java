/*
 * Builds a single-bitmap print job from captured web content. printWebpage polls every 500 ms
 * until the browse fragment stops loading and then captures the page at the preview width.
 * printWebsiteList captures the website list immediately. In both cases the whole capture is
 * handed to the callback unsplit, or null on error. getPrintData takes the preview as the print
 * bitmap, and for roll paper it also wraps that bitmap in a one-element list.
 */
package com.landarix.web.vm;

import app.util.rx.LifecycleOwnerBinder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import web.capture.WebCaptureUtils;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.web.PrintRange;

import app.web2.WebpageBrowseFragment;
import app.web2.WebsiteListFragment;

import java.util.ArrayList;
import java.util.Collections;

public class WebpagePrintViewModel extends BitmapPrintViewModel {

    public static final String MILEAGE_TYPE = "Phomemo_web_pages";
    public static final String IMAGE_TYPE = "web_print";

    public WebpagePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public String getModuleCode() {
        return "web_printing";
    }

    @Override
    public String getEventName() {
        return "ac_printWeb_printComplete";
    }

    @Override
    public String getFunctionName() {
        return "ac_printWeb_print";
    }

    @Override
    public PrintData getPrintData() {
        final PrintData printData = new PrintData();
        printData.imageType = IMAGE_TYPE;
        printData.printBitmap = getPreview();
        printData.mileageType = MILEAGE_TYPE;
        // Only roll paper gets a bitmapList, holding just the single preview bitmap; other paper
        // types leave it unset.
        if (getCurrentPaper().paperType == Paper.Type.ROLL)
            printData.bitmapList = new ArrayList<>(Collections.singleton(printData.printBitmap));
        return printData;
    }


    public void printWebpage(final LifecycleOwner owner,
                             final PrintRange printRange,
                             final WebpageBrowseFragment webpageBrowseFragment,
                             final Consumer<Bitmap> resultCallback) {
        // Retries on the main looper every 500 ms until isLoading() is false, so the capture never
        // sees a half-loaded page.
        if (webpageBrowseFragment.isLoading()) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> printWebpage(owner, printRange, webpageBrowseFragment, resultCallback), 500);
            return;
        }

        // The subscription is tied to the owner's lifecycle, and a capture error reaches the
        // callback as null.
        LifecycleOwnerBinder.bindLifecycleOwner(owner,
                WebCaptureUtils.captureWebpageAsync(webpageBrowseFragment, printRange, getPreviewWidth()),
                resultCallback)
                .subscribe(bitmap -> resultCallback.accept(bitmap), e -> resultCallback.accept(null));
    }

    public void printWebsiteList(final LifecycleOwner owner,
                                 final WebsiteListFragment websiteListFragment,
                                 final Consumer<Bitmap> resultCallback) {
        LifecycleOwnerBinder.bindLifecycleOwner(owner,
                WebCaptureUtils.captureWebsiteListAsync(websiteListFragment, getPreviewWidth()),
                resultCallback)
                .subscribe(bitmap -> resultCallback.accept(bitmap), e -> resultCallback.accept(null));
    }

    public final void printWebpageNow(final LifecycleOwner owner,
                                      final PrintRange printRange,
                                      final WebpageBrowseFragment webpageBrowseFragment,
                                      final Consumer<Bitmap> resultCallback) {
        // Goes through printWebpage, so it still waits for loading to finish before capturing.
        printWebpage(owner, printRange, webpageBrowseFragment, resultCallback);
    }
}
