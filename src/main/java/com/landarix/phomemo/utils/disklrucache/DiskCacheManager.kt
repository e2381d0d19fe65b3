package com.landarix.phomemo.utils.disklrucache

import android.content.Context
import java.io.File

/**
 * The label previews' disk cache: one file per key in a folder of the app's cache named [name].
 */
class DiskCacheManager(context: Context?, name: String) {
    private val dir: File? = context?.let { File(it.cacheDir, name) }

    init {
        created = true
    }

    /** The bytes kept under [key]; empty when there are none. */
    fun getBytes(key: String): ByteArray {
        val file = file(key) ?: return ByteArray(0)
        return if (file.isFile) file.readBytes() else ByteArray(0)
    }

    fun put(key: String, bytes: ByteArray) {
        val file = file(key) ?: return
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }

    /** Ends the use of the cache; the next instance opens it again. */
    fun closeCash() {
        created = false
    }

    private fun file(key: String): File? = dir?.let { File(it, key.replace(File.separatorChar, '_')) }

    companion object {
        private var created = false

        /** Whether a cache was opened and not closed since. */
        @JvmStatic
        fun isCreat(): Boolean = created
    }
}
