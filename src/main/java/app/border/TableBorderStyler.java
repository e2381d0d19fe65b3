/*
 * Sets a Paint's stroke width and dash pattern for one of four table frame styles. Every dp length
 * is multiplied by the given scale before it is converted to pixels, and the unscaled entry point
 * uses a scale of 1.
 */
package app.border;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.landarix.note.model.entity.element.TableElement;
import com.landarix.yxslib.util.SystemBarUtils;

public class TableBorderStyler {
    public static void applyFrameStyle(TableElement.FrameStyle frameIndex, Paint paint) {
        applyFrameStyleScaled(frameIndex, paint, 1.0f);
    }

    public static void applyFrameStyleScaled(TableElement.FrameStyle frameIndex, Paint paint, float scale) {
        switch (frameIndex) {
            case BOLD:
                paint.setStrokeWidth(SystemBarUtils.dpToPxFloat(1.5f * scale));
                // The path effect is cleared because a reused Paint would otherwise keep the dash
                // from an earlier dotted or dashed call.
                paint.setPathEffect(null);
                break;
            case DOTTED:
                float dotWidth = 1.0f * scale;
                paint.setStrokeWidth(SystemBarUtils.dpToPxFloat(dotWidth));
                float dotPx = SystemBarUtils.dpToPxFloat(dotWidth);
                // Dash and gap both equal the stroke width; for example, scale 2 gives a 2dp line
                // drawn 2dp on and 2dp off.
                paint.setPathEffect(new DashPathEffect(new float[]{dotPx, dotPx}, 0.0f));
                break;
            case DASHED:
                paint.setStrokeWidth(SystemBarUtils.dpToPxFloat(1.0f * scale));
                float dashLen = SystemBarUtils.dpToPxFloat(3.0f * scale);
                // Example at scale 1: a 1dp stroke drawn as 3dp dashes with 3dp gaps.
                paint.setPathEffect(new DashPathEffect(new float[]{dashLen, dashLen}, 0.0f));
                break;
            case NORMAL:
                paint.setStrokeWidth(SystemBarUtils.dpToPxFloat(1.0f * scale));
                paint.setPathEffect(null);
                break;
        }
    }
}
