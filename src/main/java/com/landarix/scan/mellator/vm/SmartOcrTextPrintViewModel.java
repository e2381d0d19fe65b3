/*
 * Prints OCR text as a rendered bitmap. setOcrResultViewModel links the text source,
 * loadPrintBitmap draws that source's current text in a StaticLayout wrapped to the preview width,
 * and getPrintData sends the current preview. Text size is adjustable and the printer is treated
 * as custom. For A4 and LTR paper, the bitmap height and, once a preview exists, the page count
 * follow the page size.
 */
package com.landarix.scan.mellator.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import consumers.ProjectionDelegate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;

import fonts.TypefaceManager;

public class SmartOcrTextPrintViewModel extends BitmapPrintViewModel {
    public static final String IMAGE_TYPE = "";
    public static final String MILEAGE_TYPE = "";
    /**
     * Must be set before loadPrintBitmap runs, because renderTextToBitmap reads it without a null
     * check.
     */
    public MellaTorOcrResultViewModel ocrResultViewModel;

    public SmartOcrTextPrintViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public static void acceptNullOnError(Consumer callback, Throwable err) {
        callback.accept(null);
    }

    private static void acceptNullOnErrorChecked(Consumer callback, Throwable err) throws Throwable {
        callback.accept(null);
    }

    public void setOcrResultViewModel(MellaTorOcrResultViewModel ocrResultViewModel) {
        this.ocrResultViewModel = ocrResultViewModel;
    }

    @Override
    public String getModuleCode() {
        return "character_recognition";
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public boolean supportsCustomTextSize() {
        return true;
    }

    @Override
    public boolean isSmartTextSize() {
        return true;
    }

    @Override
    public int getPagesPerCopy() {
        Bitmap bitmap = this.previewData.getValue();
        if (bitmap != null) {
            Paper paper = getCurrentPaper();
            if (paper.paperSize.name.equals("A4")) {
                return Paper.PaperSize.A4_210X295.height;
            } else if (paper.paperSize.name.equals("LTR")) {
                return Paper.PaperSize.LTR_216X279.height;
            }
        }
        return super.getPagesPerCopy();
    }

    private Bitmap renderTextToBitmap() throws Exception {
        // The text must be non-null for text.length(). getCurrentText returns "" when no step is
        // set, but null for a step with no stored text.
        String text = ocrResultViewModel.getCurrentText();
        int textSize = this.getTextSizeValue();
        TextPaint textPaint = new TextPaint();
        Typeface typeface = TypefaceManager.getTypeface();
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.BLACK);
        // With anti-aliasing off, glyph edges get no blended gray pixels.
        textPaint.setAntiAlias(false);
        // The chosen size is in points and is converted to pixels before it is set on the paint.
        float pt2px = this.ptToPixel(textSize);
        textPaint.setTextSize(pt2px);

        // create text renderer
        int width = this.getPreviewWidth();
        // Lines wrap at the preview width, and setIncludePad(false) drops the extra font padding
        // above the first line and below the last.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();

        // create bitmap for print; A4 and LTR use the full preview height
        Paper paper = this.getCurrentPaper();
        int height = layout.getHeight();
        if (paper.paperSize.name.equals("A4") || paper.paperSize.name.equals("LTR")) {
            // Other papers use the laid-out text height, so the bitmap grows with the text. On A4
            // and LTR, text taller than the preview height is cut at the bottom edge.
            height = this.getPreviewHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent, so it is filled white before the text
        // is drawn.
        bitmap.eraseColor(Color.WHITE);

        // render
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);

        return bitmap;
    }

    public void loadPrintBitmap(LifecycleOwner lco, Consumer<Bitmap> callback) {
        compositeDisposable.add(LifecycleOwnerBinder.bindLifecycleOwner(lco,
                Single.fromCallable(this::renderTextToBitmap),
                callback
        ).subscribe(callback::accept, new ProjectionDelegate(callback)));
    }

    @Override
    public boolean isCustomPrinter() {
        return true;
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.imageType = "";
        // Takes getPreview() at call time rather than rendering the text again.
        printData.printBitmap = this.getPreview();
        printData.mileageType = "";
        return printData;
    }

    @Override
    public String getFunctionName() {
        return null;
    }
}
