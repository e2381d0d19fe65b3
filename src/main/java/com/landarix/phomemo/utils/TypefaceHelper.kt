package com.landarix.phomemo.utils

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces made from the app's assets, each made once and kept by file name; null when the asset is absent.
 */
object TypefaceHelper {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun get(context: Context, name: String): Typeface? = synchronized(cache) {
        cache[name] ?: try {
            Typeface.createFromAsset(context.assets, name).also { cache[name] = it }
        } catch (e: RuntimeException) {
            null
        }
    }
}
