/*
 * Renders a document's selected pages into one tall bitmap for printing as a single image.
 * loadBitmap wraps renderBitmap in a Single: each page is rendered at the preview width, the pages
 * are stacked top to bottom, and the result is line-enhanced on wireless printers. getPrintData
 * wraps the preview, and on roll paper it also adds it as a one-item list. viewingViewModel must
 * be set through setViewingViewModel before loadBitmap, because rendering dereferences it.
 */
package com.landarix.document.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import android.annotation.SuppressLint;

import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import printer3.BasePrinter;

public class DocPrintViewModel extends BitmapPrintViewModel
{
    public static final String IMAGE_TYPE = "document_print";
    public static final String MILEAGE_TYPE = "Phomemo_document_printing";

    /**
     * Supplies the selected pages and renders each one.
     */
    public DocViewingViewModel viewingViewModel;

    public DocPrintViewModel(SavedStateHandle savedState)
    {
        super(savedState);
    }

    public void setViewingViewModel(DocViewingViewModel viewingViewModel)
    {
        this.viewingViewModel = viewingViewModel;
    }

    @SuppressLint("CheckResult")
    public void loadBitmap(LifecycleOwner owner, Consumer<Bitmap> observer)
    {
        Single observable = Single.fromCallable(this::renderBitmap)
                ;
        observable = LifecycleOwnerBinder.bindLifecycleOwner(owner, observable, observer);
        observable.subscribe(x -> observer.accept((Bitmap) x), e -> observer.accept(null));
    }

    @Override
    public String getModuleCode()
    {
        return "document_printing";
    }

    @Override
    public String getFunctionName()
    {
        return "ac_Document_print";
    }

    @Override
    public String getEventName()
    {
        return "ac_Document_printComplete";
    }

    @Override
    public PrintData getPrintData()
    {
        PrintData printData = new PrintData();
        printData.imageType = IMAGE_TYPE;
        printData.printBitmap = getPreview();
        printData.mileageType = MILEAGE_TYPE;

        // Only roll paper gets a bitmapList; other paper types send printBitmap alone.
        if (getCurrentPaper().paperType == Paper.Type.ROLL)
        {
            printData.bitmapList = new ArrayList<>(Collections.singleton(printData.printBitmap));
        }

        return printData;
    }

    @Override
    public Bitmap getDarkenedPreview()
    {
        return applyDarkness(previewData.getValue(), darkness);
    }

    // Renders the selected pages and stacks them vertically into one bitmap.
    private Bitmap renderBitmap()
            throws Exception
    {
        // Pages that render to null are dropped before the heights are summed, so they leave no
        // gap in the stack.
        int pageWidth = getPreviewWidth();
        java.util.Collection selectedPages = viewingViewModel.getSelectedPages();
        Stream s = selectedPages.stream();
        Function mapper =
                page -> fetchPageBitmap(pageWidth, (Integer) page);
        s = s.map(mapper);
        Predicate predicate = Objects::nonNull;
        s = s.filter(predicate);
        List allPages = (List) s.collect(Collectors.toList());
        s = allPages.stream();
        Function<Bitmap, Integer> heightMapper = Bitmap::getHeight;
        s = s.map(heightMapper);
        BinaryOperator<Integer> op =
                Integer::sum;
        // The heights are summed from 0; pages 500 and 700 tall give a 1200-pixel canvas.
        Integer integer = (Integer) s.reduce(0, op);
        int totalHeight = integer.intValue();
        // When no page renders, the height is 0 and Bitmap.createBitmap throws, which sends the
        // loadBitmap observer a null.
        Bitmap combinedBitmap = Bitmap.createBitmap(pageWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        for (Bitmap pageBitmap : (List<Bitmap>) allPages)
        {
            // Each page is drawn at the translated origin, and the canvas then moves down by that
            // page's height, so the second page of the example starts at y = 500.
            canvas.drawBitmap(pageBitmap, 0, 0, null);
            float height = pageBitmap.getHeight();
            canvas.translate(0, height);
        }

        // Only wireless printers get the line enhancement, applied once to the whole combined
        // bitmap.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        if (PrinterUtils.isWirelessPrinter(printer))
        {
            return XNvUtil.lineEnhance(combinedBitmap);
        }

        return combinedBitmap;
    }

    /**
     * Passes -1 as the height, so only the width is fixed for each page.
     */
    private Bitmap fetchPageBitmap(int targetWidth, Integer pageId)
    {
        return viewingViewModel.renderPageBitmap(pageId, targetWidth, -1);
    }
}
