/*
 * An EditText that draws its text from a TextStyle, turning point and millimetre values into
 * pixels relative to printAreaWidth. applyStyle sets the typeface first, then size, bold,
 * underline, skew, gravity and spacing. Letter and line spacing are computed after the size is set
 * because both read getTextSize(). restoreFromStyle re-sets the current text, reapplies the style
 * and asks for a new layout.
 */
package com.landarix.textstyle.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import app.font.FontUtils;
import textstyle.TextStyle;

import com.landarix.basiclib.util.PrintUnitUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StyledEditText extends AppCompatEditText {
    /**
     * The reference width that every PrintUnitUtils conversion in applyStyle uses, so it has to be
     * set before a style is applied.
     */
    public int printAreaWidth;
    
    public StyledEditText(@NonNull Context context) {
        super(context);
    }
    
    public StyledEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public StyledEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * The flags argument is ignored; the view is built from the context alone.
     */
    public StyledEditText(Context context, int flags) {
        super(context);
    }
    
    public void restoreFromStyle(TextStyle style) {
        setText(getText());
        applyStyle(style);
        requestLayout();
    }
    
    public void applyStyle(TextStyle style) {
        // A null style leaves the view unchanged.
        if (style == null) return;
        setTypeface(loadTypeface(style.getText()));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, PrintUnitUtils.ptToPixels(printAreaWidth, style.getSize()));
        if (style.isBold()) {
            setTypeface(getTypeface(), Typeface.BOLD);
        }
        getPaint().setUnderlineText(style.isUnderline());
        // Italic is drawn as a horizontal skew of -0.3 rather than by loading an italic typeface.
        getPaint().setTextSkewX(style.isItalic() ? -0.3F : 0);
        switch (style.getAlignment()) {
            case CENTER:
                setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case RIGHT:
                setGravity(Gravity.END);
                break;
            case LEFT:
            default:
                setGravity(Gravity.START);
                break;
        }
        
        float letterSpacing = PrintUnitUtils.mmToPixels(printAreaWidth, style.getLetterSpacing());
        // setLetterSpacing takes ems, so the pixel value is divided by the text size; for example
        // 6 px of spacing at a 30 px size gives 0.2 em.
        setLetterSpacing(letterSpacing / getTextSize());
        
        // Half a millimetre is always added to the style's line spacing before it is converted.
        float lineSpacing = PrintUnitUtils.mmToPixels(printAreaWidth, style.getLineSpacing() + 0.5F);
        // With a multiplier of 0 the line height equals the added amount, so each line is the text
        // size plus the spacing; for example 30 px text with 8 px spacing gives 38 px lines.
        setLineSpacing(getTextSize() + lineSpacing, 0);
    }
    
    public Typeface loadTypeface(String id) {
        // An empty id or "-1" selects the default typeface.
        return TextUtils.isEmpty(id) || id.equals("-1") ? FontUtils.loadDefaultTypeface() : FontUtils.loadTypeface(id);
    }
    
    public int getPrintAreaWidth() {
        return printAreaWidth;
    }
    
    public void setPrintAreaWidth(int printAreaWidth) {
        this.printAreaWidth = printAreaWidth;
    }
}
