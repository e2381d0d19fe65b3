package app.kit;

import android.graphics.Bitmap;

import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Bitmap cropper for paper types
 * Adds borders to print content based on paper type, size, and print scale
 */
public final class PaperBitmapCropper {

    /**
     * Horizontal offset for tattoo paper (pixels at 100% scale)
     */
    public static final float CROP_OFFSET_X = 14f;

    /**
     * Vertical offset for tattoo paper (pixels at 100% scale)
     */
    public static final float CROP_OFFSET_Y = 6f;

    /**
     * Vertical offset for A5 tattoo paper (pixels at 100% scale)
     */
    public static final float CROP_HEIGHT = 20f;

    /**
     * Crop bitmap based on paper type, size, and print scale
     *
     * @param source original bitmap to crop
     * @param paper paper type configuration
     * @param scale print scale (1.0 = 100%, 0.5 = 50%, etc.)
     * @return cropped bitmap, or original if no crop needed
     */
    @NonNull
    public static Bitmap cropBitmapForPaper(@NonNull Bitmap source, @NonNull Paper paper, float scale) {
        // Validate scale
        if (scale <= 0) {
            // A zero or negative scale would divide by zero or give negative offsets, so the
            // bitmap is returned unchanged.
            return source;
        }

        // Only crop if paper needs cropping
        if (!needsTattooCrop(paper)) {
            return source;
        }

        // Calculate scaled offsets
        int offsetX = 0;
        int offsetY = 0;

        Paper.PaperSize paperSize = paper.paperSize;
        Paper.Type type = paper.paperType;

        // Offsets grow as the scale shrinks. At 0.5, the label gets floor(14 / 0.5) = 28 and
        // floor(6 / 0.5) = 12. A5 rounds instead of flooring, so at 0.3 it gets round(20 / 0.3) =
        // 67.
        if (paperSize == Paper.PaperSize.LABEL_80MM_X_133MM) {
            // Crop horizontal and vertical
            offsetX = (int)Math.floor(CROP_OFFSET_X / scale);
            offsetY = (int)Math.floor(CROP_OFFSET_Y / scale);

        }else if (paperSize == Paper.PaperSize.A5_148X210) {
            // Crop vertical only
            offsetY = Math.round(CROP_HEIGHT / scale);

        }
        else if (paperSize == Paper.PaperSize.SIZE_210
                && type == Paper.Type.TATTOO_ROLL) {
            // Tattoo roll: no border
        }

        // Return original if no offsets calculated
        if (offsetX == 0 && offsetY == 0) {
            // The tattoo roll branch sets no offsets, so it always returns here. needsTattooCrop
            // being true therefore does not imply a border.
            return source;
        }

        // Apply border crop using XNvUtil
        return XNvUtil.addBorder(source, offsetX, offsetY, 0, 0);
    }

    /**
     * Check if paper type needs tattoo cropping
     */
    public static boolean needsTattooCrop(@Nullable Paper paper) {
        // A null paper or size means no crop, so cropBitmapForPaper returns the source unchanged.
        if (paper == null || paper.paperSize == null) {
            return false;
        }

        Paper.PaperSize paperSize = paper.paperSize;
        Paper.Type type = paper.paperType;

        // Only these three size and type pairs count. The same sizes with any other type are not
        // cropped.
        if (paperSize == Paper.PaperSize.LABEL_80MM_X_133MM
                && type == Paper.Type.TATTOO) {
            return true;
        }

        if (paperSize == Paper.PaperSize.A5_148X210
                && type == Paper.Type.TATTOO) {
            return true;
        }

        // Tattoo roll: 210 size + TATTOO_ROLL type
        if (paperSize == Paper.PaperSize.SIZE_210
                && type == Paper.Type.TATTOO_ROLL) {
            return true;
        }


        return false;
    }
}
