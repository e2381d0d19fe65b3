package com.landarix.phomemo.utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * Window measures.
 */
object WindowUtil {
    /** The status bar's height in pixels (0 when the system names none). */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
