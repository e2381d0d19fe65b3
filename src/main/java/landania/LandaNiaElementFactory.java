/*
 * Creates and positions the view for a tattoo note element: createElementView chooses a text,
 * material or image view from the element type and its fromTattooMaterialPanel flag, then
 * layoutElementView turns fractional size and center into pixel CenterPointLayoutParams. Sizes are
 * fractions of note width plus LandaNiaElementView.HANDLE_SIZE, with full width or -2
 * (WRAP_CONTENT) as fallbacks. Missing positions are filled randomly for images and by measuring
 * for text.
 */
package landania;

import android.content.Context;
import android.view.View;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.image.tattoo.note.model.entity.element.TattooImageElement;
import com.landarix.image.tattoo.note.model.entity.element.LandaNiaElement;
import com.landarix.image.tattoo.note.model.entity.element.TattooTextElement;
import com.landarix.image.tattoo.note.view.widget.TattooImageElementView;
import com.landarix.image.tattoo.note.view.widget.TattooMaterialElementView;
import com.landarix.image.tattoo.note.view.widget.LandaNiaElementView;
import com.landarix.image.tattoo.note.view.widget.TattooTextElementView;

import java.util.Random;

public class LandaNiaElementFactory {
    public static LandaNiaElementView createElementView(Context context, int noteWidthPx, int noteHeightPx, int lowerBorderHeightPx, LandaNiaElement ele, boolean isTattooRoll) {
        LandaNiaElementView targetView;
        if (ele instanceof TattooTextElement) {
            targetView = new TattooTextElementView(context, noteWidthPx, (TattooTextElement) ele);
        } else if (!(ele instanceof TattooImageElement)) {
            return null;
        } else {
            TattooImageElement imageEle = (TattooImageElement) ele;
            if (imageEle.fromTattooMaterialPanel) {
                targetView = new TattooMaterialElementView(context, noteWidthPx, imageEle);
            } else {
                targetView = new TattooImageElementView(context, noteWidthPx, imageEle);
            }
        }
        layoutElementView(noteWidthPx, noteHeightPx, lowerBorderHeightPx, ele, targetView, isTattooRoll);
        targetView.setRotation(ele.degree);
        return targetView;
    }

    /**
     * isTattooRoll changes only how centerY is scaled, and lowerBorderHeightPx matters only for
     * text without a centerY.
     */
    public static void layoutElementView(int noteWidthPx, int noteHeightPx, int lowerBorderHeightPx, LandaNiaElement ele, LandaNiaElementView targetView, boolean isTattooRoll) {
        int targetWidthPx;
        int targetHeightPx;
        int x;
        int y;
        if (ele.width == null || ele.width.floatValue() < 0.0f) {
            targetWidthPx = noteWidthPx;
        } else {
            targetWidthPx = Math.round((ele.width.floatValue() * ((float) noteWidthPx)) + ((float) LandaNiaElementView.HANDLE_SIZE));
        }
        if (ele.height == null || ele.height.floatValue() < 0.0f) {
            targetHeightPx = -2;
        } else {
            targetHeightPx = Math.round((ele.height.floatValue() * ((float) noteWidthPx)) + ((float) LandaNiaElementView.HANDLE_SIZE));
        }
        Random rng = new Random();
        // Image elements keep any non-null centerX, even negative, truncated; without one they get
        // a random x in [0, noteWidthPx]. Text uses the middle for a missing or negative centerX.
        if (ele instanceof TattooImageElement) {
            if (ele.centerX != null) {
                x = (int) (ele.centerX.floatValue() * ((float) noteWidthPx));
            } else {
                x = Math.round(rng.nextFloat() * ((float) noteWidthPx));
            }
        } else if (ele.centerX == null || ele.centerX.floatValue() < 0.0f) {
            x = noteWidthPx / 2;
        } else {
            x = Math.round(ele.centerX.floatValue() * ((float) noteWidthPx));
        }
        if (ele.centerY != null) {
            // On a roll centerY is a fraction of note width, otherwise of note height; e.g. 0.5
            // with width 300 and height 800 gives 150 or 400.
            y = !isTattooRoll ? (int) (ele.centerY.floatValue() * ((float) noteHeightPx)) : (int) (ele.centerY.floatValue() * ((float) noteWidthPx));
        } else if (!(ele instanceof TattooTextElement)) {
            y = Math.round(rng.nextFloat() * ((float) noteHeightPx));
        } else {
            // Without a fixed height, measure at the exact width to place the text just below the content
            int measuredHeightPx;
            if (targetHeightPx < 0) {
                targetView.measure(View.MeasureSpec.makeMeasureSpec(targetWidthPx, View.MeasureSpec.EXACTLY), 0);
                measuredHeightPx = targetView.getMeasuredHeight();
            } else {
                measuredHeightPx = targetHeightPx;
            }
            y = (int) (((float) lowerBorderHeightPx) + (((float) (measuredHeightPx - LandaNiaElementView.HANDLE_SIZE)) / 2.0f));
            // If the text would start below the note, it is instead centred at half its height
            // plus a random 0 to 199 px; e.g. measured height 80 gives y from 40 to 239.
            if (y > noteHeightPx) {
                y = (measuredHeightPx / 2) + rng.nextInt(200);
            }
        }
        CenterPointLayout.CenterPointLayoutParams lp = new CenterPointLayout.CenterPointLayoutParams(targetWidthPx, targetHeightPx);
        lp.centerX = x;
        lp.centerY = y;
        targetView.setLayoutParams(lp);
    }
}
