/*
 * An edit text that accepts touches only while it is selected, and whose selection state also
 * decides whether it can take focus, so an unselected field stays passive text.
 */
package com.landarix.image.tattoo.note.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class LandaNiaEditText extends AppCompatEditText {

    public LandaNiaEditText(@NonNull Context context) {
        super(context);
    }

    public LandaNiaEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LandaNiaEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LandaNiaEditText(Context context, int i) {
        super(context);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so it goes on to the parent instead of
        // moving the cursor or opening editing.
        if (!isSelected()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // Focus follows selection, so an unselected field cannot gain focus by touch or key input.
        setFocusable(selected);
        setFocusableInTouchMode(selected);
    }
}
