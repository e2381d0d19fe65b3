package com.landarix.basicres.view.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.image.PrefsHelper;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.yxslib.util.KeyboardUtils;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.appcompat.content.res.AppCompatResources;

import res.R;

/**
 * Edit text for a fixed-length code that draws its own row of boxes with one character centered in
 * each, instead of the standard text rendering. An input filter caps length at strokeLength; each
 * text change reports progress or completion through InputCallback, hides the keyboard when full
 * and resets the box style to normal. setStrokeState swaps the drawable used for every box to show
 * pass or error. After construction a posted task fills in a six-digit number from the clipboard,
 * and the paste menu item replaces the whole text with clipboard text.
 */
public class PhoCodeEditView extends AppCompatEditText {
    /**
     * 空白方格笔画的宽度
     */
    public int strokeWidth;
    /**
     * 空白方格笔画的高度
     */
    public int strokeHeight;
    /**
     * 空白方格的左右间距
     */
    public int strokePadding = 20;
    /**
     * 要输入的字符数量(一般是 6)
     */
    public int strokeLength;
    /**
     * 表示空白方格的画笔(当前的样式，即 normalDrawable/passDrawable/errorDrawable)
     */
    public Drawable currentDrawable;
    /**
     * 选中或没有选中的 Drawable
     */
    public Drawable normalDrawable;
    /**
     * 提交成功的 Drawable
     */
    public Drawable passDrawable;
    /**
     * 错误 Drawable
     */
    public Drawable errorDrawable;

    public PhoCodeEditView(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PhoCodeEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PhoCodeEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Defaults are 46 dp tall, 42 dp wide, 12 dp apart and 6 boxes; missing drawables fall back to
     * bundled ones, and currentDrawable is set after the normal fallback so it picks that up.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhoCodeEditView);
        // 空白格高度，单位为 dp
        strokeHeight = a.getDimensionPixelSize(R.styleable.PhoCodeEditView_strokeHeight, SystemBarUtils.dpToPx(46));
        strokeWidth = a.getDimensionPixelSize(R.styleable.PhoCodeEditView_strokeWidth, SystemBarUtils.dpToPx(42));
        strokePadding = a.getDimensionPixelSize(R.styleable.PhoCodeEditView_strokePadding, SystemBarUtils.dpToPx(12));

        strokeLength = a.getInt(R.styleable.PhoCodeEditView_strokeLength, 6);

        normalDrawable = a.getDrawable(R.styleable.PhoCodeEditView_normalDrawable);
        passDrawable = a.getDrawable(R.styleable.PhoCodeEditView_passDrawable);
        errorDrawable = a.getDrawable(R.styleable.PhoCodeEditView_errorDrawable);

        a.recycle();

        if (normalDrawable == null) {
            normalDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_code_stroke_normal);
        }
        currentDrawable = normalDrawable;

        if (passDrawable == null) {
            passDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_code_stroke_pass);
        }
        if (errorDrawable == null) {
            errorDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_code_stroke_error);
        }

        // Filters are set here once; a later change to strokeLength does not change the maximum
        // length unless updateFilters runs again.
        updateFilters();

        mStrokeState = StrokeState.NORMAL;

        // Posting defers the clipboard check until the view's message queue runs it, after
        // construction finishes.
        post(this::autoFillFromClipboard);
    }

    /**
     * Fills the text only when the first clipboard item is exactly six characters, parses as an
     * int and differs from the code read under last_code; the six is fixed and does not follow
     * strokeLength.
     */
    public void autoFillFromClipboard() {
        String clipboardValue = SpUtils.getString("BasicResSP", "last_code", "");
        String paste = getPasteText();
        if (!TextUtils.isEmpty(paste) && paste.length() == 6 && isNumeric(paste) && !clipboardValue.equals(paste)) {
            setText(paste);
            PrefsHelper.putValue("last_code", paste);
        }
    }

    /**
     * Returns the text of the first item of the primary clip, or null when the context, clipboard
     * service, clip, item or text is missing.
     */
    @Nullable
    private String getPasteText() {
        final Context ctx = getContext();
        if (ctx == null) return null;
        final ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm != null && cm.getPrimaryClip() != null && cm.getPrimaryClip().getItemAt(0) != null && cm.getPrimaryClip().getItemAt(0).getText() != null ? (cm.getPrimaryClip().getItemAt(0).getText().toString()) : null;
    }

    /**
     * Scratch rectangle shared by both draw steps; drawCodeDigits overwrites it with glyph bounds,
     * so drawStrokeBoxes resets all four edges first.
     */
    public final Rect strokeBounds = new Rect();
    public Canvas drawCanvas;

    public StrokeState mStrokeState = StrokeState.NORMAL;

    /**
     * Draws strokeLength boxes, then redraws one box in the focused state at the position of the
     * last typed character.
     */
    public final void drawStrokeBoxes(Canvas canvas) {
        strokeBounds.left = 0;
        strokeBounds.top = 0;
        strokeBounds.right = strokeWidth;
        strokeBounds.bottom = strokeHeight;

        // Draw normal stroke boxes.
        int saveCount = canvas.getSaveCount();

        // Each pass draws at the origin and shifts the canvas right by one box plus padding;
        // restoreToCount undoes all the nested saves at once.
        canvas.save();
        for (int i = 0; i < strokeLength; i++) {
            currentDrawable.setBounds(strokeBounds);
            currentDrawable.setState(new int[]{android.R.attr.state_enabled});
            currentDrawable.draw(canvas);
            float off = strokeBounds.right + strokePadding;
            canvas.save();
            canvas.translate(off, 0);
        }
        canvas.restoreToCount(saveCount);

        // Draw current focus stroke box.
        canvas.translate(0, 0);
        // With no text the first box is highlighted; with three characters the third is, not the
        // next empty one. With 120 px boxes and 36 px padding, index 2 starts at 312.
        int currentLength = Math.max(0, getEditableText().length() - 1);
        strokeBounds.left = currentLength * strokeWidth + currentLength * strokePadding;
        strokeBounds.right = strokeBounds.left + strokeWidth;
        // Set to state_focused so the drawable can show a focused look if it defines one.
        currentDrawable.setState(new int[]{android.R.attr.state_focused});
        currentDrawable.setBounds(strokeBounds);
        currentDrawable.draw(canvas);
    }

    /**
     * Places character i at x = box center minus the glyph's bounds center; with 120 px boxes and
     * 36 px padding the second character centers at 216. The baseline is the canvas middle plus
     * half the glyph height.
     */
    public final void drawCodeDigits(Canvas canvas) {
        // 逐个把字符绘制到对应空白格的中央
        int saveCount = canvas.getSaveCount();
        canvas.translate(0, 0);
        int len = getEditableText().length();
        for (int i = 0; i < len; i++) {
            String cha = String.valueOf(getEditableText().charAt(i));
            Paint paint = getPaint();
            paint.setColor(getCurrentTextColor());

            paint.getTextBounds(cha, 0, 1, strokeBounds);
            int off = strokeWidth / 2 + (strokeWidth + strokePadding) * i - strokeBounds.centerX();
            int x = off;
            int y = canvas.getHeight() / 2 + strokeBounds.height() / 2;
            canvas.drawText(cha, x, y, paint);
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Decides by Integer.parseInt, so text with non-digit characters or outside int range returns
     * false.
     */
    public final boolean isNumeric(String string) {
        try {
            //noinspection ResultOfMethodCallIgnored
            Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Replaces any filters already set; a negative strokeLength blocks all input.
     */
    public final void updateFilters() {
        // 最大输入长度等于空白格长度.
        if (strokeLength >= 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(strokeLength)});
        } else {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(0)});
        }
    }

    public int getStrokeHeight() {
        return strokeHeight;
    }

    public int getStrokeLength() {
        return strokeLength;
    }

    public int getStrokePadding() {
        return strokePadding;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * super.onDraw is not called, so the standard text, cursor and hint are not drawn; only boxes
     * and characters appear.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawCanvas = canvas;
        drawStrokeBoxes(canvas);
        drawCodeDigits(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width grows to fit all boxes and gaps, e.g. 6 boxes of 120 px with 36 px padding need
        // 900 px; height grows to at least strokeHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        // 获取宽的 mode
        int widthModeMeasureSpec = MeasureSpec.getMode(widthMeasureSpec);

        // 获取高的 mode
        int heightModeMeasureSpec = MeasureSpec.getMode(heightMeasureSpec);

        // 高度至少为空白格的高度.
        int height = measuredHeight < strokeHeight ? strokeHeight : measuredHeight;

        // 宽度至少为所有空白格的宽度 + 空白格之间的间距.
        int width = strokeWidth * strokeLength + (strokeLength - 1) * strokePadding;
        if (measuredWidth < width) {
            measuredWidth = width;
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(measuredWidth, widthModeMeasureSpec),
                MeasureSpec.makeMeasureSpec(height, heightModeMeasureSpec));

    }


    public interface InputCallback {
        /**
         * @param inputStr 当前输入的所有字符
         */
        void onInputChanged(String inputStr);

        /**
         * @param inputStr 达到最大输入长度时表示接收到最终的验证码.
         */
        void onInputComplete(String inputStr);
    }

    /**
     * Set through setOnInputCallbackListener; may be null.
     */
    public InputCallback inputCallback;

    /**
     * Reaching strokeLength hides the keyboard and calls onInputComplete unless
     * ActionThrottle.isThrottled() returns true; shorter text calls onInputChanged instead, so a
     * completed input does not also report a change.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        int length = getEditableText().length();
        if (strokeLength == length) {
            // 输入完成时收起键盘并回调
            KeyboardUtils.hideKeyboard(this);
            if (inputCallback != null) {
                if (ActionThrottle.isThrottled()) return;
                inputCallback.onInputComplete(getEditableText().toString());
            }
        } else if (inputCallback != null) {
            inputCallback.onInputChanged(getEditableText().toString());
        }
        // TextView can change text during its own constructor, before this class's field
        // initializers run, so mStrokeState may still be null here.
        if (mStrokeState == null) {
            mStrokeState = StrokeState.NORMAL;
        }
        // Any edit after a pass or error result returns the boxes to the normal drawable.
        if (mStrokeState != StrokeState.NORMAL) {
            setStrokeState(StrokeState.NORMAL);
            mStrokeState = StrokeState.NORMAL;
        }
    }

    /**
     * Non-empty clipboard text replaces the whole content rather than being inserted at the
     * cursor, without the numeric or length checks of the automatic fill, and is recorded under
     * last_code; otherwise the default paste runs.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            final String paste = getPasteText();
            if (!TextUtils.isEmpty(paste)) {
                setText(paste);
                PrefsHelper.putValue("last_code", paste);
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Set callback when the specified length of input stream is complete and input stream is chanage.
     *
     * @param inputCallback callback interface of length completion of input stream
     */
    public void setOnInputCallbackListener(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    /**
     * 设置 state of stroke.<br>
     * 1. StrokeState.NORMAL 文本正常输入时的 state.<br>
     * 2. StrokeState.ERROR  输入错误的 state.<br>
     * 3. StrokeState.PASS   输入后密码求值正确的 state.<br>
     *
     * @param state state
     */
    public void setStrokeState(StrokeState state) {
        this.mStrokeState = state;
        switch (state) {
            case NORMAL:
                currentDrawable = normalDrawable;
                break;
            case PASS:
                currentDrawable = passDrawable;
                break;
            case ERROR:
                currentDrawable = errorDrawable;
                break;
        }
        // postInvalidate lets the state be set from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * NORMAL is the initial state set in initAttributes and is restored on every text change out
     * of PASS or ERROR.
     */
    public enum StrokeState {
        /**
         * 求值密码正确的 state.<br>
         */
        PASS,
        /**
         * 求值密码错误的 state.<br>
         */
        ERROR,
        /**
         * 正常状态(初始状态)<br>
         */
        NORMAL
    }
}
