/*
 * An edit field for a calling-card template that shows its text either as one horizontal line or
 * as a narrow vertical column, and cuts back input that would overflow the width or height in its
 * layout params. The factory methods set the hint, a base text size and a position, and the
 * read-only variants act as fixed labels. On an enabled view, each text change runs splitText,
 * which trims the text and calls setText again. onMeasure rescales the font from the base size
 * before each measure, and getValueText drops line breaks in vertical mode.
 */
package com.landarix.phomemo.ui.print.template.widget.callingcard.sub;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.annotation.IntDef;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.print.template.widget.callingcard.BaseCallingCard;
import com.landarix.phomemo.widget.indicator.builder.UIUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CallingCardEditView extends androidx.appcompat.widget.AppCompatEditText {

    /**
     * Values for the custom setTextDirection below, not the platform's View text-direction
     * constants.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private static final String TAG = "CallingCardEditView";
    private String mHintText = "";
    /**
     * Base size in dip, kept so onMeasure can scale from it each time instead of compounding the
     * current size.
     */
    private float mDefaultTextSize;
    /**
     * Captured in init before any spacing change, so horizontal mode can restore the original
     * spacing after vertical mode set the extra spacing to 0.
     */
    private float mDefaultLineSpacingExtra;
    private float mDefaultLineSpacingMultiplier;
    private @DirectionMode
    int mDirection = HORIZONTAL;
    // Set while TextView applies single-line mode, which calls setLines internally.
    private boolean mInSingleLineSetup;

    public CallingCardEditView(Context context) {
        super(context);
        init();
        setListener();
    }

    private void init() {
        mDefaultLineSpacingExtra = getLineSpacingExtra();
        mDefaultLineSpacingMultiplier = getLineSpacingMultiplier();
        setHintTextColor(getResources().getColor(R.color.text_gray));
        setTextColor(getResources().getColor(R.color.text_black));
        setTypeface(Typeface.DEFAULT);
        // This is the overridden setTextDirection, so a new view starts in single-line horizontal
        // mode.
        setTextDirection(HORIZONTAL);
        // No padding means the layout-param width and height used by splitText equal the text
        // area.
        setPadding(0, 0, 0, 0);
        setBackground(null);
    }

    private void setListener() {
        // The cursor shows only while focused, and each focus change moves the selection to the
        // end of the text.
        setOnFocusChangeListener((v, hasFocus) -> {
            setCursorVisible(hasFocus);
            setSelection(getText().length());
        });
        setOnEditorActionListener((v, actionId, event) -> {
            // Hardware Enter key events are consumed, so they add no line break. An IME Done
            // action arrives with a null event, returns false and falls through to default
            // handling.
            return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
    }

    @Override
    public void setLines(int lines) {
        // A direct setLines call turns single-line mode off so that a count above one can take
        // effect. While inside setSingleLine, this step is skipped so it does not undo the mode
        // being applied.
        if (!mInSingleLineSetup) {
            setSingleLine(false);
        }
        super.setLines(lines);
        // Max lines is kept equal to the line count, and splitText reads it with getMaxLines to
        // choose its trimming branch.
        setMaxLines(lines);
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        mInSingleLineSetup = true;
        try {
            super.setSingleLine(singleLine);
        } finally {
            mInSingleLineSetup = false;
        }
    }

    @Override
    public void setTextDirection(@DirectionMode int direction) {
        mDirection = direction;
        if (HORIZONTAL == direction) {
            // Order matters here: setLines turns single-line mode off, so setSingleLine(true) has
            // to come after it.
            setEms(Integer.MAX_VALUE);
            setMaxLines(1);
            setLines(1);
            setSingleLine(true);
            setLineSpacing(mDefaultLineSpacingExtra, mDefaultLineSpacingMultiplier);
        } else {
            // One em of width makes the text wrap about one character per line, which gives the
            // vertical column.
            setEms(1);
            setMaxLines(Integer.MAX_VALUE);
            setLines(Integer.MAX_VALUE);
            setSingleLine(false);
            // The extra spacing is set to 0 so the stacked characters sit close together, while
            // the multiplier stays at its default.
            setLineSpacing(0, mDefaultLineSpacingMultiplier);
        }
    }

    public void setDefaultTextSize(float size) {
        mDefaultTextSize = size;
        // The size is stored before it is applied so that onMeasure can scale it again later.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setDefaultHint(String text) {
        mHintText = text;
        setHint(mHintText);

    }

    public String getValueText() {
        String value = getText().toString();
        if (mDirection == VERTICAL) {
            // Vertical layout comes from wrapping, so any newline characters in the text are
            // removed. For example, "AB\nC" becomes "ABC".
            value = value.replace("\n", "");
        }
        return value;
    }

    @Override
    public Editable getText() {
        return super.getText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Disabled label views are never trimmed. The setText inside splitText calls this method
        // again, and that second pass finds the text fits and changes nothing.
        if (isEnabled()) {
            splitText();
        }
    }

    private void splitText() {
        // Trimming is skipped until layout params exist and the text is not empty.
        if (getLayoutParams() == null || getPaint() == null || TextUtils.isEmpty(getText().toString()))
            return;

        String fullText = getText().toString();
        Paint paint = getPaint();
        // Width is read from the layout params, which the factories fill with values from
        // UIUtil.dip2px, rather than from the measured width.
        float maxWidth = getLayoutParams().width;
        if (mDirection == HORIZONTAL) {

            int maxlines = getMaxLines();
            Log.i(TAG, "splitText: max line:" + maxlines);
            if (maxlines == 1) {
                if (paint.measureText(fullText) > maxWidth) {

                    // Characters are dropped from the end until the text fits. For example, with a
                    // width of 100 and "ABCDE" measuring 120, "E" is removed, and then "D" too if
                    // "ABCD" is still wider than 100.
                    String result = fullText.substring(0, fullText.length() - 1);
                    while (paint.measureText(result) > maxWidth) {
                        result = result.substring(0, result.length() - 1);
                    }

                    setText(result);
                    setSelection(getText().length());
                }
            } else {
                TextPaint textPainter = new TextPaint(paint);

                // The text is laid out again off-screen at the layout-param width, with plain
                // spacing, to count how many lines it wraps into. The loop below only logs each
                // line start.
                StaticLayout layout = new StaticLayout(fullText, textPainter, (int) maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                int lineCount = layout.getLineCount();
                Log.i(TAG, "splitText: " + lineCount + ",," + fullText);
                for (int i = 0; i < lineCount; i++) {
                    int offset = layout.getLineStart(i);
                    Log.i(TAG, "splitText: line offset: " + offset);
                    if (offset >= 0) {
                        Log.i(TAG, "splitText: " + fullText.substring(0, offset));
                    } else {
                        Log.i(TAG, "splitText: offset <= 0");
                    }
                }
                if (layout.getLineCount() > maxlines) {
                    // The start of line index maxlines ends the last line allowed. For example,
                    // with maxlines 2 and three wrapped lines, everything from the third line on
                    // is cut.
                    int offset = layout.getLineStart(maxlines);
                    String result = fullText.substring(0, offset);
                    setText(result);
                    setSelection(getText().length());
                }
            }
        } else {
            // Vertical mode uses the view's own current layout, so it cannot trim before the first
            // layout pass.
            if (getLayout() == null) return;

            Layout layout = getLayout();
            int maxHeight = getLayoutParams().height;
            int lineCount = layout.getLineCount();
            StringBuilder sb = new StringBuilder();
            boolean reachedLimit = false;
            for (int i = 0; i < lineCount; i++) {
                int offset = layout.getLineStart(i);
                int end = layout.getLineEnd(i);
                String line = fullText.substring(offset, end);
                // Lines are kept in order until the first one whose top or bottom passes the
                // layout-param height. If the first line already passes it, the text becomes
                // empty.
                if (layout.getLineTop(i) > maxHeight || layout.getLineBottom(i) > maxHeight) {
                    reachedLimit = true;
                    break;
                }
                sb.append(line);
            }
            if (reachedLimit) {
                setText(sb.toString());
                setSelection(getText().length());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getParent() != null && getParent() instanceof BaseCallingCard) {
            if (getLayoutParams() instanceof BaseCallingCard.LocationLayoutParam) {
                BaseCallingCard.LocationLayoutParam param = (BaseCallingCard.LocationLayoutParam) getLayoutParams();
                // For example, a base size of 12 and an mScale of 1.5 give 18 dip, set just before
                // the superclass measures.
                float curTextSize = mDefaultTextSize * param.mScale;
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, curTextSize);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static CallingCardEditView newEditInstance(Context context,
                                                      String hint,
                                                      float textSize,
                                                      float x,
                                                      float y,
                                                      float width,
                                                      float height,
                                                      boolean readOnly) {
        CallingCardEditView result = new CallingCardEditView(context);
        // A read-only instance is disabled and cannot take focus, so it cannot be edited and
        // onTextChanged never trims it.
        if (readOnly) {
            result.setEnabled(false);
            result.setFocusable(false);
            result.setFocusableInTouchMode(false);
        }
        result.setImeOptions(EditorInfo.IME_ACTION_DONE);
        result.setDefaultHint(hint);
        result.setDefaultTextSize(textSize);
        // x, y, width and height are passed through UIUtil.dip2px before the location layout param
        // is built.
        result.setLayoutParams(
                new BaseCallingCard.LocationLayoutParam(UIUtil.dip2px(App.instance, x),
                        UIUtil.dip2px(App.instance, y),
                        UIUtil.dip2px(App.instance, width),
                        UIUtil.dip2px(App.instance, height)));
        return result;
    }

    public static CallingCardEditView newEditInstance(Context context,
                                                      String hint,
                                                      float textSize,
                                                      float x,
                                                      float y,
                                                      float width,
                                                      float height) {
        return newEditInstance(context, hint, textSize, x, y, width, height, false);
    }

    public static CallingCardEditView newEditInstance(Context context, int hint, float textSize, float x, float y, float width, float height) {
        return newEditInstance(context, context.getResources().getString(hint), textSize, x, y, width, height, false);
    }

    public static CallingCardEditView newLabelInstance(Context context, String text, float textSize, float x, float y, float width, float height) {
        // The label text is used as both hint and content, and the view is read-only.
        CallingCardEditView result = newEditInstance(context, text, textSize, x, y, width, height, true);
        result.setText(text);
        return result;
    }

    public static CallingCardEditView newLabelInstance(Context context, int text, float textSize, float x, float y, float width, float height) {
        return newLabelInstance(context, context.getResources().getString(text), textSize, x, y, width, height);
    }

    @IntDef(value = {HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DirectionMode {
    }
}
