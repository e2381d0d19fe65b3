/*
 * Draws a ruler strip into a bitmap whose height grows with the requested length h. Every size is
 * a fixed figure divided by getDensityScale(), so one unit of h spans 1/densityScale pixels.
 * printRuler renders on a Single wired to the owner through LifecycleOwnerBinder and delivers the
 * bitmap to the callback, with errors sent to a SilentErrorAction. getPrintData here sets only the
 * mileage type.
 */
package com.landarix.toolbox.vm;

import app.util.rx.LifecycleOwnerBinder;
import app.util.rx.BitmapCanvasFactory;

import toolbox.R;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;

import app.rx.consumer.SilentErrorAction;
import app.core.AppContext;

public class RulerPrintViewModel extends BitmapPrintViewModel {

    public static final String MILEAGE_TYPE = "Phomemo_paper";

    public RulerPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();

        printData.mileageType = MILEAGE_TYPE;

        return printData;
    }

    @Override
    public String getModuleCode() {
        return "tape_rule";
    }

    @Override
    public String getFunctionName() {
        return "ac_ruler_print";
    }

    @Override
    public String getEventName() {
        return "ac_ruler_printComplete";
    }

    public void printRuler(LifecycleOwner owner, float h, Consumer<Bitmap> callback) {
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> renderRuler(this, h)), callback)
                .subscribe(bitmap -> callback.accept(bitmap), new SilentErrorAction(callback));
    }

    public static Bitmap renderRuler(RulerPrintViewModel self, float h) {
        return self.createRulerBitmap(h);
    }

    public static void onRulerError(Consumer<Bitmap> callback, Throwable error) {
        callback.accept(null);
    }

    public final Bitmap createRulerBitmap(float h) {
        int canvasWidth = getPreviewWidth();
        float densityScale = getDensityScale();
        float rulerTopHeight = 23.0f / densityScale;
        float rulerTopRadius = rulerTopHeight / 2.0f;
        float holeRadius = 1.0f / densityScale;
        float middle = rulerTopRadius + holeRadius;
        float ruleBottomPadding = 2.5f / densityScale;
        // From top to bottom: a rounded head of height middle, padding, ticks one unit apart over
        // h, and padding again. With densityScale 1 and h 100 this is 5 + 100 + 12.5 = 117.5, cast
        // down to 117 rows.
        float canvasHeight = ruleBottomPadding * 2.0f + h / densityScale + middle;

        float rulerStrokeWidth = 0.35f / densityScale;
        float rulerStrokeRadius = rulerStrokeWidth / 2.0f;

        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, (int) canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, 0xFFFFFFFF, bitmap);

        // The ruler is drawn along the right edge of the canvas.
        canvas.translate(canvasWidth - rulerTopHeight, 0);

        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(rulerStrokeWidth);
        paint.setAntiAlias(false);

        Paint textPaint = new Paint();
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(3.5f / densityScale);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(false);

        // Head of the ruler: outer ring, hanging hole and logo, clipped to the upper half circle.
        canvas.save();
        // The clip ends at middle, the ring's radius plus the hole radius, which is the line where
        // the body rectangle below begins.
        canvas.clipRect(0, 0, rulerTopHeight, middle);
        canvas.drawCircle(rulerTopRadius, rulerTopRadius, (rulerTopHeight - rulerStrokeWidth) / 2, paint);
        canvas.drawCircle(rulerTopRadius, 3.0f / densityScale, holeRadius, paint);
        Bitmap logo = BitmapFactory.decodeResource(AppContext.appContext.getResources(), R.drawable.ruler_logo);
        float lw = 8.0f / densityScale;
        // Logo height keeps the image's aspect ratio at a width of 8 scaled units, e.g. a 40 by 20
        // logo is drawn 8 by 4.
        float lh = logo.getHeight() * lw / logo.getWidth();
        float lx = (rulerTopHeight - lw) / 2;
        float ly = 5.0f / densityScale;
        canvas.drawBitmap(logo, null, new RectF(lx, ly, lw + lx, lh + ly), null);
        canvas.restore();

        float rulerRight = rulerTopHeight - rulerStrokeRadius;
        // Stroke-radius insets keep the outline's half-width strokes inside the canvas.
        canvas.drawRect(rulerStrokeRadius, middle - rulerStrokeRadius, rulerRight, canvasHeight - rulerStrokeRadius, paint);
        float textOffset = rulerTopHeight - 11.5f / densityScale;
        float midLineOffset = rulerTopHeight - 9.0f / densityScale;
        float shortLineOffset = rulerTopHeight - 4.5f / densityScale;
        // For non-negative h this draws ticks 0 through floor(h). Every 10th is longest and
        // labelled with i / 10, every 5th is medium, and the rest are short.
        for (int i = 0; i <= h; ++i) {
            float y = i / densityScale + (middle + ruleBottomPadding);
            float offset;
            if (i % 10 == 0) {
                String text = String.valueOf(i / 10);
                float tw = textPaint.measureText(text);
                // With Align.CENTER the x is the label's center, so subtracting half its width and
                // holeRadius puts the label just left of where the long tick starts.
                float tx = textOffset - tw / 2 - holeRadius;
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // Subtracting the mean of the top and bottom font metrics centers the digits
                // vertically on the tick's y.
                float ty = y - (fontMetrics.top + fontMetrics.bottom) / 2;
                canvas.drawText(text, tx, ty, textPaint);
                offset = textOffset;
            } else if (i % 5 == 0) {
                offset = midLineOffset;
            } else {
                offset = shortLineOffset;
            }
            // Each tick ends at the body's right side, so a smaller offset gives a longer line:
            // 11.5, 9 and 4.5 scaled units, less the stroke insets.
            canvas.drawLine(offset + rulerStrokeRadius, y, rulerRight, y, paint);
        }

        return bitmap;
    }
}
