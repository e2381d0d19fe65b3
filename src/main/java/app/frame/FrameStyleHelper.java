/*
 * Sets a Paint's stroke width and path effect from a table frame style, with every length given in
 * dp, multiplied by a scale factor and converted to pixels. applyFrameStyle is the unscaled form
 * and passes a factor of 1.
 */
package app.frame;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.landarix.lw.model.entity.element.LWTableElement;
import com.landarix.yxslib.util.SystemBarUtils;

public class FrameStyleHelper {
    public static void applyFrameStyle(LWTableElement.FrameStyle frameStyle, Paint paint) {
        applyFrameStyleScaled(frameStyle, paint, 1.0f);
    }

    /**
     * NORMAL and BOLD clear any earlier path effect so that a dash from a previous style does not
     * carry over. DASHED and DOTTED use equal on and off lengths. For example, f = 2 gives DASHED
     * a 2 dp stroke with 6 dp dashes and gaps. Any other style returns and leaves the paint
     * unchanged.
     */
    public static void applyFrameStyleScaled(LWTableElement.FrameStyle frameStyle, Paint paint, float f) {
        switch (frameStyle) {
            case NORMAL:
                paint.setStrokeWidth(SystemBarUtils.dpToPxFloat(1.0f * f));
                paint.setPathEffect(null);
                return;
            case BOLD:
                paint.setStrokeWidth(SystemBarUtils.dpToPxFloat(1.5f * f));
                paint.setPathEffect(null);
                return;
            case DASHED:
                paint.setStrokeWidth(SystemBarUtils.dpToPxFloat(1.0f * f));
                float dashLength = SystemBarUtils.dpToPxFloat(f * 3.0f);
                paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0.0f));
                return;
            case DOTTED:
                float dotDp = f * 1.0f;
                paint.setStrokeWidth(SystemBarUtils.dpToPxFloat(dotDp));
                float dotLength = SystemBarUtils.dpToPxFloat(dotDp);
                paint.setPathEffect(new DashPathEffect(new float[]{dotLength, dotLength}, 0.0f));
                return;
            default:
                return;
        }
    }
}
