/*
 * Prepares document pages as separate bitmaps for printing one page after another. loadPagesAsync
 * wraps collectPages in a Single, and collectPages renders each selected page of viewingViewModel
 * through renderDocumentPage: fitted or margin-scaled to the preview size, then line-enhanced on
 * wireless printers. getPrintData and getPrintParams read the preview list held by the base class,
 * and onRefresh hands the darkened preview to PrinterManager through applyPages.
 * setViewingViewModel has to be called before any rendering, because every render path
 * dereferences viewingViewModel.
 */
package com.landarix.document.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.doc.parse.model.entity.Document;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import app.printer3.PrinterManager;
import app.printer2.PrinterUtils;

import doc.convert.PaperUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import printer3.BasePrinter;

public class DocPagePrintViewModel extends PagePrintViewModel
{
    public static final String IMAGE_TYPE = "document_print";
    public static final String MILEAGE_TYPE = "Phomemo_document_printing";

    /**
     * Supplies the document, the selected pages and the page rendering.
     */
    public DocViewingViewModel viewingViewModel;

    public DocPagePrintViewModel(SavedStateHandle savedState)
    {
        super(savedState);
    }

    public void setViewingViewModel(DocViewingViewModel viewingViewModel)
    {
        this.viewingViewModel = viewingViewModel;
    }

    @Override
    public PrintData getPrintData()
    {
        // With an empty or null preview, printBitmap and bitmapList stay unset; otherwise the
        // first page is the print bitmap and all pages form the list.
        PrintData printData = new PrintData();
        printData.imageType = IMAGE_TYPE;

        List<Bitmap> images = getPreview();
        if (images != null && !images.isEmpty())
        {
            printData.printBitmap = images.get(0);
            printData.bitmapList = images;
        }

        printData.mileageType = MILEAGE_TYPE;

        return printData;
    }

    /**
     * Errors go to RxJava's default error consumer, so observer gets nothing when rendering fails.
     */
    public void loadPagesAsync(LifecycleOwner owner, Consumer<List<Bitmap>> observer)
    {
        Single observable =
                Single.fromCallable(this::collectPages);
        observable =
                LifecycleOwnerBinder.bindLifecycleOwner(owner, observable, observer);
        Disposable d =
                observable.subscribe(
                        x -> observer.accept((List<Bitmap>) x),
                        Functions.ERROR_CONSUMER);
        compositeDisposable.add(d);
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
    public Map<String, String> getPrintParams()
    {
        HashMap<String, String> params = new HashMap<>();
        // pageNum is the count of preview bitmaps, which can be fewer than the selected pages when
        // some failed to render.
        params.put("pageNum", String.valueOf(getPreview().size()));
        return params;
    }

    @Override
    public List<Bitmap> getDarkenedPreview()
    {
        return applyDarkness(previewData.getValue(), darkness);
    }

    @Override
    public void onRefresh()
    {
        // Darkness is applied first, and applyPages receives whatever processBitmapsAsync produces
        // from that list.
        processBitmapsAsync(getDarkenedPreview(), this::applyPages);
    }

    private void applyPages(List<Bitmap> pageBitmaps)
    {
        if (pageBitmaps == null) return;

        // On these printers anti-crease is switched off in the print settings before the bitmaps
        // are applied.
        if (PrinterUtils.isSpecialOrSimulated())
        {
            PrinterManager.getPrintSettings().setAntiCrease(AntiCrease.CLOSE);
        }

        PrinterManager.applyBitmaps(pageBitmaps, PrinterManager.getPrintConfig());
    }

    /**
     * The page is rendered at the target width with -1 passed as the height, then resized; the
     * intermediate bitmap is recycled here, so only the result may be kept.
     */
    public Bitmap renderDocumentPage(Integer id, int targetWidth, int targetHeight)
    {
        Bitmap sourceBitmap = viewingViewModel.renderPageBitmap(id, targetWidth, -1);
        if (sourceBitmap == null) return null;

        BasePrinter printer = PrinterManager.getCurrentPrinter();

        Bitmap resultBitmap;
        // Non-TXT documents on a printer whose page count for the current paper is 10 or more are
        // margin-scaled and cropped; the rest are fitted whole inside the target size.
        if (viewingViewModel.getDocument().type != Document.Type.TXT &&
                printer.getPageCount(getCurrentPaper()) >= 10)
        {
            resultBitmap = scaleBitmapForPaper(sourceBitmap, targetWidth, targetHeight);
        }
        else
        {
            resultBitmap = ImageUtils2.fitCenter(sourceBitmap, targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }

        sourceBitmap.recycle();
        sourceBitmap = resultBitmap;

        resultBitmap = adjustForPrinter(sourceBitmap);

        return resultBitmap;
    }

    private List collectPages()
            throws Exception
    {
        // Pages that render to null are dropped, so the list can be shorter than the selection.
        int pageWidth = getPreviewWidth();
        int pageHeight = getPreviewHeight();
        java.util.Collection selectedPages = viewingViewModel.getSelectedPages();
        Stream s = selectedPages.stream();
        Function mapper =
                page -> renderDocumentPage((Integer) page, pageWidth, pageHeight);
        s = s.map(mapper);
        Predicate predicate = Objects::nonNull;
        s = s.filter(predicate);
        return (List) s.collect(Collectors.toList());
    }

    // Scales with both margins added, then crops back so only one axis keeps its margin.
    private Bitmap scaleBitmapForPaper(Bitmap source, int targetWidth, int targetHeight)
    {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        String model = printer.getModel();
        float dpi = printer.getDpi();
        // For example, margin 40, dpi 8 and targetWidth 384 give (int)(5.0 + 384) = 389; the cast
        // drops any fraction.
        int adjustedWidth = (int) (PaperUtils.getPaperMargin(model) / dpi + targetWidth);
        int adjustedHeight = (int) (PaperUtils.getPrintMargin() / dpi + targetHeight);

        // For one printer model on A5 paper the crop keeps the enlarged height and the plain
        // target width; in every other case it keeps the enlarged width and the plain target
        // height, such as 389x510 cropped to 389x500.
        if (model.equals("S821") && getCurrentPaper().paperSize == Paper.PaperSize.A5_148X210)
        {
            targetHeight = adjustedHeight;
        }
        else
        {
            targetWidth = adjustedWidth;
        }

        Bitmap scaledBitmap = ImageUtils2.fitCenter(source, adjustedWidth, adjustedHeight, Bitmap.Config.ARGB_8888);

        Bitmap croppedBitmap = XNvUtil.cropCenter(scaledBitmap, targetWidth, targetHeight);

        return croppedBitmap;
    }

    private Bitmap adjustForPrinter(Bitmap bitmap)
    {
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        // Only wireless printers get the line enhancement; other printers get the bitmap
        // unchanged.
        if (PrinterUtils.isWirelessPrinter(printer))
        {
            return XNvUtil.lineEnhance(bitmap);
        }
        return bitmap;
    }
}
