/*
 * Draws label text itself, without the TextView drawing path, either in horizontal rows or rotated
 * for vertical labels. bindElement copies size, spacing, style and typeface from a TextElement
 * into the paint and fields, scaling values by the printer's text ratio. onMeasure splits the
 * text, or the hint when the text is empty, into lines and calls measureHorizontal or
 * measureVertical, which fill offsets and glyphSize. onDraw reads those same lists, so a measure
 * pass must come before drawing. For each line, offsets holds a leading 0 and then one running
 * position after each character, so a line adds its length plus one entries.
 */
package com.landarix.label.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.font.FontUtils;
import geometry.AlignUtils;
import app.label.AppResources;

import com.landarix.label.model.entity.Label;
import com.landarix.label.model.entity.element.TextElement;
import com.landarix.yxslib.util.SystemBarUtils;

import app.printer3.PrinterManager;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LabelTextView extends AppCompatTextView {

    /**
     * Fraction of text size used as the paint stroke width, which sets the underline thickness.
     */
    public float strokeRatio = 0.05f;
    /**
     * Fraction of text size between stroke and underline: at 40 px text the horizontal underline
     * sits 2 + 3 = 5 px below the baseline.
     */
    public float underlineRatio = 0.075f;

    public float letterSpace;
    public float lineSpace;
    public boolean underlined;

    /**
     * Character count of the longest line, set in onMeasure; only measureVertical uses it.
     */
    public int maxLineLength;
    /**
     * Content height without padding from the last measure, used by onDraw for vertical centering.
     */
    public int contentHeight;
    /**
     * Size of one line cell: descent minus ascent in horizontal mode, the widest character width
     * rounded up in vertical mode.
     */
    public float glyphSize;
    public Label.Orientation orientation = Label.Orientation.HORIZONTAL;

    public final List<String> lines = new ArrayList<>();
    public final List<Float> offsets = new ArrayList<>();

    public LabelTextView(@NonNull Context context) {
        super(context);

        // Only this constructor sets WRAP_CONTENT params; inflated views take theirs from the
        // layout XML.
        setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
    }

    public LabelTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LabelTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private float getItalicOffset() {
        Paint paint = getPaint();
        // Horizontal reach of the slant: skew -0.3 at 40 px text gives 12 px, which the measure
        // methods add to the box.
        return Math.abs(paint.getTextSkewX()) * paint.getTextSize();
    }

    private void initView() {
        setHint(AppResources.string.label_text_hint);
        setTextColor(Color.BLACK);
        setHintTextColor(getContext().getColor(AppResources.color.label_text_hint));
    }

    public final void drawHorizontal(Canvas canvas) {
        Paint paint = getPaint();
        // LEFT alignment makes each offset the left edge of its character.
        paint.setTextAlign(Paint.Align.LEFT);

        final float strokeWidth = paint.getTextSize() * strokeRatio;
        final float underlineOffset = paint.getTextSize() * underlineRatio;
        paint.setStrokeWidth(strokeWidth);

        Paint.FontMetrics fm = paint.getFontMetrics();

        int offsetIndex = 0;
        for (int i = 0; i < lines.size(); i += 1) {
            String line = lines.get(i);
            // Baseline of row i is the bottom of its cell raised by descent: with glyphSize 50,
            // lineSpace 10 and descent 12, row 1 is at 100 + 10 - 12 = 98.
            float y = (i + 1) * glyphSize + i * lineSpace - fm.descent;
            for (int j = 0; j < line.length(); j += 1) {
                // Characters are drawn one at a time at their measured offsets so that letterSpace
                // is kept.
                String ch = line.substring(j, j + 1);
                float x = offsets.get(offsetIndex);
                canvas.drawText(ch, x, y, paint);
                offsetIndex += 1;
            }
            if (underlined) {
                // Offset after the last character is the line width
                float rightX = offsets.get(offsetIndex);
                float lineY = y + strokeWidth + underlineOffset;
                canvas.drawLine(0, lineY, rightX, lineY, paint);
            }
            // Steps past the line's width entry to the next line's leading 0.
            offsetIndex += 1;
        }
    }

    public final void drawVertical(Canvas canvas) {
        Paint paint = getPaint();
        // CENTER alignment places each character around its x, which centers it in its line cell.
        paint.setTextAlign(Paint.Align.CENTER);

        final float strokeWidth = paint.getTextSize() * strokeRatio;
        final float underlineOffset = paint.getTextSize() * underlineRatio;
        paint.setStrokeWidth(strokeWidth);

        // Matches the italic offset that measureVertical added to the height.
        canvas.translate(0, getItalicOffset());
        // Lines become columns; character offsets run along the rotated axis
        canvas.rotate(-90);

        Paint.FontMetrics fm = paint.getFontMetrics();

        int offsetIndex = 0;
        for (int i = 0; i < lines.size(); i += 1) {
            String line = lines.get(i);
            for (int j = 0; j < line.length(); j += 1) {
                String ch = line.substring(j, j + 1);
                float offset = offsets.get(offsetIndex);
                // Ascent is negative, so the baseline sits one ascent past the character's start
                // offset along the line.
                float y = offset - fm.ascent;
                if (underlined) {
                    // The underline runs across line i's cell, from its far edge for glyphSize
                    // pixels.
                    float x = -(i * lineSpace + (i + 1) * glyphSize);
                    float startY = y + strokeWidth + underlineOffset;
                    float endY = startY;
                    float endX = x + glyphSize;
                    canvas.drawLine(x, startY, endX, endY, paint);
                }
                if (ch.equals("ー")) {
                    // The long vowel mark is drawn with the rotation undone
                    canvas.save();
                    canvas.rotate(90);
                    float baseline = AlignUtils.centerOffset(fm.descent - fm.ascent, glyphSize, 2, i * lineSpace + (i + 1) * glyphSize) - fm.descent;
                    // In the unrotated frame the offset becomes a plain x; adding half the cell
                    // length (descent minus ascent) moves it to the center of the character's
                    // cell.
                    canvas.drawText(ch, offset + (fm.descent - fm.ascent) / 2, baseline, paint);
                    canvas.restore();
                } else {
                    float x = -(i + 0.5f) * glyphSize - i * lineSpace;
                    canvas.drawText(ch, x, y, paint);
                }
                offsetIndex += 1;
            }
            // Skips the line's end entry so the index reaches the next line's leading 0, as in
            // drawHorizontal.
            offsetIndex += 1;
        }
    }

    /**
     * Indexes the offsets list, which includes each line's leading 0, so this is not a plain
     * character position; out of range gives -1.
     */
    public float getCharOffset(int charIndex) {
        if (charIndex < 0 || charIndex >= offsets.size()) {
            return -1;
        }
        return offsets.get(charIndex);
    }

    public final int[] measureHorizontal() {
        Paint paint = getPaint();
        offsets.clear();
        float lineWidth = 0;
        float textWidth = 0;
        for (String line : lines) {
            offsets.add(0F);
            lineWidth = 0;
            for (int i = 0; i < line.length(); i += 1) {
                lineWidth += paint.measureText(line, i, i + 1);
                // letterSpace only goes between characters: three 10 px glyphs with letterSpace 2
                // give offsets 0, 12, 24, 34.
                if (i < line.length() - 1) {
                    lineWidth += letterSpace;
                }
                offsets.add(lineWidth);
            }
            textWidth = Math.max(textWidth, lineWidth);
        }
        // Width is rounded up, then widened by the italic slant.
        float absWidth = (int) Math.ceil(textWidth) + getItalicOffset();
        // glyphSize is set here as a side effect; drawHorizontal relies on it for row positions.
        float textHeight = lines.size() * (glyphSize = paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        float absHeight = (int) Math.ceil(textHeight + (lines.size() - 1) * lineSpace);
        return new int[]{(int) absWidth, (int) absHeight};
    }

    public final int[] measureVertical() {
        Paint paint = getPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float glyphWidth = fm.descent - fm.ascent;
        offsets.clear();
        for (String line : lines) {
            offsets.add(0F);
            for (int i = 0; i < line.length(); i += 1) {
                if (i < line.length() - 1) {
                    // Cells along a vertical line have the fixed length descent minus ascent: with
                    // 20 and letterSpace 4, three characters give 0, 24, 48, 68.
                    offsets.add((glyphWidth + letterSpace) * (i + 1));
                } else {
                    offsets.add(i * letterSpace + (i + 1) * glyphWidth);
                }
            }
        }
        // Length along the line comes from the longest line, so every line gets the same extent.
        float textWidth = maxLineLength * glyphWidth + (maxLineLength - 1) * letterSpace;
        float absWidth = (int) Math.ceil(textWidth);
        glyphSize = 0;
        for (String line : lines) {
            for (int i = 0; i < line.length(); i += 1) {
                // Each width is rounded up before the max, so glyphSize is a whole number of
                // pixels.
                float charWidth = (int) Math.ceil(paint.measureText(line, i, i + 1));
                glyphSize = Math.max(glyphSize, charWidth);
            }
        }
        float textHeight = glyphSize * lines.size();
        // The italic offset goes on the height because drawVertical shifts by it before rotating.
        float absHeight = (int) Math.ceil(textHeight + (lines.size() - 1) * lineSpace) + getItalicOffset();
        return new int[]{(int) absWidth, (int) absHeight};
    }

    public void bindElement(TextElement element) {
        // Text size and spacings are all scaled by this ratio before SystemBarUtils.mmToPxFloat
        // converts them.
        float unifiedTextRatio = PrinterManager.getInstance().getTextRatio();
        Paint paint = getPaint();
        setText(element.text);
        // onDraw draws with this paint directly, so the paint color has to switch to the hint
        // color here whenever the text is empty.
        if (TextUtils.isEmpty(element.text)) {
            paint.setColor(getCurrentHintTextColor());
        } else {
            paint.setColor(getCurrentTextColor());
        }
        paint.setTextSize(SystemBarUtils.mmToPxFloat(element.textSize * unifiedTextRatio));
        letterSpace = SystemBarUtils.mmToPxFloat(element.letterSpace * unifiedTextRatio);
        lineSpace = SystemBarUtils.mmToPxFloat(element.lineSpace * unifiedTextRatio);
        boolean isBold = element.isBold;
        underlined = element.isUnderLine;
        paint.setTextSkewX(element.isItalic ? -0.3f : 0);
        Typeface typeface;
        if (TextUtils.isEmpty(element.typefaceId)) {
            // Bold comes from the typeface style, not from the paint stroke.
            typeface = Typeface.create(FontUtils.loadDefaultTypeface(), isBold ? Typeface.BOLD : Typeface.NORMAL);
        } else {
            typeface = Typeface.create(FontUtils.loadTypeface(element.typefaceId), isBold ? Typeface.BOLD : Typeface.NORMAL);
        }
        paint.setTypeface(typeface);

        // Makes onMeasure rebuild lines and offsets with the new paint settings.
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save and restore keep the padding, the centering and drawVertical's rotation from
        // reaching later drawing.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Center the content vertically when the view is taller than it
        float extra = (getHeight() - getPaddingTop() - getPaddingBottom()) - contentHeight;
        if (extra > 0) {
            canvas.translate(0, extra / 2);
        }
        if (orientation == Label.Orientation.HORIZONTAL) {
            drawHorizontal(canvas);
        } else {
            drawVertical(canvas);
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super computes is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        String text = getText().toString();
        // Empty text is measured as the hint, so the placeholder gets a real size.
        if (TextUtils.isEmpty(text) && getHint() != null) {
            text = getHint().toString();
        }

        lines.clear();
        maxLineLength = 0;
        // Splits on each newline: "a\nbc" gives lines "a" and "bc" with maxLineLength 2, and a
        // trailing newline leaves an empty last line.
        while (text.contains("\n")) {
            int p = text.indexOf("\n");
            String line = text.substring(0, p);
            lines.add(line);
            maxLineLength = Math.max(maxLineLength, line.length());
            text = text.substring(p + 1);
        }
        lines.add(text);
        maxLineLength = Math.max(maxLineLength, text.length());

        int[] wh = (orientation == Label.Orientation.HORIZONTAL) ? measureHorizontal() : measureVertical();
        int absWidth = getPaddingLeft() + wh[0] + getPaddingRight();
        int absHeight = getPaddingTop() + wh[1] + getPaddingBottom();
        // Kept without padding because onDraw compares it with the inner height.
        contentHeight = wh[1];
        setMeasuredDimension(resolveSize(absWidth, widthMeasureSpec), resolveSize(absHeight, heightMeasureSpec));
    }

    public void setOrientation(Label.Orientation orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            // A remeasure is enough, since onMeasure picks the measure method for the new
            // orientation and rebuilds offsets.
            requestLayout();
        }
    }
}
