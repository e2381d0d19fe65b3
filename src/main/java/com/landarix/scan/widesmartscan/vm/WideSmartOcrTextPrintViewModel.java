/*
 * Prints recognized text as an image. renderBitmapAsync lays out the current text of the linked
 * result view model into a white bitmap at the preview width, off the main thread. getPrintData
 * then packages the base class's preview bitmap for printing. setOcrResultViewModel must be called
 * before rendering, because rendering reads that view model's current text.
 */
package com.landarix.scan.widesmartscan.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;

import typeface.TypefaceManager;

public class WideSmartOcrTextPrintViewModel extends BitmapPrintViewModel {

    public static final String IMAGE_TYPE_NONE = "";

    public static final String MILEAGE_TYPE_NONE = "";

    /**
     * Must be set before renderBitmapAsync, since renderTextBitmap dereferences it.
     */
    public WideMellaTorOcrResultViewModel ocrResultViewModel;

    public WideSmartOcrTextPrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public boolean supportsCustomTextSize() {
        return true;
    }

    @Override
    public int getPagesPerCopy() {
        // Only when a preview exists do A4 and LTR paper return their paper size's height value;
        // in every other case the base class decides.
        Bitmap bitmap = previewData.getValue();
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

    @Override
    public boolean isCustomPrinter() {
        return true;
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.imageType = IMAGE_TYPE_NONE;
        printData.printBitmap = getPreview();
        printData.mileageType = MILEAGE_TYPE_NONE;
        return printData;
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public String getModuleCode() {
        return "character_recognition";
    }

    @Override
    public boolean isPreviewSupported() {
        return true;
    }

    public void renderBitmapAsync(LifecycleOwner lifecycleOwner, Consumer<Bitmap> callback) {
        // Any exception during rendering reaches the callback as null.
        compositeDisposable.add(
                LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(
                                () -> renderTextBitmap()), callback)
                        .subscribe(callback::accept,
                                throwable -> callback.accept(null))
        );
    }

    /**
     * Lays the text out at the preview width in black at the chosen text size converted from
     * points to pixels, with anti-aliasing off. The bitmap is as tall as the text, except on A4 or
     * LTR where it takes the preview height, so text running past that height is cut off at the
     * bottom.
     */
    private Bitmap renderTextBitmap() throws Exception {
        String text = ocrResultViewModel.getCurrentText();
        int textSize = getTextSizeValue();
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(TypefaceManager.getTypeface());
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(false);
        textPaint.setTextSize(ptToPixel(textSize));
        int srcWidth = getPreviewWidth();
        int renderWidth = srcWidth;
        // 创建 StaticLayout
        StaticLayout textLayout = StaticLayout.Builder
                .obtain(text, 0, text.length(), textPaint, renderWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();

        Paper currentPaper = getCurrentPaper();
        int textHeight = textLayout.getHeight();
        int bitmapHeight = textHeight;
        // A4 and LTR paper use the full preview height instead of the text height
        if (currentPaper.paperSize.name.equals("A4")
                || currentPaper.paperSize.name.equals("LTR")) {
            bitmapHeight = getPreviewHeight();
        }
        // 创建目标图片
        Bitmap bitmap = Bitmap.createBitmap(renderWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // A new ARGB bitmap starts transparent, so it is filled with white before the text is
        // drawn.
        bitmap.eraseColor(Color.WHITE);

        // 绘制文本
        Canvas canvas = new Canvas(bitmap);
        textLayout.draw(canvas);
        return bitmap;
    }

    public void setOcrResultViewModel(WideMellaTorOcrResultViewModel ocrResultViewModel) {
        this.ocrResultViewModel = ocrResultViewModel;
    }
}
