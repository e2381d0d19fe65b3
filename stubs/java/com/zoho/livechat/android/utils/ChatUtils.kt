// Stand-ins for small helpers of the live-chat SDK (vendor SDK core, not served): its toast, the registry of running
// uploads (to cancel them, and the photo being taken) and its files on the device (names by message time, shared
// files copied to the cache, photos scaled down before they are sent).
package com.zoho.livechat.android.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zoho.livechat.android.ChatService
import kotlinx.coroutines.Job
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object MobilistenUtil {
    /** Shows the text as a toast on the main thread; no text, no toast. */
    @JvmStatic
    fun showToast(text: String?) {
        if (text.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post { Toast.makeText(ChatService.context(), text, Toast.LENGTH_SHORT).show() }
    }
}

object UploadJobRegistry {
    /** The job sending a message's file, by "chatId_messageId". */
    @JvmField
    val uploadJobs = ConcurrentHashMap<String, Job>()

    /** Where the camera writes the photo being taken, until it is sent. */
    @JvmField
    var pendingUri: android.net.Uri? = null
}

object ImageUtils {
    /** A file of the SDK's folder in the app's files. */
    @JvmStatic
    fun getFileFromDisk(fileName: String): File =
        File(ChatService.context().filesDir, "siq").apply { mkdirs() }.let { File(it, fileName) }

    /** The name a file of a message is kept under: the message's time before the file's own name. */
    @JvmStatic
    fun getFileName(fileName: String, messageTime: Long): String = "${messageTime}_${File(fileName).name}"

    /** The file's name in a content or file address (its last segment). */
    @JvmStatic
    fun getFileNameFromUri(uri: android.net.Uri?): String = uri?.lastPathSegment?.substringAfterLast('/') ?: ""

    /** The stream copied into the app's cache under the name; null when there is nothing to copy. */
    @JvmStatic
    fun writeFileToCacheDirectory(stream: java.io.InputStream?, fileName: String): File? {
        if (stream == null) return null
        val file = File(ChatService.context().cacheDir, fileName)
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /**
     * The photo as it is sent: kept as it is when its longer side is at most 1920 pixels, else scaled down to that
     * into a JPEG under the name in the SDK's folder; null when the file is no image.
     */
    @JvmStatic
    fun checkImageDimension(file: File, fileName: String): File? {
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(file.path, bounds)
        val longer = maxOf(bounds.outWidth, bounds.outHeight)
        if (longer <= 0) return null
        if (longer <= 1920) return file
        val bitmap = android.graphics.BitmapFactory.decodeFile(file.path) ?: return null
        val scale = 1920f / longer
        val scaled = android.graphics.Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        val out = getFileFromDisk(fileName)
        out.outputStream().use { scaled.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        return out
    }
}
