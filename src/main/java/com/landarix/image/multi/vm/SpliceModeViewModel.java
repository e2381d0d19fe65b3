/*
 * Holds the splice mode state, where every image of the multi-image editor is rendered with its
 * rotation and wrapped as a SpliceItem, then stacked top to bottom into one bitmap at the print
 * preview width. attach must run before any lookup or render, since it fills items from the images
 * and from the rotates list kept by the base class, matched by index.
 */
package com.landarix.image.multi.vm;

import app.util.rx.LifecycleOwnerBinder;

import app.util.rx.BitmapCanvasFactory;

import io.reactivex.rxjava3.core.Single;

import android.annotation.SuppressLint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.multi.model.entity.SpliceItem;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printer.print.vm.PrintViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Items stay in image order; the index passed to each SpliceItem is its position in that order.
 */
public class SpliceModeViewModel extends EditModeViewModel {
    public final List<SpliceItem> items = new ArrayList<>();

    public SpliceModeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public void attach(MultiImageEditViewModel multiImageEditViewModel, PrintViewModel<?> printViewModel) {
        super.attach(multiImageEditViewModel, printViewModel);
        List<Image> images = multiImageEditViewModel.getImages();
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            Rotate rotate = rotates.get(i);
            Bitmap bitmap = multiImageEditViewModel.renderRotated(image, rotate);
            SpliceItem item = new SpliceItem(i, image, rotate, bitmap);
            items.add(item);
        }
    }

    public List<SpliceItem> getItems() {
        return items;
    }

    /**
     * Matches by reference, not equals, so only the same Image instance is found; returns null
     * when no item holds it.
     */
    public SpliceItem findItemByImage(Image image) {
        return items.stream()
                .filter(item -> image == item.image)
                .findFirst()
                .orElse(null);
    }

    /**
     * Matches the Rotate instance by reference, so a rotation that is merely equal does not match;
     * returns null when nothing matches.
     */
    public SpliceItem findItemByRotate(Rotate rotate) {
        return items.stream()
                .filter(item -> rotate == item.rotate)
                .findFirst()
                .orElse(null);
    }

    /**
     * The Single returned by subscribe is not kept, which is why the CheckResult lint is
     * suppressed; createBitmap runs when the Single is subscribed.
     */
    @SuppressLint("CheckResult")
    public void renderBitmapAsync(LifecycleOwner lifecycleOwner, Consumer<Bitmap> callback) {
        Single<Bitmap> single = Single.fromCallable(this::createBitmap);
        LifecycleOwnerBinder
                .bindLifecycleOwner(lifecycleOwner, single, callback)
                .subscribe(callback::accept);
    }

    /**
     * Each kept bitmap is scaled to the preview width; for example, a width of 384 and a 768x1000
     * bitmap give a ratio of 0.5 and a block 500 pixels tall.
     */
    private Bitmap createBitmap() throws Exception {
        int width = printViewModel.getPreviewSize().getWidth();

        // The first and the last item are left out of the spliced bitmap
        int bitmapTotalHeight = 0;
        float[] ratios = new float[items.size() - 2];
        Bitmap[] bitmaps = new Bitmap[ratios.length];
        for (int i = 1; i < items.size() - 1; i++) {
            SpliceItem item = items.get(i);
            // Falls back to the image's filterBitmap when no rotated render was stored for the
            // item.
            Bitmap bitmap = null != item.bitmap ? item.bitmap : item.image.filterBitmap;
            float ratio = width * 1f / bitmap.getWidth();
            int h = (int) (bitmap.getHeight() * ratio);

            int j = i - 1;
            ratios[j] = ratio;
            bitmaps[j] = bitmap;
            bitmapTotalHeight += h;
        }

        // RGB_565 has no alpha, so the canvas is cleared to white before the blocks are drawn.
        Bitmap bitmap = Bitmap.createBitmap(width, bitmapTotalHeight, Bitmap.Config.RGB_565);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, Color.WHITE, bitmap);

        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap blockBitmap = bitmaps[i];
            float ratio = ratios[i];

            // save and restore undo only the scale; the translate below stays on the canvas, so
            // each block starts where the previous one ended.
            canvas.save();
            canvas.scale(ratio, ratio);
            canvas.drawBitmap(blockBitmap, 0, 0, null);
            canvas.restore();

            canvas.translate(0, blockBitmap.getHeight() * ratio);
        }

        return bitmap;
    }

    /**
     * Passes the selection to the shared editor model so the other modes see it.
     */
    public void select(Image image, Rotate rotate) {
        multiImageEditViewModel.selectImage(image, rotate);
    }
}
