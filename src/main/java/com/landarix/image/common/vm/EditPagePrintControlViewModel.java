/*
 * Draws free-positioned image items onto one new white ARGB bitmap of the print size, which
 * subclasses of this abstract print view model inherit. For each item that has an adjusted bitmap,
 * the image is resized to a size proportional to the print width. It is then flipped as requested
 * and rotated by an angle snapped to a right angle when close to one. Finally it is translated so
 * the center of its transformed bounding box lands on the item's center multiplied by ratio. Items
 * are painted in list order, so later items cover earlier ones.
 */
package com.landarix.image.common.vm;

import app.util.rx.BitmapCanvasFactory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.printer.print.vm.PagePrintViewModel;

import java.util.List;

public abstract class EditPagePrintControlViewModel extends PagePrintViewModel {

    public EditPagePrintControlViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public Bitmap renderFreeItems(List<FreeItem> items, int printWidth, int printHeight, final float ratio) {
        Bitmap bitmap = Bitmap.createBitmap(printWidth, printHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = BitmapCanvasFactory.clearAndCreateCanvas(bitmap, Color.WHITE, bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        for (FreeItem item : items) {
            Bitmap bm = item.image.adjustBitmap;
            // Items without an adjusted bitmap are skipped, leaving the white background in their
            // area.
            if (bm == null) continue;

            Matrix scaleMatrix = new Matrix();
            float expectWidth = item.width * (float) printWidth;
            float expectHeight = item.height * (float) printWidth;
            scaleMatrix.setScale(expectWidth / bm.getWidth(), expectHeight / bm.getHeight());
            Bitmap scaledImage = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), scaleMatrix, true);

            Matrix flipMatrix = new Matrix();
            if (item.rotate.isFlipX) flipMatrix.postScale(-1f, 1f);
            if (item.rotate.isFlipY) flipMatrix.postScale(1f, -1f);

            // Snap the rotation to the nearest right angle when it is within 4 degrees of it
            float reversedAngle = item.rotate.degree;
            float mod = reversedAngle % 90F;
            // Java's % keeps the sign of the dividend, so a negative angle gives a negative
            // remainder; adding 90 moves it into [0, 90). For example, -2 gives -2, then 88, which
            // is at least 86, so 2 is added and the angle becomes 0; 93 gives 3, so the angle
            // becomes 90.
            if (mod < 0F) mod += 90F;
            if (mod <= 4F) reversedAngle -= mod;
            else if (mod >= 86F) reversedAngle += 90F - mod;
            // The flips are applied to the image first and the rotation after, both about the
            // origin.
            flipMatrix.postRotate(reversedAngle);

            RectF bound = new RectF(0F, 0F, scaledImage.getWidth(), scaledImage.getHeight());
            // mapRect turns the rectangle into the axis-aligned box of the flipped and rotated
            // image, whose center may be negative; translating by target minus that center places
            // the image's middle exactly on the scaled item center.
            flipMatrix.mapRect(bound);
            float boundCenterX = bound.centerX();
            float boundCenterY = bound.centerY();
            flipMatrix.postTranslate(
                    item.actualCenterX * ratio - boundCenterX,
                    item.actualCenterY * ratio - boundCenterY);

            canvas.drawBitmap(scaledImage, flipMatrix, paint);
        }

        return bitmap;
    }
}
