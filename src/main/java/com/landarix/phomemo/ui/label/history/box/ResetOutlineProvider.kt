package com.landarix.phomemo.ui.label.history.box

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** The draft box filter's reset button: clipped to its rounded border (radius 15, as its background). */
internal class ResetOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 15f)
    }
}
