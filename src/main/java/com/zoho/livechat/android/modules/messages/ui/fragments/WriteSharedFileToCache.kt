/*
 * Writes the shared stream to the cache directory under a name built from fileName and the message
 * time, returning the File through the caller's ObjectRef.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref

private fun writeSharedFileToCache(file: Ref.ObjectRef<File?>, stream: InputStream?, fileName: String, messageTime: Ref.LongRef){
    val value = ImageUtils.writeFileToCacheDirectory(stream,ImageUtils.getFileName(fileName, messageTime.element))
    file.element = value
}
