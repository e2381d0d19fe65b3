// Stand-ins for small helpers of the live-chat SDK (vendor SDK core, not served): its toast, the registry of running
// uploads (to cancel them) and its files on the device.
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
}

object ImageUtils {
    /** A file of the SDK's folder in the app's files. */
    @JvmStatic
    fun getFileFromDisk(fileName: String): File =
        File(ChatService.context().filesDir, "siq").apply { mkdirs() }.let { File(it, fileName) }
}
