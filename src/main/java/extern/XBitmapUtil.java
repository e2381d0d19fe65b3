package extern;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.landarix.printsdk.util.XNvUtil;

/**
 * The old printer SDK's image steps, on the current printer SDK's image routines ({@link XNvUtil}).
 */
public class XBitmapUtil {

    /** The bitmap scaled to {@code width} (kept as it is for 0) and dithered to black and white. */
    public static Bitmap dithering(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return null;
        }
        Bitmap sized = width > 0 && bitmap.getWidth() != width ? XNvUtil.resizeWidth(bitmap, width) : bitmap;
        return XNvUtil.dither(sized, 2, false);
    }

    /** The bitmap in grey levels, in {@code config}; the source is recycled when asked. */
    public static Bitmap grey(Bitmap bitmap, Bitmap.Config config, boolean recycle) {
        return XNvUtil.toGrey(bitmap, config, recycle);
    }

    /**
     * A paper ruler to print along the roll: {@code lengthMm} millimetres long at {@code dotMm} millimetres a dot,
     * with millimetre ticks from its right edge (longer every 5 and 10 mm, numbered in centimetres) and the logo
     * above the scale.
     */
    public static Bitmap getRuler(Bitmap logo, int lengthMm, float dotMm) {
        int dotsPerMm = Math.max(1, Math.round(1f / dotMm));
        int width = dotsPerMm * 12;
        int margin = dotsPerMm * 2;
        int logoHeight = 0;
        if (logo != null) {
            logoHeight = Math.round(logo.getHeight() * (width / 2f) / logo.getWidth());
        }
        int length = Math.round(lengthMm / dotMm);
        Bitmap ruler = Bitmap.createBitmap(width, length + logoHeight + 2 * margin, Bitmap.Config.ARGB_8888);
        ruler.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(ruler);
        if (logo != null) {
            canvas.drawBitmap(logo, null, new Rect(0, margin / 2, width / 2, margin / 2 + logoHeight), null);
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(Math.max(1, dotsPerMm / 5));
        paint.setTextSize(dotsPerMm * 3);
        int top = logoHeight + margin;
        canvas.drawLine(width - 1, top, width - 1, top + length, paint);
        for (int mm = 0; mm <= lengthMm; mm++) {
            float y = top + mm / dotMm;
            int tick = mm % 10 == 0 ? dotsPerMm * 6 : mm % 5 == 0 ? dotsPerMm * 4 : dotsPerMm * 2;
            canvas.drawLine(width - tick, y, width, y, paint);
            if (mm % 10 == 0) {
                canvas.drawText(String.valueOf(mm / 10), 0, y + paint.getTextSize() / 3, paint);
            }
        }
        return ruler;
    }

    /** Rows the writers send in one part (the parting of their GS v 0 blocks). */
    private static final int PART_ROWS = 255;

    /**
     * The bitmap on white with its height made up to whole parts of {@link #PART_ROWS} rows, as the writers send it
     * part by part; a bitmap of whole parts is returned as it is.
     */
    public static Bitmap slicing(Bitmap bitmap) {
        int parts = (bitmap.getHeight() + PART_ROWS - 1) / PART_ROWS;
        int height = Math.max(1, parts) * PART_ROWS;
        if (height == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap sliced = Bitmap.createBitmap(bitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
        sliced.eraseColor(Color.WHITE);
        new Canvas(sliced).drawBitmap(bitmap, 0, 0, null);
        return sliced;
    }
}
