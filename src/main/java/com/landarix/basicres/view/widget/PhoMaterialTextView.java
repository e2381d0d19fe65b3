/*
 * A Material text view that can show a primary line and a second line as one spannable string,
 * each with its own color and pixel size. init reads the attributes and either sets plain text or
 * builds the spans. Every setter stores its value and rebuilds the whole text through
 * applySpannedText. onDraw paints a translucent white layer over the view while it is disabled.
 */
package com.landarix.basicres.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.landarix.yxslib.util.SystemBarUtils;

import res.R;

public class PhoMaterialTextView extends MaterialTextView {
    /**
     * Attribute values. Sizes are in pixels, and -1 means applySpannedText picks a default.
     */
    public String primaryText;
    public int primaryTextColor;
    public int primaryTextSize;

    public String secondText;
    public int secondTextColor;
    public int secondTextSize;

    /**
     * Created in init and used only by onDraw.
     */
    public Paint overlayPaint;

    public PhoMaterialTextView(@NonNull Context context) {
        this(context, null);
    }

    public PhoMaterialTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public PhoMaterialTextView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PhoMaterialTextView);
        secondText = ta.getString(R.styleable.PhoMaterialTextView_secondText);
        primaryText = ta.getString(R.styleable.PhoMaterialTextView_primaryText);
        // getDimension returns pixels; the -1 default survives the int cast.
        primaryTextSize = (int) ta.getDimension(R.styleable.PhoMaterialTextView_primaryTextSize, -1);
        secondTextSize = (int) ta.getDimension(R.styleable.PhoMaterialTextView_secondTextSize, -1);
        secondTextColor = ta.getColor(R.styleable.PhoMaterialTextView_secondTextColor,
                context.getColor(R.color.text_secondary));
        primaryTextColor = ta.getColor(R.styleable.PhoMaterialTextView_primaryTextColor,
                context.getColor(R.color.text_primary));

        ta.recycle();

        // Plain text is used only when there is no second text. If primary text is missing too,
        // the view receives a null primaryText.
        if (TextUtils.isEmpty(secondText) && !TextUtils.isEmpty(primaryText)) {
            setText(primaryText);
        } else if (!TextUtils.isEmpty(secondText) && !TextUtils.isEmpty(primaryText)) {
            applySpannedText();
        } else if (!TextUtils.isEmpty(secondText) && TextUtils.isEmpty(primaryText)) {
            // With an empty primary, the string begins with the newline and the second-line spans
            // cover all of it.
            primaryText = "";
            applySpannedText();
        } else {
            setText(primaryText);
        }

        overlayPaint = new Paint();
        overlayPaint.setColor(Color.WHITE);
        // An alpha of 204 out of 255 is about 80 percent opaque.
        overlayPaint.setAlpha(204);
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public int getPrimaryTextColor() {
        return primaryTextColor;
    }

    public int getPrimaryTextSize() {
        return primaryTextSize;
    }

    public String getSecondText() {
        return secondText;
    }

    public int getSecondTextColor() {
        return secondTextColor;
    }

    public int getSecondTextSize() {
        return secondTextSize;
    }

    /**
     * Rebuilds the whole text from the fields, which is why each setter calls it. Null texts
     * become empty strings and stay that way in the fields.
     */
    public final void applySpannedText() {
        if (primaryText == null) {
            primaryText = "";
        }
        if (secondText == null) {
            secondText = "";
        }
        // For example, primary "Ab" and second "xyz" give "Ab\nxyz" of length 6. The primary spans
        // cover 0 to 2 and the second spans cover 2 to 6, newline included.
        String textContent = primaryText + "\n" + secondText;

        Spannable spannedText = new SpannableString(textContent);
        // primary
        ForegroundColorSpan pColorSpan = new ForegroundColorSpan(primaryTextColor);
        // -1 is replaced once and stored, so later calls reuse the 15 dp default converted to
        // pixels. Passing -1 to the setter brings the default back.
        if (primaryTextSize == -1) {
            primaryTextSize = SystemBarUtils.dpToPx(15.0f);
        }
        AbsoluteSizeSpan pSizeSpan = new AbsoluteSizeSpan(primaryTextSize);
        StyleSpan pStyleSpan = new StyleSpan(Typeface.NORMAL);
        // INCLUSIVE_EXCLUSIVE spans grow with text inserted at their start but not at their end.
        spannedText.setSpan(pColorSpan, 0, primaryText.toCharArray().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannedText.setSpan(pSizeSpan, 0, primaryText.toCharArray().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannedText.setSpan(pStyleSpan, 0, primaryText.toCharArray().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // second
        ForegroundColorSpan sColorSpan = new ForegroundColorSpan(secondTextColor);
        if (secondTextSize == -1) {
            secondTextSize = SystemBarUtils.dpToPx(12.0f);
        }
        AbsoluteSizeSpan sSizeSpan = new AbsoluteSizeSpan(secondTextSize);
        spannedText.setSpan(sColorSpan, primaryText.toCharArray().length,
                textContent.toCharArray().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannedText.setSpan(sSizeSpan, primaryText.toCharArray().length,
                textContent.toCharArray().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        setText(spannedText);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn after the text, so the overlay fades everything within the view bounds.
        if (!isEnabled()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
        }
    }

    /**
     * Each setter rebuilds the spans, so afterwards the view shows primary, a newline and second,
     * even if one of them is empty.
     */
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        applySpannedText();
    }

    public void setPrimaryTextColor(int primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
        applySpannedText();
    }

    public void setPrimaryTextSize(int primaryTextSize) {
        this.primaryTextSize = primaryTextSize;
        applySpannedText();
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
        applySpannedText();
    }

    public void setSecondTextColor(int secondTextColor) {
        this.secondTextColor = secondTextColor;
        applySpannedText();
    }

    public void setSecondTextSize(int secondTextSize) {
        this.secondTextSize = secondTextSize;
        applySpannedText();
    }

}
