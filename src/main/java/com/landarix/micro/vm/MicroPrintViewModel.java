/*
 * Renders text into a bitmap for printing by passing it through XNvUtil.charPrintGray, and hands
 * the preview to the print flow. renderTextAsync runs renderText in a Single and gives the
 * callback the bitmap, or null on failure. getPrintData wraps the preview with the two fixed type
 * tags, and the three overrides supply fixed keys to BitmapPrintViewModel.
 */
package com.landarix.micro.vm;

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

import app.util.rx.LifecycleOwnerBinder;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.util.XNvUtil;

import android.annotation.SuppressLint;

import typeface.TypefaceManager;

public class MicroPrintViewModel extends BitmapPrintViewModel {

    public static final String IMAGE_TYPE = "fine_print";
    public static final String MILEAGE_TYPE = "Phomemo_play_fine_print";

    @Override
    public String getFunctionName() {
        return "ac_smallWord_print";
    }

    @Override
    public String getEventName() {
        return "ac_smallWord_printComplete";
    }

    @Override
    public String getModuleCode() {
        return "print_fine_print";
    }

    public MicroPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @SuppressLint("CheckResult")
    public void renderTextAsync(LifecycleOwner lifecycleOwner, String text, Consumer<Bitmap> acc) {
        // fromCallable sends any exception from renderText, such as one from a null text, to the
        // error branch.
        Single<Bitmap> s = Single.fromCallable(() -> renderText(this, text));
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, s, acc)
                .subscribe(
                        bitmap -> acc.accept(bitmap),
                        error -> clearOnError(acc, error));
    }

    /**
     * Text is fixed at 6 pt and wraps at the preview width. The bitmap is as tall as the wrapped
     * layout, so longer text gives a taller image.
     */
    private static Bitmap renderText(MicroPrintViewModel viewModel, String text) {
        TextPaint paint = new TextPaint();
        paint.setTypeface(TypefaceManager.getTypeface());
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTextSize(viewModel.ptToPixel(6));

        int width = viewModel.getPreviewWidth();
        // Include-pad is off, so the height has no extra font padding above the first line or
        // below the last.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();

        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight(), Bitmap.Config.ARGB_8888);
        // A new ARGB bitmap starts transparent, so it is filled white before the black text is
        // drawn and passed to charPrintGray.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);

        return XNvUtil.charPrintGray(bitmap);
    }

    private static void clearOnError(Consumer<Bitmap> acc, Throwable error) {
        acc.accept(null);
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.imageType = IMAGE_TYPE;
        data.printBitmap = getPreview();
        data.mileageType = MILEAGE_TYPE;
        return data;
    }
}
