/*
 * Renders the recognized OCR text into a white bitmap for the printing flow and describes the
 * print job. The text comes from an OcrResultViewModel that must be set through setResultViewModel
 * before any rendering. renderTextBitmapAsync runs the layout as a Single bound to a lifecycle
 * owner and hands the bitmap to the callback; errors go to PrintBitmapErrorConsumer built on that
 * same callback. getPrintData packages the current preview under the ocr image type.
 */
package com.landarix.ocr.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;

import consumers.PrintBitmapErrorConsumer;

import typeface.TypefaceManager;

public class OcrPrintViewModel extends BitmapPrintViewModel {

    public static final String EMPTY_TEXT = "";
    public static final String OCR_IMAGE_TYPE = "ocr";

    public OcrResultViewModel resultViewModel;

    public OcrPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * Discards the throwable and reports failure to the callback as a null result.
     */
    public static void emitNullOnError(final Consumer callback, Throwable ignored) {
        // ignored
        callback.accept(null);
    }

    @Override
    public boolean isCustomPrinter() {
        return true;
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.imageType = OCR_IMAGE_TYPE;
        printData.printBitmap = getPreview();
        // The mileage type is set to the empty string rather than left unset.
        printData.mileageType = EMPTY_TEXT;
        return printData;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public String getEventName() {
        return "ac_OCR_printComplete";
    }

    @Override
    public String getModuleCode() {
        return "character_recognition";
    }

    public void renderTextBitmapAsync(LifecycleOwner lifecycleOwner, Consumer<Bitmap> callback) {
        // The Single calls renderTextBitmap only when subscribed. The binder ties the work to the
        // lifecycle owner, and success and error both end at the same callback.
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(this::renderTextBitmap), callback)
                .subscribe(callback::accept, new PrintBitmapErrorConsumer(callback));
    }

    public void setResultViewModel(OcrResultViewModel resultViewModel) {
        this.resultViewModel = resultViewModel;
    }

    /**
     * Lays the text out at the selected size, converted from points to pixels, wrapped to the
     * preview width. It then draws the text black on a white bitmap exactly as tall as the layout.
     * It throws NullPointerException if no result view model is set or its text is null, since
     * text.length() is called.
     */
    private Bitmap renderTextBitmap() throws Exception {
        String text = resultViewModel.getText();
        int textSize = getTextSizeValue();
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(TypefaceManager.getDefaultTypeface());
        textPaint.setColor(Color.BLACK);
        // With anti-aliasing off, glyph edges are drawn in pure black with no grey pixels.
        textPaint.setAntiAlias(false);
        textPaint.setTextSize(ptToPixel(textSize));
        int width = getPreviewWidth();

        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL) //对齐方式
                .setIncludePad(false)//行距是否包含顶部和底部
                .build();

        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight(), Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts transparent, so it is filled white before the text is
        // drawn.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * Same as emitNullOnError: the throwable is dropped and the callback receives null.
     */
    private static void emitNullOnFailure(final Consumer callback, Throwable ignored) throws Throwable {
        // ignored
        callback.accept(null);
    }
}
