/*
 * A compound input field: an inflated layout supplies a TextInputLayout wrapping a
 * TextInputEditText, plus a clear icon inside a FrameLayout. init reads the styled attributes into
 * the fields, applies them to the inner views and caches the edit text's key listener. It then
 * calls initListeners, which ties the clear icon to text changes and focus. setClearIconVisibility
 * both shows the icon and sets the edit text's right padding so text does not run under it.
 * Setters store their value and update the matching inner view, and errors are shown through the
 * TextInputLayout and removed on touch.
 */
package com.landarix.basicres.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landarix.basiclib.util.ActionThrottle;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import res.R;

import app.text.SimpleTextWatcher;

public class PhoTextInputEditView extends LinearLayout {
    public TextInputLayout textInputLayout;
    public TextInputEditText inputEditText;

    // Input Edit View Attr
    public int textSize;
    /**
     * Values read in init. textSize is applied in dip, borderRadius is in pixels, and a maxLength
     * of -1 means no length filter.
     */
    public int textColor;
    public int hintTextColor;
    public float borderRadius;
    public boolean hintEnabled;
    public int boxBackgroundColor;
    public int boxStrokeColor;
    public String hint;
    public int boxMode;
    public int maxLength;

    // 清空按钮
    public ImageView clearIcon;
    /**
     * The container, not the icon, receives clicks and visibility changes; the icon only holds the
     * drawable.
     */
    public FrameLayout clearIconContainer;
    public Drawable clearDrawable;
    public boolean clearEnabled;
    public boolean passwordToggleEnabled;

    // 监听器
    public KeyListener keyListener;
    /**
     * Optional user listeners kept in fields. keyListener is the edit text's own listener, cached
     * in init so onTouch can put it back.
     */
    public SimpleTextWatcher textWatcher;
    public OnFocusChangeListener focusChangeListener;


    public PhoTextInputEditView(@NonNull Context context) {
        this(context, null);
    }

    public PhoTextInputEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public int getBoxBackgroundColor() {
        return boxBackgroundColor;
    }

    public int getBoxMode() {
        return boxMode;
    }

    public Drawable getClearDrawable() {
        return clearDrawable;
    }

    public String getHint() {
        return hint;
    }

    public TextInputEditText getInputEditText() {
        return inputEditText;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Returns the edit text's live Editable, so changes to it show in the field.
     */
    public Editable getText() {
        return inputEditText.getText();
    }

    public int getTextColor() {
        return textColor;
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    /**
     * Returns the stored dip value, not the edit text's pixel size.
     */
    public float getTextSize() {
        return textSize;
    }

    public boolean isClearEnabled() {
        return clearEnabled;
    }

    public boolean isHintEnabled() {
        return hintEnabled;
    }

    public boolean isPasswordToggleEnabled() {
        return passwordToggleEnabled;
    }

    /**
     * Called once from init, after the inner views exist. A user focus listener attached here is
     * then replaced by onFocusChanged, because a view holds only one focus listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initListeners() {
        setClearIconVisibility(!TextUtils.isEmpty(inputEditText.getText()));

        if (textWatcher != null) {
            inputEditText.addTextChangedListener(textWatcher);
        }
        if (focusChangeListener != null) {
            inputEditText.setOnFocusChangeListener(focusChangeListener);
        }

        inputEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is true when the text is not empty, and it decides whether the icon
                // shows.
                boolean isTextEmpty = s.length() > 0;
                PhoTextInputEditView.syncClearIcon(PhoTextInputEditView.this, isTextEmpty);
            }
        });

        // 当输入框获取或失去焦点时触发
        inputEditText.setOnFocusChangeListener(this::onFocusChanged);

        // 设置清空图标点击事件
        clearIconContainer.setOnClickListener(this::onClearClick);

        // 当输入框被点击时触发
        inputEditText.setOnTouchListener(this::onTouch);
    }

    /**
     * Assigns the inner views, so it must run before any setter or getter that uses them; both
     * constructors call it.
     */
    @SuppressLint("ResourceType")
    public final void init(@Nullable AttributeSet attrs) {
        Context context = getContext();
        setOrientation(VERTICAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PhoTextInputEditView);

        // Inflating with a null root drops the root's own layout_ attributes, and addView then
        // gives it LinearLayout's default params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_pho_text_input_edit, null);
        addView(rootView);

        textInputLayout = rootView.findViewById(R.id.text_input_layout);
        inputEditText = rootView.findViewById(R.id.input_edit_text);
        clearIcon = rootView.findViewById(R.id.clear_icon);
        clearIconContainer = rootView.findViewById(R.id.clear_icon_container);

        hint = ta.getString(R.styleable.PhoTextInputEditView_hint);
        // Defaults are an 8 px radius and 14 dip text, with text and hint colors taken from color
        // resources.
        borderRadius = ta.getDimension(R.styleable.PhoTextInputEditView_borderRadius, 8.0f);
        textSize = ta.getInt(R.styleable.PhoTextInputEditView_textSize, 14);
        hintTextColor = ta.getColor(R.styleable.PhoTextInputEditView_hintTextColor,
                context.getColor(R.color.text_secondary));
        textColor = ta.getColor(R.styleable.PhoTextInputEditView_textColor,
                context.getColor(R.color.text_primary));

        clearDrawable = ta.getDrawable(R.styleable.PhoTextInputEditView_clearDrawable);
        clearEnabled = ta.getBoolean(R.styleable.PhoTextInputEditView_clearEnabled, true);
        passwordToggleEnabled = ta.getBoolean(R.styleable.PhoTextInputEditView_passwordToggleEnabled, false);

        // inputFormat is passed unchanged to setInputType, and boxMode to setBoxBackgroundMode.
        int inputFormat = ta.getInt(R.styleable.PhoTextInputEditView_inputType, 1);
        hintEnabled = ta.getBoolean(R.styleable.PhoTextInputEditView_hintEnabled, true);
        boxMode = ta.getInt(R.styleable.PhoTextInputEditView_boxMode, 2);
        maxLength = ta.getInt(R.styleable.PhoTextInputEditView_maxLength, -1);
        boxBackgroundColor = ta.getColor(R.styleable.PhoTextInputEditView_boxBackgroundColor,
                context.getColor(R.color.box_background));
        boxStrokeColor = ta.getColor(R.styleable.PhoTextInputEditView_boxStrokeColor,
                context.getColor(R.color.box_stroke));
        // -1 means no height attribute was given, which leaves the edit text's own height.
        float height = ta.getDimension(R.styleable.PhoTextInputEditView_height, -1);

        ta.recycle();

        // setup input edit view style
        textInputLayout.setHint(hint);
        textInputLayout.setHintEnabled(hintEnabled);
        textInputLayout.setPasswordVisibilityToggleEnabled(passwordToggleEnabled);
        textInputLayout.setBoxCornerRadii(borderRadius, borderRadius, borderRadius, borderRadius);
        textInputLayout.setHintTextColor(ColorStateList.valueOf(hintTextColor));
        textInputLayout.setBoxBackgroundMode(boxMode);
        textInputLayout.setBoxBackgroundColor(boxBackgroundColor);
        textInputLayout.setBoxStrokeColor(boxStrokeColor);

        // Here visibility follows clearEnabled alone; initListeners then recomputes it from the
        // current text.
        if (clearEnabled) {
            clearIconContainer.setVisibility(VISIBLE);
            if (clearDrawable != null) {
                clearIcon.setImageDrawable(clearDrawable);
            }
        } else {
            clearIconContainer.setVisibility(INVISIBLE);
        }
        // The margins depend on the hint and the password toggle, so they are set after both are
        // read.
        updateClearIconLayout();

        inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        inputEditText.setTextColor(textColor);
        inputEditText.setInputType(inputFormat);
        inputEditText.setHintTextColor(hintTextColor);
        if (height != -1) {
            inputEditText.setHeight((int) height);
        }

        // With the toggle on, the text starts hidden and the toggle reveals it.
        if (passwordToggleEnabled) {
            inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // When the floating hint is off, the hint is shown inside the edit text instead.
        if (!hintEnabled) {
            inputEditText.setHint(hint);
        }

        // Only a positive limit installs a filter, and it replaces any filters the edit text
        // already had.
        if (maxLength != -1 && maxLength > 0) {
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // Cached after setInputType, which installs the key listener for that input type, so
        // onTouch restores that one.
        keyListener = inputEditText.getKeyListener();

        initListeners();
    }

    /**
     * Each call attaches one more watcher while earlier ones stay attached; addTextChangedListener
     * and addTextWatcher do the same.
     */
    public void setTextWatcher(SimpleTextWatcher watcher) {
        textWatcher = watcher;

        if (textWatcher != null) {
            inputEditText.addTextChangedListener(textWatcher);
        }
    }

    public void clearError() {
        textInputLayout.setErrorEnabled(false);
    }

    public void clearBoxStrokeError() {
        clearError();
    }

    public void addTextChangedListener(SimpleTextWatcher watcher) {
        setTextWatcher(watcher);
    }

    public void addTextWatcher(SimpleTextWatcher watcher) {
        setTextWatcher(watcher);
    }

    public void focusInput() {
        requestInputFocus();
    }

    /**
     * Attached as the edit text's touch listener. When ActionThrottle.isThrottledWithin(200L)
     * returns false, it restores the cached key listener and focusability, takes focus and removes
     * any error. Returning false lets the edit text handle the touch as usual.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        if (!ActionThrottle.isThrottledWithin(200L)) {
            inputEditText.setKeyListener(keyListener);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.setFocusable(true);
            inputEditText.requestFocus();

            clearError();
            textInputLayout.setError(null);
        }

        return false;
    }

    /**
     * Showing the icon needs both the flag and clearEnabled, but the padding follows the flag
     * alone.
     */
    private void setClearIconVisibility(boolean visible) {
        if (visible && clearEnabled) {
            clearIconContainer.setVisibility(VISIBLE);
        } else {
            clearIconContainer.setVisibility(INVISIBLE);
        }
        setEditTextPadding(visible);
    }

    private void setEditTextPadding(boolean hasClearIcon) {
        if (hasClearIcon) {
            // A 37 dp right padding leaves room for the icon; without it both sides get 12 dp.
            inputEditText.setPadding(
                    SystemBarUtils.dpToPx(12),
                    0,
                    SystemBarUtils.dpToPx(37),
                    0
            );
        } else {
            inputEditText.setPadding(
                    SystemBarUtils.dpToPx(12),
                    0,
                    SystemBarUtils.dpToPx(12),
                    0
            );
        }
    }

    /**
     * Static bridge used by the anonymous watcher in initListeners.
     */
    public static void syncClearIcon(PhoTextInputEditView view, boolean visible) {
        view.setClearIconVisibility(visible);
    }

    public final void onFocusChanged(View v, boolean hasFocus) {
        // The icon shows only while the field has focus and text, so leaving the field hides it.
        boolean shouldShowClearIcon = hasFocus && inputEditText.getText().length() > 0;
        setClearIconVisibility(shouldShowClearIcon);
    }

    @SensorsDataInstrumented
    public final void onClearClick(View v) {
        // Setting empty text fires the text watcher, which then hides the icon.
        inputEditText.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateClearIconLayout() {
        // The cast requires the container's parent in the inflated layout to be a
        // ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) clearIconContainer.getLayoutParams();

        // A 37 dp right margin keeps the icon left of the password toggle. For example, with hint
        // enabled, a hint of "Name", clear on and no toggle, the margins are 0, 5 dp, 8 dp, 0.
        float rightOffsetH = !passwordToggleEnabled ? 8f : 37f;
        float topOffsetH = hintEnabled && !TextUtils.isEmpty(hint) && clearEnabled ? 5f : 0f;
        layoutParams.setMargins(0, SystemBarUtils.dpToPx(topOffsetH), SystemBarUtils.dpToPx(rightOffsetH), 0);
        clearIconContainer.setLayoutParams(layoutParams);

        // The padding follows the container's visibility at this moment.
        setEditTextPadding(clearIconContainer.getVisibility() == VISIBLE);
    }

    public void requestInputFocus() {
        // The wrapping layout is made non-focusable so the focus request lands on the edit text.
        textInputLayout.setFocusable(false);
        textInputLayout.setFocusableInTouchMode(false);

        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
    }

    /**
     * setters
     */

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        textInputLayout.setBoxCornerRadii(borderRadius, borderRadius, borderRadius, borderRadius);
    }

    public void setBoxBackgroundColor(int boxBackgroundColor) {
        this.boxBackgroundColor = boxBackgroundColor;
        textInputLayout.setBoxBackgroundColor(boxBackgroundColor);
    }

    public void setBoxMode(int boxMode) {
        this.boxMode = boxMode;
        textInputLayout.setBoxBackgroundMode(boxMode);
    }

    /**
     * Sets the message, turns on the error state and applies the error stroke color. With the hint
     * disabled the message text is made transparent, so only the stroke marks the error;
     * clearError or a touch removes it.
     */
    public void setBoxStrokeError(String errorMsg) {
        Context context = getContext();
        textInputLayout.setError(errorMsg);
        textInputLayout.setErrorEnabled(true);
        if (!hintEnabled) {
            textInputLayout.setErrorTextColor(ColorStateList.valueOf(context.getColor(android.R.color.transparent)));
        }
        textInputLayout.setBoxStrokeErrorColor(ColorStateList.valueOf(context.getColor(R.color.error_stroke)));
    }

    /**
     * Shows the container whenever clearing is enabled, whatever the current text, and changes
     * neither padding nor margins. A null drawable keeps the current image.
     */
    public void setClearDrawable(Drawable clearDrawable) {
        this.clearDrawable = clearDrawable;

        if (clearEnabled) {
            clearIconContainer.setVisibility(VISIBLE);
            if (clearDrawable != null) {
                clearIcon.setImageDrawable(clearDrawable);
            }
        } else {
            clearIconContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Follows the same visibility rule as setClearDrawable; the next text or focus change
     * recomputes visibility from the text.
     */
    public void setClearEnabled(boolean clearEnabled) {
        this.clearEnabled = clearEnabled;

        if (clearEnabled) {
            clearIconContainer.setVisibility(VISIBLE);
            if (clearDrawable != null) {
                clearIcon.setImageDrawable(clearDrawable);
            }
        } else {
            clearIconContainer.setVisibility(INVISIBLE);
        }
    }

    /**
     * Null or empty hints are ignored, so this cannot clear the hint.
     */
    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            this.hint = hint;
            inputEditText.setHint(hint);
            textInputLayout.setHint(hint);
        }
    }

    public void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
        textInputLayout.setHintEnabled(hintEnabled);
    }

    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
        textInputLayout.setHintTextColor(ColorStateList.valueOf(hintTextColor));
    }

    /**
     * A value of 0 or below is stored but leaves any existing filter in place.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (maxLength != -1 && maxLength > 0) {
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Replaces onFocusChanged on the edit text, so afterwards focus no longer updates the clear
     * icon. A null listener is stored but leaves the current one attached.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
        if (focusChangeListener != null) {
            inputEditText.setOnFocusChangeListener(listener);
        }
    }

    /**
     * Moves the clear icon beside the toggle but leaves the transformation method set in init
     * unchanged.
     */
    public void setPasswordToggleEnabled(boolean passwordToggleEnabled) {
        this.passwordToggleEnabled = passwordToggleEnabled;
        textInputLayout.setPasswordVisibilityToggleEnabled(passwordToggleEnabled);
        updateClearIconLayout();
    }

    public void setText(String value) {
        inputEditText.setText(value);
    }

    /**
     * The size is applied in dip, matching init.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        inputEditText.setTextColor(textColor);
    }
}
