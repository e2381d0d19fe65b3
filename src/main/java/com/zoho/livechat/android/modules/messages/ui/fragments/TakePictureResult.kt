/*
 * Handles the camera's activity result. On success it takes the image URI from UploadJobRegistry,
 * looks up and copies the captured file on the IO dispatcher, and checks the copy's size and the
 * chat state. It then sends the copy as a file message or reports why it can't. The UI calls run
 * back on the caller's context. Exceptions in the copy and send stage are logged, and the
 * attachment and loading state are reset.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import android.media.MediaScannerConnection
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.ResourceIds.StringIds
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import time.TimeUtil

private suspend fun ChatFragment.handleTakePictureResult(activityResult: ActivityResult?) {
    // A cancelled capture or a null result does nothing, so the attachment and loading state are
    // left as they were.
    if (activityResult?.resultCode == Activity.RESULT_OK) {
        val mImageUri = UploadJobRegistry.imageUri
        // The URI must be stored in the registry before the camera is launched; if it is null, the
        // result is ignored.
        if (mImageUri != null) {
            activity?.contentResolver?.notifyChange(mImageUri, null)
            var imageFile: File? = null
            // imageFile is a var captured by the IO block so that its value can be read after the
            // dispatcher switches back.
            withContext(Dispatchers.IO) {
                imageFile = takePictureImageFile()
            }
            MediaScannerConnection.scanFile(
                context,
                arrayOf(imageFile?.absolutePath),
                null,
                object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: Uri?) {

                    }
                })
            try {
                // The MIME type comes from the original URI, not from the copied file.
                val mimeType = MobilistenUtil.MimeTypeHelper.getMimeType(mImageUri)
                // One timestamp serves as input to the copy and as the message time, so both
                // match.
                val timeStamp = TimeUtil.currentTimeMillis()
                val filename = imageFile?.getName()
                var file: File? = null
                var fileSize: Long = 0
                withContext(Dispatchers.IO) {
                    // If the copy returns null, fileSize stays at 0.
                    file = copyTakenPicture(imageFile, filename, timeStamp)
                    fileSize = file?.length() ?: 0L
                }
                // upper limit for the attachment size in bytes
                if (fileSize < 51_200_000L) {
                    // The checks run in order. Each rejection resets the attachment and hides
                    // loading before returning, so sendFile is not reached.
                    if (getSalesIQChat() == null) {
                        val errorMessage = getString(StringIds.communityPrintComplete)
                        showErrorMessage(
                            errorMessage,
                            StringIds.communityPrintComplete
                        )
                        resetAttachment()
                        hideLoading()
                        return
                    } else if (chat != null && chat?.status == 7) {
                        showToast(
                            getString(StringIds.communityPrintComplete),
                            StringIds.communityPrintComplete
                        )
                        resetAttachment()
                        hideLoading()
                        return
                    } else if (chat != null && chat?.status == 6) {
                        val errorMessage = getString(StringIds.communityPrintComplete)
                        showDialog(
                            errorMessage,
                            StringIds.communityPrintComplete
                        )
                        resetAttachment()
                        hideLoading()
                        return
                    }
                    // Loading is hidden before the send starts, not after it finishes.
                    hideLoading()
                    sendFile(
                        file = file,
                        mimeType = mimeType,
                        fileSize = fileSize,
                        fileName = filename,
                        messageTime = timeStamp
                    )
                } else {
                    // The oversized copy is deleted before the toast is shown. The toast uses the
                    // application manager's current context, which may be null.
                    file?.delete()
                    val toast = Toast.makeText(
                        ZohoLiveChat.getApplicationManager()
                            ?.getCurrentContext(),
                        ResourceIds.StringIds.fileTooLarge,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            } catch (e: Exception) {
                // Failures here are logged, and the attachment and loading state are cleared.
                LiveChatUtil.log(e)
                // The reset and hide also run when the exception comes from sendFile.
                resetAttachment()
                hideLoading()
            }
        }
    }
}
