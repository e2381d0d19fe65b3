/*
 * Shares one lazily built Gson that writes null fields rather than omitting them.
 */
package com.landarix.basiclib.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {
    @JvmStatic
    val gson: Gson by lazy(::buildGson)

    @JvmStatic
    fun buildGson(): Gson = GsonBuilder()
        .serializeNulls()
        .create()

}
