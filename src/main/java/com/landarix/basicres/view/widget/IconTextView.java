/*
 * A horizontal row holding an icon image on the left and a text on the right, both created in
 * code. initViews builds and adds the two children and, when XML attributes are given, applies the
 * icon, size, text, color, text size and spacing from them. onMeasure measures twice around
 * alignIconToText, so the icon ends up vertically centered on the text's first line. Most setters
 * change one child and then request a new layout, which reruns that alignment.
 */
package com.landarix.basicres.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landarix.yxslib.util.DisplayUtils;

import resources.R;

import androidx.annotation.Nullable;

public class IconTextView extends LinearLayout {
    public ImageView iconView;
    public TextView textView;

    /**
     * Spacing in dp for the no-attribute path and setHorizontalSpacing; the XML attribute sets the
     * margin directly in px and leaves this field at 4.
     */
    public int horizontalSpacing = 4;

    public IconTextView(Context context) {
        super(context);
        initViews(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    // Vertically centers the icon on the first line of the text.
    public final void alignIconToText() {
        // The text view has no layout until it has been measured once, so the first call before
        // measurement does nothing.
        if (textView.getLayout() == null) {
            return;
        }

        if (textView.getLineCount() > 0) {
            int iconTop = 0;
            int top = textView.getLayout().getLineTop(0);
            int bottom = textView.getLayout().getLineBottom(0);
            int height = bottom - top;
            int iconHeight = iconView.getMeasuredHeight();
            if (height > 0) {
                // Example: first line spanning 0 to 20 px and a 16 px icon give a top margin of 2;
                // a 30 px icon gives -5, which is clamped to 0.
                iconTop = Math.max(0, top + (height - iconHeight) / 2);
            }
            LayoutParams iconLP = (LayoutParams) iconView.getLayoutParams();
            iconLP.topMargin = iconTop;
            iconView.setLayoutParams(iconLP);
        }
    }

    public final void initViews(Context context, @Nullable AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.START | Gravity.TOP);

        iconView = new ImageView(context);
        iconView.setId(View.generateViewId());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        textView = new TextView(context);
        textView.setId(View.generateViewId());
        // Without font padding, the first line's top and bottom bounds track the text more
        // closely, which the icon centering relies on.
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.TOP);

        LayoutParams iconLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLP.gravity = Gravity.TOP;
        iconView.setLayoutParams(iconLP);

        LayoutParams textLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLP.gravity = Gravity.TOP;
        textLP.leftMargin = DisplayUtils.dpToPx(horizontalSpacing);
        textView.setLayoutParams(textLP);

        addView(iconView);
        addView(textView);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);

            Drawable icon = a.getDrawable(R.styleable.IconTextView_icon);
            if (icon != null) {
                iconView.setImageDrawable(icon);
            }
            // The attribute is read in px; when absent, the icon falls back to 16 passed through
            // dpToPx.
            int iconSize = a.getDimensionPixelSize(R.styleable.IconTextView_iconSize, DisplayUtils.dpToPx(16.0F));
            iconLP = (LayoutParams) iconView.getLayoutParams();
            iconLP.width = iconSize;
            iconLP.height = iconSize;
            iconView.setLayoutParams(iconLP);

            String text = a.getString(R.styleable.IconTextView_text);
            if (text != null) {
                textView.setText(text);
            }
            int textColor = a.getColor(R.styleable.IconTextView_textColor, Color.BLACK);
            textView.setTextColor(textColor);
            // The size is applied with COMPLEX_UNIT_PX because getDimension already returns
            // pixels; the default unit would scale it a second time.
            float textSize = a.getDimension(R.styleable.IconTextView_textSize, DisplayUtils.dpToPx(14.0F));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // Replaces the margin set earlier from the horizontalSpacing field.
            int hPadding = a.getDimensionPixelSize(R.styleable.IconTextView_horizontalSpacing, DisplayUtils.dpToPx(4.0F));
            textLP = (LayoutParams) textView.getLayoutParams();
            textLP.leftMargin = hPadding;
            textView.setLayoutParams(textLP);

            a.recycle();
        }
    }

    public CharSequence getText() {
        return textView.getText();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass gives the text view a layout to read line bounds from. The second pass
        // measures again with the icon's new top margin, since changing it alters the row's
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        alignIconToText();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;

        // text margin
        LayoutParams textLP = (LayoutParams) textView.getLayoutParams();
        // Taken as dp here, unlike the px value read from XML.
        textLP.leftMargin = DisplayUtils.dpToPx(horizontalSpacing);
        textView.setLayoutParams(textLP);

        requestLayout();
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        requestLayout();
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
        requestLayout();
    }

    /**
     * Takes dp; setIconSizePx below takes pixels unchanged.
     */
    public void setIconSize(int iconSize) {
        int size = DisplayUtils.dpToPx(iconSize);
        LayoutParams iconLP = (LayoutParams) iconView.getLayoutParams();
        iconLP.width = size;
        iconLP.height = size;
        iconView.setLayoutParams(iconLP);
        requestLayout();
    }

    public void setIconSizePx(int iconSize) {
        LayoutParams iconLP = (LayoutParams) iconView.getLayoutParams();
        iconLP.width = iconSize;
        iconLP.height = iconSize;
        iconView.setLayoutParams(iconLP);
        requestLayout();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        requestLayout();
    }

    public void setText(String text) {
        textView.setText(text);
        requestLayout();
    }

    public void setTextColor(int color) {
        // Only the color changes here, so no new layout is requested.
        textView.setTextColor(color);
    }

    public void setTextSize(float size) {
        // TextView.setTextSize(float) interprets the value in sp, unlike the px size applied from
        // XML.
        textView.setTextSize(size);
        requestLayout();
    }
}
