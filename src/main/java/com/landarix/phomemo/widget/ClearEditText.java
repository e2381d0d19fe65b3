/*
 * Shows a clear icon at the end of the field only while setShowClearIcon(true) has been called and
 * the field holds text, and empties the field when a finished touch lands on that icon. Every text
 * change and every call to setShowClearIcon recompute the end drawable through updateIcon, which
 * keeps the start, top and bottom drawables as they are.
 */
package com.landarix.phomemo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.landarix.phomemo.R;

/**
 * The document search field: an edit text that, while its clear icon is shown and it holds text, shows the icon
 * at its end; a tap on the icon empties it. Written from the search screen.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearIcon;
    private boolean showClearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // The bounds must be set here because setCompoundDrawablesRelative, unlike its
        // WithIntrinsicBounds variant, draws each drawable with the bounds it already has.
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear_input);
        if (clearIcon != null) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
    }

    public void setShowClearIcon(boolean show) {
        showClearIcon = show;
        updateIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // showClearIcon starts false, so the icon never shows until a caller turns it on.
        boolean visible = showClearIcon && getText() != null && getText().length() > 0;
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // The hit area runs from the icon's left edge (width minus end padding minus icon width)
        // to the right edge. Only ACTION_UP clears, so the down event still reaches super and the
        // field can still take focus.
        if (end != null && event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - end.getBounds().width()) {
            // Emptying the text triggers onTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
