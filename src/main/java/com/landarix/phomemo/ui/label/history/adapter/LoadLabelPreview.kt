/*
 * Reads a label's preview bytes from a disk cache keyed by its time, then switches to the main
 * thread to decode and show them in the holder's image view.
 */
package com.landarix.phomemo.ui.label.history.adapter

import android.graphics.BitmapFactory
import com.landarix.phomemo.ui.label.history.model.HisLabelModel
import com.landarix.phomemo.utils.disklrucache.DiskCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 从磁盘缓存读取预览图，并在主线程显示
internal suspend fun loadLabelPreview(holder: HisLabelAdapter.MyHolder, data: HisLabelModel) {
        // A new cache manager is built on each call, on the caller's dispatcher.
        val cache = DiskCacheManager( holder.ivView.context, "FileCashName")
        // The key is the time as decimal text, so time 1700 gives key "1700".
        val byte = cache.getBytes((data.time).toString())

        withContext(Dispatchers.Main) {
            // Empty bytes, or a holder rebound to another row meanwhile, leave the current image
            // unchanged.
            if (byte.isNotEmpty() && holder.ivView.tag === data) {
                // decodeByteArray returns null for bytes it cannot decode, which clears the image.
                holder.ivView.setImageBitmap(
                    BitmapFactory.decodeByteArray(byte, 0, byte.size)
                )
            }
        }
}
