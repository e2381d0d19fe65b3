package com.landarix.phomemo.utils

import android.content.Context
import android.graphics.Typeface
import java.io.File

/**
 * The label texts' typefaces: the default one, and a named font from the app's font folder (PathUtil.fonts()).
 */
object TypefaceUtil {

    interface TypefaceListener {
        fun success(typeface: Typeface)
        fun fail()
    }

    @get:JvmName("defaultTypeface")
    val default: Typeface
        get() = getDefault()

    @JvmStatic
    fun getDefault(): Typeface = Typeface.DEFAULT

    /** An empty name gives the default typeface; a font file not in the folder fails. */
    @JvmStatic
    fun getTypeface(context: Context?, fontName: String?, listener: TypefaceListener) {
        if (fontName.isNullOrEmpty()) {
            listener.success(default)
            return
        }
        val file = File(PathUtil.fonts() + File.separator + fontName)
        val typeface = if (file.isFile) try {
            Typeface.createFromFile(file)
        } catch (e: RuntimeException) {
            null
        } else null
        if (typeface != null) listener.success(typeface) else listener.fail()
    }
}
