/*
 * Renders a text string into a tall bitmap for banner printing, laying its characters one after
 * another down the length of the strip. printBanner runs the rendering inside a Single composed
 * with a lifecycle transformer for the activity, and hands the bitmap to the callback, with errors
 * going to a SilentErrorConsumer built on that same callback. getPrintData packages the current
 * preview with this class's image and mileage type strings.
 */
package com.landarix.toolbox.vm;

import app.rx.consumer.SilentErrorConsumer;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.toolbox.view.widget.BannerTextView;

import app.rx.lifecycle.LifecycleObservables;

public class BannerPrintViewModel extends BitmapPrintViewModel {

    public static final String IMAGE_TYPE = "streamer";
    public static final String MILEAGE_TYPE = "Phomemo_streamer";

    public BannerPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();

        printData.imageType = IMAGE_TYPE;
        printData.printBitmap = getPreview();
        printData.mileageType = MILEAGE_TYPE;

        return printData;
    }

    @Override
    public String getModuleCode() {
        return "print_banner";
    }

    @Override
    public String getFunctionName() {
        return "ac_banner_print";
    }

    @Override
    public String getEventName() {
        return "ac_banner_printComplete";
    }

    public void printBanner(ComponentActivity owner, String text, int orientation, Consumer<Bitmap> callback) {
        Single.fromCallable(() -> renderBanner(this, text, owner, orientation))
                .compose(LifecycleObservables.bindUntilDestroySingle(owner))
                .subscribe(callback::accept, new SilentErrorConsumer(callback));
    }

    public static Bitmap renderBanner(BannerPrintViewModel self, String text, ComponentActivity owner, int orientation) {
        return self.createBannerBitmap(text, owner, orientation);
    }

    public static void onBannerError(Consumer<Bitmap> callback, Throwable error) {
        callback.accept(null);
    }

    /**
     * Works in two passes over one reused BannerTextView: the first measures every character to
     * size the bitmap, the second draws them. Empty text gives a height of 0, which
     * Bitmap.createBitmap rejects with an IllegalArgumentException.
     */
    public final Bitmap createBannerBitmap(String text, ComponentActivity owner, int orientation) {
        char[] chars = text.toCharArray();
        int canvasWidth = getPreviewWidth();

        BannerTextView view = new BannerTextView(owner);
        view.setOrientation(orientation);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(canvasWidth, View.MeasureSpec.EXACTLY);
        float[] charWidthArray = new float[chars.length];
        int canvasHeight = 0;
        // The banner runs lengthwise: each character's measured width adds to the bitmap height.
        for (int i = 0; i < chars.length; ++i) {
            view.setText(chars[i]);
            // Width is left unconstrained so the view reports each character's natural width,
            // while height is fixed to the bitmap width, across the strip.
            view.measure(View.MeasureSpec.UNSPECIFIED, widthSpec);
            float w = view.getMeasuredWidth();
            charWidthArray[i] = w;
            canvasHeight += w;
        }

        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(bitmap);
        // Rotating 90 degrees and then shifting by -canvasWidth maps the view's x axis onto the
        // bitmap's y axis, so text reads top to bottom with its top edge against the bitmap's
        // right side.
        canvas.rotate(90);
        canvas.translate(0, -canvasWidth);

        for (int i = 0; i < chars.length; ++i) {
            view.setText(chars[i]);
            // Re-measuring after setText lays the view out for this character. Example: widths 40,
            // 52 and 40 give a bitmap 132 tall, with characters drawn at offsets 0, 40 and 92.
            view.measure(View.MeasureSpec.UNSPECIFIED, widthSpec);
            view.draw(canvas);
            canvas.translate(charWidthArray[i], 0);
        }

        return bitmap;
    }
}
