/*
 * Supports the size-entry step for a large image. It formats lengths in millimetres or inches and
 * rejects a width or height below 26 or above four times the paper size from getPaperSize. It also
 * flags sizes more than ten times the pixel size of the loaded preview bitmap. The unit choice is
 * read from preferences when the object is built and saved through ImageConfig when changed.
 * loadPreview must run first, or isTooLarge always returns false.
 */
package com.landarix.image.cut.vm;

import android.graphics.Bitmap;
import android.util.Size;
import android.util.SizeF;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.util.LengthUtils;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.printsdk.constant.Paper;

import app.printer2.PrintImageUtils;

import app.printer3.PrinterManager;

import app.image.config.ImageConfig;

import paper.policy.PaperManager;

import printer3.BasePrinter;

public class LargeImageSetSizeViewModel extends BaseViewModel {

    public LargeImageSetSizeViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public static final int MAX_SCALE = 4;
    public static final int MIN_EDIT_SIZE = 26;
    public boolean unitIsMm = SpUtils.getBoolean("Image", "unitIsMM", true);
    public Bitmap previewBitmap;

    public String formatSize(float size) {
        // The input is taken as millimetres. Inch mode divides by 25.4, e.g. 50.8 becomes 2; mm
        // mode rounds to a whole number, e.g. 25.6 becomes 26, before formatting.
        if (!isUnitMm()) {
            float paperDpi = 25.4f;
            size = size / paperDpi;
        } else {
            size = Math.round(size);
        }
        return LengthUtils.formatNumber(size);
    }

    /**
     * 缩放比例
     */
    public float getScale() {
        BasePrinter basePrinter = PrinterManager.getCurrentPrinter();
        // isTooLarge divides by this value to turn the entered size into pixels.
        return basePrinter.getDpi();
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public SizeF getPaperSize() {
        Paper paper = PaperManager.getSelectedPaper();
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        Size paperSize = printer.getPaperSize(paper);
        float dpi = printer.getDpi();
        // Both paper dimensions are multiplied by the printer's dpi; the result sets the upper
        // limits in isSizeOutOfRange.
        return new SizeF(paperSize.getWidth() * dpi, paperSize.getHeight() * dpi);
    }

    public boolean isUnitMm() {
        return unitIsMm;
    }

    public boolean isSizeOutOfRange(float width, float height) {
        SizeF paperWidthSizePx = getPaperSize();
        float maxSize = paperWidthSizePx.getWidth() * MAX_SCALE;
        float maxHeight = paperWidthSizePx.getHeight() * MAX_SCALE;
        // A value equal to the rounded inch form of a limit is swapped for the exact limit.
        // Multiplying the rounded inches back by 25.4 can land just outside the range and reject a
        // boundary value the user was shown. Any other inch value is simply converted to mm.
        if (!isUnitMm()) {
            if (width == LengthUtils.mmToInchRounded(MIN_EDIT_SIZE, 2)) {
                width = MIN_EDIT_SIZE;
            } else if (width == LengthUtils.mmToInchRounded(maxSize, 2)) {
                width = maxSize;
            } else {
                width = width * 25.4f;
            }
            if (height == LengthUtils.mmToInchRounded(MIN_EDIT_SIZE, 2)) {
                height = MIN_EDIT_SIZE;
            } else if (height == LengthUtils.mmToInchRounded(maxHeight, 2)) {
                height = maxHeight;
            } else {
                height = height * 25.4f;
            }
        }
        return width < MIN_EDIT_SIZE || height < MIN_EDIT_SIZE || width > maxSize || height > maxHeight;
    }

    public boolean isTooLarge(float width, float height) {
        if (previewBitmap == null) {
            return false;
        }
        // Both units end in mm divided by the printer dpi; a side beyond ten times the preview
        // bitmap's matching side counts as too large.
        int widthPx;
        int heightPx;
        if (isUnitMm()) {
            widthPx = (int) (width / getScale());
            heightPx = (int) (height / getScale());
        } else {
            widthPx = (int) ((width * 25.4f) / getScale());
            heightPx = (int) ((height * 25.4f) / getScale());
        }
        return widthPx > (previewBitmap.getWidth() * 10) || heightPx > (previewBitmap.getHeight() * 10);
    }

    public void setUnitMm(boolean isUnitMm) {
        this.unitIsMm = isUnitMm;
        // The new unit is also saved, so later screens that read the same preference key pick it
        // up.
        ImageConfig.setValue("unitIsMM", isUnitMm);
    }

    public void loadPreview(String imageUrl) {
        previewBitmap = PrintImageUtils.loadForPrint(imageUrl);
    }
}
