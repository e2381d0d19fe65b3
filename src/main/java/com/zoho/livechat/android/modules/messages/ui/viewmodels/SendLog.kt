/*
 * Joins log lines into a text file and sends it into the chat as a file message with text/plain
 * metadata. Any error from writing or sending is caught and logged, so the caller never receives
 * an exception.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import timeutils.TimeUtil

internal suspend fun ChatViewModel.sendLog(
    logs: ArrayList<String>,
    acknowledgementKey: String,
    chatId: String,
    encryptedConversationId: String
) {
    try {
        val currentTimeInMillis = TimeUtil.currentTimeMillis()
        val fileLog = StringBuilder()
        // Lines are appended as they are with no separator, so each entry must carry its own
        // newline.
        for (log in logs) {
            fileLog.append(log)
        }
        val app = MobilistenInitProvider.getApplication()
        // This bare resource name becomes the attachment name, while the file on disk gets the
        // name ImageUtils.getFileName derives from it and the timestamp.
        var fileName = app?.getString(ResourceIds.StringIds.appLogsFileName) ?: "app_logs.txt"
        val billFile = writeStringToFile(fileLog, ImageUtils.getFileName(fileName, currentTimeInMillis))

        // Only a non-empty log file is sent as an attachment.
        if (fileLog.isNotEmpty() && billFile != null && billFile.length() > 0) {
            val size = billFile.length()
            // The timestamp that named the file also serves as the message's unique id.
            val uniqueID = currentTimeInMillis.toString()
            sendMessage.invoke(
                acknowledgementKey,
                chatId,
                encryptedConversationId,
                uniqueID,
                null,
                messageType = Message.Type.File,
                attachment = Message.Attachment(
                    contentType = "text/plain",
                    size = size,
                    name = fileName,
                    mimeType = "text/plain"
                ),
                extras = Message.Extras(
                    billFile.absolutePath,
                    billFile.name,
                    size,
                    uploadFileType = UploadFileType.AppLogs
                ),
                files = listOf(billFile)
            )
        }
    } catch (e: Throwable) {
        // Errors are only logged; nothing is rethrown to the caller.
        LiveChatUtil.log(e)
    }
}
