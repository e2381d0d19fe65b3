/*
 * Builds multi-page print jobs from captured web content. printWebpage waits until the browse
 * fragment has finished loading, then captures the page at the preview width. printWebsiteList
 * captures the website list without waiting. Either capture is cut by splitIntoPages into bitmaps
 * the size of the preview page, and the result callback receives that list, or null if capture
 * fails. getPrintData then reads the preview list back as the print payload, with its first page
 * as the main bitmap.
 */
package com.landarix.web.vm;

import app.util.rx.BitmapCanvasFactory;
import app.util.rx.LifecycleOwnerBinder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import web.capture.WebCaptureUtils;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.web.PrintRange;

import app.web2.WebpageBrowseFragment;
import app.web2.WebsiteListFragment;

import java.util.ArrayList;
import java.util.List;

public class WebpagePagePrintViewModel extends PagePrintViewModel {

    public static final String MILEAGE_TYPE = "Phomemo_web_pages";
    public static final String IMAGE_TYPE = "web_print";

    public WebpagePagePrintViewModel(SavedStateHandle savedStateHandle) {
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
        final List<Bitmap> preview = getPreview();
        // With no preview, printBitmap and bitmapList keep whatever PrintData sets by default.
        if (preview != null && !preview.isEmpty()) {
            printData.printBitmap = preview.get(0);
            printData.bitmapList = preview;
        }
        printData.mileageType = MILEAGE_TYPE;
        return printData;
    }


    public void printWebpage(final LifecycleOwner owner,
                             final PrintRange printRange,
                             final WebpageBrowseFragment webpageBrowseFragment,
                             final Consumer<List<Bitmap>> resultCallback) {
        // While isLoading() stays true, this re-posts itself on the main looper every 500 ms, so
        // capture starts only once loading ends.
        if (webpageBrowseFragment.isLoading()) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> printWebpage(owner, printRange, webpageBrowseFragment, resultCallback), 500);
            return;
        }

        // The capture is bound to the owner's lifecycle; success delivers the page list, and any
        // error is reported to the callback as null.
        LifecycleOwnerBinder.bindLifecycleOwner(owner,
                        WebCaptureUtils.captureWebpageAsync(webpageBrowseFragment, printRange, getPreviewWidth())
                                .map(this::splitIntoPages),
                        resultCallback)
                .subscribe(bitmapList -> resultCallback.accept(bitmapList), e -> resultCallback.accept(null));
    }


    public void printWebsiteList(final LifecycleOwner owner,
                                 final WebsiteListFragment websiteListFragment,
                                 final Consumer<List<Bitmap>> resultCallback) {
        LifecycleOwnerBinder.bindLifecycleOwner(owner,
                        WebCaptureUtils.captureWebsiteListAsync(websiteListFragment, getPreviewWidth())
                                .map(this::splitIntoPages),
                        resultCallback)
                .subscribe(bitmapList -> resultCallback.accept(bitmapList), e -> resultCallback.accept(null));
    }

    private void printWebpageNow(final LifecycleOwner owner,
                                 final PrintRange printRange,
                                 final WebpageBrowseFragment webpageBrowseFragment,
                                 final Consumer<List<Bitmap>> resultCallback) {
        printWebpage(owner, printRange, webpageBrowseFragment, resultCallback);
    }

    public final List<Bitmap> splitIntoPages(final Bitmap source) {
        final int pageWidth = getPreviewWidth(), pageHeight = getPreviewHeight();
        final List<Bitmap> bitmapList = new ArrayList<>();
        // Each pass copies one page-height band. For a source 2500 px high and pages 1000 px high,
        // sourceY is 0, 1000 and 2000, giving three pages. The last page shows only 500 px of
        // content, and the rest stays white because each canvas is cleared to white first. A
        // source of height 0 gives an empty list.
        for (int sourceY = 0; source.getHeight() - sourceY > 0; sourceY += pageHeight) {
            final Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
            BitmapCanvasFactory.clearAndCreateCanvas(bitmap, Color.WHITE, bitmap)
                    .drawBitmap(source, 0, -sourceY, null);
            bitmapList.add(bitmap);
        }
        // The source is recycled after all bands are drawn, so callers must not use the bitmap
        // they passed in after this returns.
        source.recycle();
        return bitmapList;
    }
}
