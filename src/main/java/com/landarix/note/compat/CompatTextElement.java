/*
 * Builds a TextElement from an old stored text sticker, converting geometry, font size, style
 * flags and alignment. Spacing, bubble and typeface are reset to fixed defaults.
 */
package com.landarix.note.compat;

import android.content.res.Resources;

import com.landarix.compat.database.table.Sticker;
import com.landarix.note.model.entity.element.TextElement;
import com.landarix.yxslib.util.SystemBarUtils;

public class CompatTextElement extends TextElement {

    public CompatTextElement(Sticker.Text text) {
        this.id = String.valueOf(text.id);
        this.recordId = String.valueOf(text.recordId);

        // Geometry is converted only when resId is not Integer.MIN_VALUE. Otherwise centerX,
        // centerY and width stay as TextElement sets them.
        if (text.resId != Integer.MIN_VALUE) {
            // Convert absolute position into (0, 1) range.
            float pageWidthPx = SystemBarUtils.getScreenWidth() - SystemBarUtils.dpToPxFloat(20);
            this.centerX = (text.left + 0.5f * text.width) / pageWidthPx;
            this.centerY = (text.top + 0.5f * text.height) / pageWidthPx;
            float paddingPx = SystemBarUtils.dpToPxFloat(11);
            this.width = (text.width - 2f * paddingPx) / pageWidthPx;

            this.updateTime = text.id;
        }

        this.degree = text.rotation;
        this.updateTime = 0;

        this.text = text.text;
        this.bubbleId = 0;
        this.typefaceId = null;

        // 25.4 / densityDpi is millimeters per pixel. At 480 dpi a 10 dp size is 30 px, and 30 ×
        // 0.0529 / 0.376 ≈ 4.2, which truncates to a textSize of 4.
        float oldDensity = 25.4f / Resources.getSystem().getDisplayMetrics().densityDpi;
        float px = SystemBarUtils.dpToPxFloat(text.size) * oldDensity / 0.376f;
        this.textSize = (int) px;

        this.isBold = text.isBold;
        this.isUnderline = text.hasLine;
        this.isItalic = text.isItalic;

        // Codes outside 0 to 2 leave align as TextElement sets it.
        switch (text.align) {
            case 0:
                align = Align.LEFT;
                break;
            case 1:
                align = Align.CENTER;
                break;
            case 2:
                align = Align.RIGHT;
                break;
        }

        this.lineSpacing = 0;
        this.letterSpacing = 0;
    }
}
