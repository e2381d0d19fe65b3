/*
 * Provides an EditText that reacts to touch only while it is selected. Selecting or deselecting it
 * also switches its focusability, so an unselected field cannot take focus or start editing.
 */
package com.landarix.note.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.annotation.SuppressLint;

public class NoteEditText extends AppCompatEditText {

    public NoteEditText(@NonNull Context context) {
        super(context);
    }

    public NoteEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The int argument is not used, and no attributes or default style are passed on.
     */
    public NoteEditText(Context context, int ignored) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The text area ignores touches while it is unselected, so the parent can handle them.
        return isSelected() && super.onTouchEvent(event);
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setFocusable(selected);
        setFocusableInTouchMode(selected);
    }

}
