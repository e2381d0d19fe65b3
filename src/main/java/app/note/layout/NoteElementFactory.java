/*
 * Builds a positioned view for a note element: createElementView picks the view class from the
 * element's runtime type, then one of two layout methods turns the element's fractional size and
 * center into pixel CenterPointLayoutParams. Sizes are fractions of paper width plus
 * NoteElementView.PADDING, and a missing or negative width or height falls back to full width or
 * -2. layoutSelvoLiaElement can place elements at random heights, while layoutElementView prefers
 * stored pixel centers and otherwise places an element below recordContentTop.
 */
package app.note.layout;

import android.content.Context;
import android.view.View;

import com.landarix.basicres.view.widget.CenterPointLayout;
import com.landarix.note.model.entity.element.BorderElement;
import com.landarix.note.model.entity.element.ImageElement;
import com.landarix.note.model.entity.element.NoteElement;
import com.landarix.note.model.entity.element.QRCodeElement;
import com.landarix.note.model.entity.element.StickerElement;
import com.landarix.note.model.entity.element.TableElement;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.note.view.widget.BorderElementView;
import com.landarix.note.view.widget.ImageElementView;
import com.landarix.note.view.widget.NoteElementView;
import com.landarix.note.view.widget.QRCodeElementView;
import com.landarix.note.view.widget.StickerElementView;
import com.landarix.note.view.widget.TableElementView;
import com.landarix.note.view.widget.TextElementView;

import java.util.Random;

public class NoteElementFactory {
    /**
     * Returns null, before any layout, for an element that is none of the six handled types.
     */
    public static NoteElementView createElementView(Context context, int paperWidthPx, int paperHeightPx, int recordContentTop, NoteElement ele, boolean isSelvoLia) {
        NoteElementView targetView;
        if (ele instanceof TextElement) {
            targetView = new TextElementView(context, paperWidthPx, (TextElement) ele);
        } else if (ele instanceof ImageElement) {
            targetView = new ImageElementView(context, paperWidthPx, (ImageElement) ele);
        } else if (ele instanceof StickerElement) {
            targetView = new StickerElementView(context, paperWidthPx, (StickerElement) ele);
        } else if (ele instanceof TableElement) {
            targetView = new TableElementView(context, paperWidthPx, (TableElement) ele);
        } else if (ele instanceof QRCodeElement) {
            targetView = new QRCodeElementView(context, paperWidthPx, (QRCodeElement) ele);
        } else if (!(ele instanceof BorderElement)) {
            return null;
        } else {
            targetView = new BorderElementView(context, paperWidthPx, (BorderElement) ele);
        }
        // isSelvoLia picks the layout; that path ignores recordContentTop, and the other ignores
        // paperHeightPx.
        if (isSelvoLia) {
            layoutSelvoLiaElement(paperWidthPx, paperHeightPx, ele, targetView);
        } else {
            layoutElementView(paperWidthPx, recordContentTop, ele, targetView);
        }
        targetView.setRotation(ele.degree);
        targetView.setLocked(ele.locked);
        return targetView;
    }

    /**
     * Height is scaled by paper width, not height, so equal width and height fractions give equal
     * pixel sizes. Example: width 0.5 on 400 px paper gives round(200 + PADDING).
     */
    public static void layoutSelvoLiaElement(int paperWidthPx, int paperHeightPx, NoteElement ele, NoteElementView targetView) {
        int targetWidthPx;
        int targetHeightPx;
        int x;
        int y;
        if (ele.width == null || ele.width.floatValue() < 0.0f) {
            targetWidthPx = paperWidthPx;
        } else {
            targetWidthPx = Math.round((ele.width.floatValue() * ((float) paperWidthPx)) + ((float) NoteElementView.PADDING));
        }
        if (ele.height == null || ele.height.floatValue() < 0.0f) {
            // -2 is Android's WRAP_CONTENT value, so the view sizes its own height.
            targetHeightPx = -2;
        } else {
            targetHeightPx = Math.round((ele.height.floatValue() * ((float) paperWidthPx)) + ((float) NoteElementView.PADDING));
        }
        // A new Random is created per call and is used only when centerY is missing.
        Random rng = new Random();
        if (ele.centerX == null || ele.centerX.floatValue() < 0.0f) {
            x = paperWidthPx / 2;
        } else {
            x = Math.round(ele.centerX.floatValue() * ((float) paperWidthPx));
        }
        // A present centerY is used even if negative, and is truncated rather than rounded; e.g.
        // 0.25 with paperHeightPx 1000 gives 250.
        if (ele.centerY != null) {
            y = (int) (ele.centerY.floatValue() * ((float) paperHeightPx));
        } else if ((ele instanceof TextElement) || (ele instanceof ImageElement) || (ele instanceof StickerElement)) {
            y = Math.round(rng.nextFloat() * ((float) paperHeightPx));
        } else {
            y = paperHeightPx / 2;
        }
        CenterPointLayout.CenterPointLayoutParams lp = new CenterPointLayout.CenterPointLayoutParams(targetWidthPx, targetHeightPx);
        lp.centerX = x;
        lp.centerY = y;
        targetView.setLayoutParams(lp);
    }

    /**
     * Unlike layoutSelvoLiaElement, stored pixel centers above zero win over fractions, and
     * centerY is scaled by paper width like the sizes.
     */
    public static void layoutElementView(int paperWidthPx, int recordContentTop, NoteElement ele, NoteElementView targetView) {
        int targetWidthPx;
        int targetHeightPx;
        int x;
        int y;
        if (ele.width == null || ele.width.floatValue() < 0.0f) {
            targetWidthPx = paperWidthPx;
        } else {
            targetWidthPx = Math.round((ele.width.floatValue() * ((float) paperWidthPx)) + ((float) NoteElementView.PADDING));
        }
        if (ele.height == null || ele.height.floatValue() < 0.0f) {
            targetHeightPx = -2;
        } else {
            targetHeightPx = Math.round((ele.height.floatValue() * ((float) paperWidthPx)) + ((float) NoteElementView.PADDING));
        }
        // actualCenterX is an absolute pixel position; zero or below means unset and falls back to
        // the fractional centerX.
        if (ele.actualCenterX > 0) {
            x = ele.actualCenterX;
        } else if (ele.centerX == null || ele.centerX.floatValue() < 0.0f) {
            x = paperWidthPx / 2;
        } else {
            x = Math.round(ele.centerX.floatValue() * ((float) paperWidthPx));
        }
        if (ele.actualCenterY > 0) {
            y = ele.actualCenterY;
        } else {
            if (ele.centerY == null || ele.centerY.floatValue() < 0.0f) {
                // Without a fixed height, measure at the exact width to place the element just below the content
                int measuredHeightPx;
                // The height spec 0 is UNSPECIFIED with size 0, so the view reports its natural
                // height for the exact width.
                if (targetHeightPx < 0) {
                    targetView.measure(View.MeasureSpec.makeMeasureSpec(targetWidthPx, View.MeasureSpec.EXACTLY), 0);
                    measuredHeightPx = targetView.getMeasuredHeight();
                } else {
                    measuredHeightPx = targetHeightPx;
                }
                // Places the element's centre half its unpadded height below recordContentTop;
                // e.g. top 100 and measured height 60 give 100 + (60 - PADDING) / 2, truncated.
                y = (int) (((float) recordContentTop) + (((float) (measuredHeightPx - NoteElementView.PADDING)) / 2.0f));
            } else {
                y = Math.round(ele.centerY.floatValue() * ((float) paperWidthPx));
            }
        }
        CenterPointLayout.CenterPointLayoutParams lp = new CenterPointLayout.CenterPointLayoutParams(targetWidthPx, targetHeightPx);
        lp.centerX = x;
        lp.centerY = y;
        targetView.setLayoutParams(lp);
    }
}
