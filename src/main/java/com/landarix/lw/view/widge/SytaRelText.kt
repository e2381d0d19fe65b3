/*
 * An edit text that ignores touches and cannot take focus unless it is selected, since setSelected
 * switches focusability together with the selected state.
 */
package com.landarix.lw.view.widge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class SytaRelText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSelected) {
            // Returning false leaves the touch unconsumed, so the parent gets to handle it.
            return false
        }
        return super.onTouchEvent(event)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        isFocusable = selected
        isFocusableInTouchMode = selected
    }
}
