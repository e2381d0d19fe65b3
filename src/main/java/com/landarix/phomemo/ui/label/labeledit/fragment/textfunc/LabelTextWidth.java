/*
 * Measures how wide a label text entity would render by laying it out in temporary views and
 * sending the result through an RxJava emitter. The caller sets the size, letter spacing,
 * direction and typeface, then calls calculateTextWidthBySetting. That method adds one
 * LabelAutoFitTextView and one HorizontalTextView to the given layout and styles the view that
 * matches the direction. resizeText then waits for that view's layout callback, which emits a
 * LabelTextInfo with the width, text size, entity and this instance, and then completes. Removing
 * the views is left to the caller.
 */
package com.landarix.phomemo.ui.label.labeledit.fragment.textfunc;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.landarix.phomemo.widget.labelcustomView.LabelCustomView;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;
import com.landarix.phomemo.widget.labelcustomView.text.HorizontalTextView;
import com.landarix.phomemo.widget.labelcustomView.text.LabelAutoFitTextView;
import com.landarix.phomemo.widget.labelcustomView.text.LabelTextInfo;

import io.reactivex.ObservableEmitter;

public class LabelTextWidth {
    private Context context;
    private LabelCustomView labelCustomView;

    /**
     * The switches act only on "vertical" or "horizontal"; null becomes "vertical", and any other
     * value applies no styling and never emits a result.
     */
    private String direction;
    /**
     * Both spacing values stay at -1 and are used as they are if their setters are not called.
     */
    private float textSize = -1;
    private float letterSpacing = -1;

    private Typeface typeface;
    private String fontName;

    private FrameLayout textLayout;

    public LabelTextWidth(Context context, LabelCustomView labelCustomView, FrameLayout textLayout) {
        this.context = context;
        this.labelCustomView = labelCustomView;
        this.textLayout = textLayout;
    }


    /**
     * The order matters: setTextStyle runs first and replaces a null direction with "vertical"
     * before the other steps switch on it.
     */
    public void calculateTextWidthBySetting(LabelTextEntity entity, ObservableEmitter<LabelTextInfo> e) {
        // Both views are always added to the layout; "horizontal" measures the
        // LabelAutoFitTextView and "vertical" measures the HorizontalTextView.
        final LabelAutoFitTextView verView = new LabelAutoFitTextView(context);
        verView.setGravity(Gravity.CENTER_VERTICAL);
        final HorizontalTextView horView = new HorizontalTextView(context);
        horView.setGravity(Gravity.CENTER);

        textLayout.addView(verView);
        textLayout.addView(horView);

        setTextStyle(verView, horView, entity);//样式处理
        setLineSpace(verView, horView, entity);//行距
        setLetterSpace(verView, horView, entity);//字间距
        setTextFont(verView, horView, entity);//字体

        resizeText(verView, horView, entity, e);//重绘

    }


    /**
     * 调整大小
     */
    private void resizeText(final LabelAutoFitTextView verView, final HorizontalTextView horView, final LabelTextEntity entity, final ObservableEmitter<LabelTextInfo> e) {

        // The measuring height is the edit height, reduced by 4 for device types 2 and 3 and by 6
        // for type 4; an edit height of 100 on type 4 gives 94.
        int deviceType = labelCustomView.getDeviceType();
        int rectHeight = labelCustomView.getAdapterHelper().getEditHeight();
        if (deviceType == 2 || deviceType == 3) {
            rectHeight -= 4;
        } else if (deviceType == 4) {
            rectHeight -= 6;
        }
        switch (direction) {
            case "vertical":
                ViewGroup.LayoutParams verParams = horView.getLayoutParams();
                verParams.height = rectHeight;
                horView.setLayoutParams(verParams);
                horView.setHorText(entity.getText());

                // After a 50 ms delay the layout listener is attached before the size is applied.
                // The size is converted from sp to pixels with scaledDensity, so a size of 12 at
                // scaledDensity 2 becomes 24.
                horView.postDelayed(() -> {
                    horView.setOnLabelTextViewLayoutListener((rect) -> {
                        int w = (int) rect.width();
                        LabelTextInfo info = new LabelTextInfo(w, horView.getTextSize());
                        info.setLabelTextWidth(this);
                        info.setEntity(entity);
                        info.setLetterSpacing(letterSpacing);
                        // Emits the single result and completes from inside the view's layout
                        // callback.
                        e.onNext(info);
                        e.onComplete();
                    });
                    horView.setHorTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
                }, 50);
                break;

            case "horizontal":
                ViewGroup.LayoutParams params = verView.getLayoutParams();
                params.height = rectHeight;
                verView.setLayoutParams(params);

                verView.postDelayed(() -> {
                    // Applies the span styling again after the delay, then sets the size without
                    // the scaledDensity conversion used in the vertical branch.
                    setVerticalTextStyle(verView, entity);
                    verView.setOnlabelTextViewLayoutListener((r) -> {
                        int w = (int) r.width();
                        LabelTextInfo info = new LabelTextInfo(w, verView.getTextSize());
                        info.setLabelTextWidth(this);
                        info.setEntity(entity);
                        info.setLetterSpacing(letterSpacing);
                        e.onNext(info);
                        e.onComplete();
                    });

                    verView.setTextSize(textSize);
                }, 50);
                break;
        }
    }


    //文字风格
    private void setTextStyle(LabelAutoFitTextView verView, HorizontalTextView horView, LabelTextEntity entity) {
        if (direction == null) {
            direction = "vertical";
        }

        switch (direction) {
            case "horizontal":
                setVerticalTextStyle(verView, entity);
                break;

            case "vertical":
                setHorizontalTextStyle(horView, entity);
                break;
        }
    }


    /**
     * 竖向文字风格
     */
    private void setVerticalTextStyle(LabelAutoFitTextView mTextView, LabelTextEntity entity) {
        // Spans cover only the length of the entity text, so a space added by addEmptyInEnd lies
        // past their end.
        SpannableString spannableString = new SpannableString(addEmptyInEnd(entity));
        if (entity.isBold()) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, entity.getText().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (entity.isItalic()) {
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, entity.getText().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (entity.isUnderLine()) {
            spannableString.setSpan(new UnderlineSpan(), 0, entity.getText().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }


        // The text is set at once and then again when the posted action runs.
        mTextView.post(() -> mTextView.setText(spannableString));
        mTextView.setText(spannableString);
    }

    /**
     * 横向文字风格
     */
    private void setHorizontalTextStyle(HorizontalTextView horizontalTextView, LabelTextEntity entity) {
        horizontalTextView.setHorBold(entity.isBold());
        horizontalTextView.setHorTextUnderLine(entity.isUnderLine());
        horizontalTextView.setHorItalic(entity.isItalic());
    }


    /**
     * 设置了斜体风格，而且最后一个字符不是空格，则补齐空格
     */
    private String addEmptyInEnd(LabelTextEntity entity) {
        // Pads only italic text that is non-empty and does not already end in a space: "ab"
        // becomes "ab ", while "ab " and "" are returned unchanged.
        if (entity.isItalic()) {
            CharSequence sequence = entity.getText();
            int len = sequence.length();
            if ((len > 0) && (!isValidWordWrap(sequence.charAt(len - 1)))) {
                return entity.getText() + " ";
            }
        }
        return entity.getText();
    }

    /**
     * 行间距
     */
    private void setLineSpace(LabelAutoFitTextView mTextView, HorizontalTextView verticalTextView, LabelTextEntity entity) {
        if (direction == null) {
            direction = "vertical";
        }

        switch (direction) {
            case "horizontal":
                // A value v becomes extra spacing v/5 and multiplier v/5 + 1, so 5 gives extra 1
                // and multiplier 2; a negative value is reset to 0 on the entity and nothing is
                // applied.
                if (entity.getLineSpacing() >= 0) {
                    mTextView.post(() -> {
                        mTextView.setLineSpacing(entity.getLineSpacing() / 5.0f, entity.getLineSpacing() / 5.0f + 1.0f);
                    });
                } else {
                    entity.setLineSpacing(0);
                }
                break;

            case "vertical":
                verticalTextView.post(() -> {
                    // The vertical view gets the raw value as extra spacing, even when it is
                    // negative.
                    verticalTextView.setLineSpacingExtra(entity.getLineSpacing());
                });
        }
    }


    /**
     * 字间距
     */
    private void setLetterSpace(LabelAutoFitTextView mTextView, HorizontalTextView verticalTextView, LabelTextEntity entity) {
        if (direction == null) {
            direction = "vertical";
        }

        // Letter spacing comes from the field, not the entity: horizontal divides it by 10, so 2
        // becomes 0.2, and vertical multiplies it by density, so 2 at density 3 becomes 6.
        float density = context.getResources().getDisplayMetrics().density;
        switch (direction) {
            case "horizontal":
                mTextView.setLetterSpacing(letterSpacing / 10.0f);
                break;

            case "vertical":
                verticalTextView.setCharSpacingExtra(letterSpacing * density);
                break;
        }
    }


    /**
     * 字体
     */
    private void setTextFont(LabelAutoFitTextView mTextView, HorizontalTextView verticalTextView, LabelTextEntity entity) {
        if (direction == null) {
            direction = "vertical";
        }

        switch (direction) {
            case "horizontal":
                // The entity's font is only checked for null; the face applied is the typeface
                // field, and the view's text is resized for the new face.
                if (entity.getFontFace() != null) {
                    mTextView.setTypeface(typeface);
                } else {
                    mTextView.setTypeface(Typeface.DEFAULT);
                }
                mTextView.adjustTextSize();
                break;

            case "vertical":
                if (entity.getFontFace() != null) {
                    verticalTextView.setHorTypeface(typeface);
                } else {
                    verticalTextView.setHorTypeface(Typeface.DEFAULT);
                }
                verticalTextView.resizeHorText();

                break;
        }
    }


    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setFontTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontName() {
        return fontName;
    }

    public Typeface getFontTypeface() {
        return typeface;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }


    /**
     * Only a plain space counts as an ending that needs no padding.
     */
    private boolean isValidWordWrap(char c) {
        return c == ' ';
    }
}
