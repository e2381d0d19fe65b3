/*
 * Checks the captured image with ImageUtils.checkImageDimension under a time-based name, returning
 * the file and its byte length, or null and 0.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import java.io.File

class TakePictureFileUpdate(private val imageFile: File, private val fileName : String, private val messageTime : Long) {

    operator fun invoke(): Pair<File?, Long> {
        val file = ImageUtils.checkImageDimension(
            imageFile,
            ImageUtils.getFileName(fileName, messageTime)
        )
        return file to (file?.length() ?: 0L)
    }
}
