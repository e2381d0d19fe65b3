/*
 * Turns a community post's images into one tall bitmap for printing and reports print events.
 * Callers pass the content id and materials to setContent first. ensureBitmapsLoaded then fills
 * bitmaps from the materials' URLs, and printBitmap composes them through a Single bound to the
 * lifecycle owner. onPrintStarted sends a thickness event and records the print with the material
 * ids and the current printer model, ignoring both the result and any error.
 */
package com.landarix.community.vm;

import content2.MaterialClickRepository;

import app.image.ImageLoader;
import app.util.rx.BitmapCanvasFactory;
import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.activity.ComponentActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.community.model.entity.ContentMaterial;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import printer.sdk.PrinterPreferences;

public class CommunityPrintViewModel extends BitmapPrintViewModel {

    public static final String MILEAGE_TYPE = "Phomemo_official_community";

    public final MaterialClickRepository api = new MaterialClickRepository();

    public String contentId;
    public List<ContentMaterial> materials;
    public List<Bitmap> bitmaps;

    public CommunityPrintViewModel(SavedStateHandle state) {
        super(state);
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        // Only the mileage type is set; every other field stays as a new PrintData leaves it.
        printData.mileageType = "Phomemo_official_community";
        return printData;
    }

    @Override
    public String getFunctionName() {
        return "ac_Community_print";
    }

    @Override
    public String getEventName() {
        return "ac_Community_printComplete";
    }

    @Override
    public void onPrintStarted() {
        reportThicknessEvent();

        List<String> materialIds = materials.stream().map(material -> material.id).collect(Collectors.toList());
        String model = PrinterPreferences.getCurrentModel();
        // Fire-and-forget: the empty handlers swallow errors, so a failed record does not reach
        // the print flow.
        api.recordPhotoPrint(contentId, materialIds, model)
                .subscribe(() -> {}, e -> {});
    }

    public void setContent(String contentId, List<ContentMaterial> materials) {
        this.contentId = contentId;
        this.materials = materials;
    }

    public void ensureBitmapsLoaded(ComponentActivity activity, Consumer<Boolean> callback) {
        // Bitmaps load once and are reused, and later calls report success at once. A null result
        // leaves bitmaps null, so the next call tries again.
        if (bitmaps == null) {
            List<String> urls = materials.stream().map(material -> material.url).collect(Collectors.toList());
            ImageLoader.loadAllBitmaps(activity, urls, r -> {
                bitmaps = r;
                // Success means the loader returned a list rather than null.
                callback.accept(r != null);
            });
        } else {
            callback.accept(true);
        }
    }

    public void printBitmap(LifecycleOwner owner, Consumer<Bitmap> callback) {
        // fromCallable defers composing until subscription, and the binder ties that subscription
        // to the owner.
        Single<Bitmap> task = Single.fromCallable(this::composeBitmap);
        LifecycleOwnerBinder.bindLifecycleOwner(owner, task, callback)
                .subscribe(r -> callback.accept(r));
    }

    // Stacks the bitmaps vertically, scaled to the print width, separated by dashed lines.
    private Bitmap composeBitmap() throws Exception {
        // Each gap size is a fixed amount divided by the density scale. For example, a scale of
        // 0.125 gives spacingY 16, lineWidth 2.4, lineXPadding 12 and dashWidth 8.
        float scale = getDensityScale();
        float spacingY = 2 / scale;
        float lineWidth = 0.3f / scale;
        float lineXPadding = 1.5f / scale;
        float dashWidth = 1 / scale;

        int numOfImgs = bitmaps.size();
        int width = getPreviewWidth();
        float totalHeight = 0;
        List<Float> newHeights = new ArrayList<>(numOfImgs);
        List<Float> scales = new ArrayList<>(numOfImgs);
        for (int i = 0; i < numOfImgs; ++i) {
            Bitmap bm = bitmaps.get(i);
            // Each image is scaled to the full print width. For example, width 384 and a 768×1000
            // bitmap give p = 0.5 and a height of 500.
            float p = (float) width / bm.getWidth();
            Float newHeight = bm.getHeight() * p;
            scales.add(p);
            newHeights.add(newHeight);
            totalHeight += newHeight;
        }

        int numOfGaps = numOfImgs - 1;
        // Each of the gaps between images adds spacing above and below the separator plus its
        // stroke width, so a single image adds no gap height.
        totalHeight += (lineWidth + spacingY * 2) * numOfGaps;

        Paint linePaint = new Paint();
        linePaint.setAntiAlias(false);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashWidth}, 0));

        // The height is rounded up so the fractional total fits inside the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, (int) Math.ceil(totalHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, Color.WHITE, bitmap);
        for (int i = 0; i < numOfImgs; ++i) {
            float p = scales.get(i);
            // save and restore keep the scale to this one drawBitmap, so the translations below
            // stay in unscaled pixels.
            canvas.save();
            canvas.scale(p, p);
            canvas.drawBitmap(bitmaps.get(i), 0, 0, null);
            canvas.restore();

            if (i < numOfGaps) {
                // The origin moves past the image, then down half a gap to the separator's centre.
                // The dashed line is drawn inset by lineXPadding on each side, then the second
                // half-gap is added, so each gap advances 2·spacingY + lineWidth, matching the
                // height counted above.
                canvas.translate(0, newHeights.get(i));
                canvas.translate(0, spacingY + lineWidth / 2);
                canvas.drawLine(lineXPadding, 0, width - lineXPadding, 0, linePaint);
                canvas.translate(0, spacingY + lineWidth / 2);
            }
        }
        return bitmap;
    }

}
