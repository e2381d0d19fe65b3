/*
 * Shows an ImageElement's bitmap inside a BitmapView child and renders a print-sized bitmap from
 * the same element. Display and print both run the original bitmap through
 * BitmapOps.applyFilterForEdit with the element's filter, brightness and contrast. updateContent
 * must run again whenever the element changes.
 */
package com.landarix.note.view.widget;

import app.panel.BitmapOps;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.ViewGroup;

import com.landarix.basicres.view.widget.BitmapView;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.SystemBarUtils;

import app.printer2.PrintImageUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

@SuppressLint("ViewConstructor")
public class ImageElementView extends NoteElementView {

    public final BitmapView bvImage;

    public ImageElementView(@NonNull Context context,
                            int width,
                            ImageElement e) {
        super(context, width, e);

        bvImage = new BitmapView(context);
        bvImage.setScaleType(1);
        int dp = SystemBarUtils.dpToPx(0.5F);
        bvImage.setPadding(dp, dp, dp, dp);
        // The image fills the parent's width (-1 is MATCH_PARENT) and takes the height it needs
        // (-2 is WRAP_CONTENT).
        addView(bvImage, new ViewGroup.LayoutParams(-1, -2));

        updateContent(true);
    }


    //region extra view operations

    @Override
    public Bitmap createPrintBitmap(int printWidth) {
        ImageElement e = (ImageElement) element;
        if (e.oriBitmap == null) {
            return null;
        }

        GPUImageFilter gpuFilter = e.gpuFilter;
        int brightness = e.brightness;
        int contrast = e.contrast;
        int filterId = e.filterId;
        // Clearing the id here keeps applyFilterForEdit from applying that effect before the
        // resize.
        if (filterId == 104) {
            // the draft effect is applied after resizing instead
            filterId = 0;
        }
        Bitmap bitmap = BitmapOps.applyFilterForEdit(e.oriBitmap,
                gpuFilter,
                brightness,
                contrast,
                -1,
                filterId);

        // The print size is the on-screen size scaled by printWidth over the parent's width, so
        // this needs a laid-out ViewGroup parent. For example, with a parent 1000 wide, an image
        // 500 by 300 and printWidth 384, the output is 192 by 115.
        float fullWidth = ((ViewGroup) getParent()).getWidth();
        float widthRatio = (null == e.width ? bvImage.getWidth() / fullWidth : e.width) * printWidth;
        float heightRatio = printWidth / fullWidth * bvImage.getHeight();
        bitmap = PrintImageUtils.resizeImage(bitmap, (int) widthRatio,(int) heightRatio);
        // This checks the element's own filterId, because the local copy was cleared above.
        if (e.filterId == 104) {
            // handle draft effect after resizing
            bitmap = XNvUtil.draftPrint(bitmap, 0.6);
        }
        return bitmap;
    }


    public BitmapView getBvImage() {
        return bvImage;
    }

    @Override
    public Pair<Integer, Integer> getContentWH() {
        // Returns (0, 0) when the child view is absent.
        return bvImage != null ? new Pair<>(bvImage.getWidth(), bvImage.getHeight()) : new Pair<>(0, 0);
    }

    //endregion


    //region NoteElementView implementation

    @Override
    public void updateContent(boolean init) {
        ImageElement e = (ImageElement) this.element;

        Bitmap oldBitmap1 = bvImage.getBitmap();
        // Flipping uses negative scale on the child, while rotation turns this whole view.
        bvImage.setBitmap(e.oriBitmap);
        bvImage.setScaleX(e.isFlipX ? -1 : 1);
        bvImage.setScaleY(e.isFlipY ? -1 : 1);
        setRotation(e.degree);
        Bitmap nb1 = BitmapOps.applyFilterForEdit(e.oriBitmap, e.gpuFilter, e.brightness, e.contrast, -1, e.filterId);
        bvImage.setBitmap(nb1);
        // The replaced bitmap is recycled only if it is not the element's original, which is still
        // needed for later filtering and printing.
        if (oldBitmap1 != null && oldBitmap1 != e.oriBitmap) {
            oldBitmap1.recycle();
        }

    }

    //endregion

}
