/*
 * Two fixed sets of resource ids for titles, body text, hints, icons, corners, strokes and line
 * spacing. current() chooses between them each time it is called, based on PrinterUtils'
 * paper-width check. Instances are immutable, and the getters only expose the final fields.
 */
package app.style;

import app.document2.Res;
import app.printer2.PrinterUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public class ThemeStyle {

    public static ThemeStyle current() {
        // This is evaluated on every call, so a change in the paper-width result takes effect on
        // the next lookup.
        return PrinterUtils.isPaperWidthSufficient() ? DEFAULT_STYLE : ALT_STYLE;
    }

    /**
     * bodyColorDefault fills both bodyColor and hintColor, and bodySizeDefault fills both bodySize
     * and strokeWidth.
     */
    public static final ThemeStyle DEFAULT_STYLE = new ThemeStyle(
            Res.Primary.titleSizeDefault,
            Res.Secondary.titleColorDefault,
            Res.Secondary.bodySizeDefault,
            Res.Secondary.bodyColorDefault,
            Res.Secondary.bodyColorDefault,
            Res.Secondary.iconSizeDefault,
            Res.Primary.iconColorDefault,
            Res.Primary.iconPaddingDefault,
            Res.Secondary.cornerRadiusDefault,
            Res.Secondary.bodySizeDefault,
            Res.Primary.lineSpacingDefault
    );

    /**
     * Res.Secondary.sharedAlt fills titleColor, bodySize, bodyColor, hintColor and cornerRadius
     * alike.
     */
    public static final ThemeStyle ALT_STYLE = new ThemeStyle(
            Res.Primary.titleSizeAlt,
            Res.Secondary.sharedAlt,
            Res.Secondary.sharedAlt,
            Res.Secondary.sharedAlt,
            Res.Secondary.sharedAlt,
            Res.Secondary.iconSizeAlt,
            Res.Primary.iconColorAlt,
            Res.Primary.iconPaddingAlt,
            Res.Secondary.sharedAlt,
            Res.Secondary.strokeWidthAlt,
            Res.Primary.lineSpacingAlt
    );

    @DrawableRes
    public final int titleSize;
    @ColorRes
    public final int titleColor;

    @ColorRes
    public final int bodySize;
    @ColorRes
    public final int bodyColor;
    @ColorRes
    public final int hintColor;

    @DrawableRes
    public final int iconSize;
    @DrawableRes
    public final int iconColor;

    @DrawableRes
    public final int iconPadding;
    @DrawableRes
    public final int cornerRadius;

    @DrawableRes
    public final int strokeWidth;

    @DrawableRes
    public final int lineSpacing;

    /**
     * All eleven parameters are plain ints and are assigned positionally. Swapping two arguments
     * in either preset still compiles but silently swaps the resources.
     */
    public ThemeStyle(
            int titleSize,
            int titleColor,
            int bodySize,
            int bodyColor,
            int hintColor,
            int iconSize,
            int iconColor,
            int iconPadding,
            int cornerRadius,
            int strokeWidth,
            int lineSpacing
    ) {
        this.titleSize = titleSize;
        this.titleColor = titleColor;
        this.bodySize = bodySize;
        this.bodyColor = bodyColor;
        this.hintColor = hintColor;
        this.iconSize = iconSize;
        this.iconColor = iconColor;
        this.iconPadding = iconPadding;
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.lineSpacing = lineSpacing;
    }


    public int getBodyColor() {
        return bodyColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getHintColor() {
        return hintColor;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getBodySize() {
        return bodySize;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }
}
