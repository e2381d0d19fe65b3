/*
 * Turns a picked file or an input stream into a chat attachment message. It settles on one file,
 * copying the stream into the cache directory when no file is given. It reads image bounds or
 * media duration, then calls the view model's sendMessage only when the chat has chid, visitorid
 * and rchatid. Whenever a file was resolved, it then clears input focus on the main thread and
 * resets the message action state, whether or not a message went out. It must run in a coroutine,
 * because its UI steps switch to Dispatchers.Main.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.TimeUtil

/**
 * A non-null file is used as it is and the stream is ignored; isVoiceNote only chooses the
 * uploadFileType.
 */
class ShareFileWork(private val fragment: ChatFragment, private val file: File?, private val messageTime: Long?, private val stream: InputStream?, private val fileName : String, private val size : Long, private val mimetype : String?, private val isVoiceNote : Boolean) {

    suspend operator fun invoke() {
            // The same time names the cached copy and is sent as the message time.
            val time = messageTime ?: TimeUtil.now()
            val f = file ?: stream?.let {
                    ImageUtils.writeFileToCacheDirectory(it, ImageUtils.getFileName(fileName, time))
            }
            // If there is neither a file nor a copied stream, nothing runs: no message is sent, no
            // focus reset happens and no state is reset.
            f?.let { file ->

                var dimension: Message.Attachment.Dimension? = null
                // The limit 51200000 is also used at the progress check below, so a file of
                // exactly 51200000 bytes both gets its dimensions read and has its progress
                // hidden.
                if (size <= 51200000L) {
                    if (mimetype?.startsWith("image") ?: false) {
                        val options = BitmapFactory.Options()
                        // Bounds-only decoding fills outWidth and outHeight without allocating
                        // pixels.
                        options.inJustDecodeBounds = true
                        options.inInputShareable = false
                        options.inPurgeable = true
                        options.inPreferredConfig = Bitmap.Config.ALPHA_8
                        options.inDither = true
                        BitmapFactory.decodeFile(
                            file.absolutePath, options
                        )
                        dimension = ImageUtils.getDimensions(options.outWidth, options.outHeight)
                    }
                }

                var duration: Long = -1L
                var durationStr: String? = null
                var error = false
                if (mimetype?.startsWith("video") == true || mimetype?.startsWith("audio") == true) {
                    fragment.context?.let {
                        with(MediaMetadataRetriever()) {
                            try {
                                setDataSource(it, Uri.fromFile(file))
                            } catch (e: Throwable) {
                                // A failed data source makes a video go out as Message.Type.File;
                                // audio keeps the Audio type.
                                error = true
                                LiveChatUtil.log(e)
                            }
                            // Metadata extraction is still attempted after a setDataSource
                            // failure; any value that is missing, non-numeric or -1 leaves
                            // duration at -1 and durationStr null.
                            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                                ?.takeIf { it != -1L }
                                ?.let {
                                    duration = it
                                    // Formats minutes and seconds as mm:ss, e.g. 125000 ms gives 2
                                    // min and 5 s, so "02:05"; minutes are not capped, so 6000000
                                    // ms gives "100:00".
                                    durationStr = "${if (duration / 1000 / 60 < 10) "0" else ""}${duration / 1000 / 60}:${if (duration / 1000 % 60 < 10) "0" else ""}${duration / 1000 % 60}"
                                }
                            release()
                        }
                    }
                }

                // The !! reads below depend on this check.
                if (fragment.salesIQChat?.chid != null && fragment.salesIQChat?.visitorid != null && fragment.salesIQChat?.rchatid != null) {
                    val hideFileProgress = size >= 51200000L
                    if (hideFileProgress) {
                        // The sending state is cleared on the main thread before sending, only for
                        // files of at least 51200000 bytes.
                        withContext(Dispatchers.Main) {
                            ShareFileDelayedHide(fragment).invoke()
                        }
                    }
                    fragment.viewModel.sendMessage(
                        chat = null,
                        convId = fragment.salesIQChat?.convID,
                        chid = fragment.salesIQChat?.chid!!,
                        visitorId = fragment.salesIQChat?.visitorid!!,
                        type = when {
                            // The first match wins, so the mimetype prefix alone picks the type
                            // and anything unmatched, including a null mimetype, becomes File.
                            mimetype?.startsWith("image") ?: false -> Message.Type.Image
                            mimetype?.startsWith("video") ?: false -> if(error) Message.Type.File else Message.Type.Video
                            mimetype?.startsWith("audio") ?: false -> Message.Type.Audio
                            else -> Message.Type.File
                        },
                        time = time.toString(),
                        attachment = Message.Attachment(
                            mime_type = mimetype,
                            size = size,
                            name = fileName,
                            path = file.absolutePath,
                            dimension = dimension,
                            type = mimetype
                        ),
                        extras = Message.Extras(
                            file = file.absolutePath,
                            filename = file.name,
                            filesize = size,
                            duration = duration,
                            durationDisplay = durationStr,
                            uploadFileType = if(isVoiceNote) UploadFileType.VoiceNote else UploadFileType.Attachment
                        ),
                        file = file,
                        hideFileProgress = hideFileProgress
                    )
                }
                withContext(Dispatchers.Main) {
                    ShareFileResetFocus(fragment).invoke()
                }
                // This runs on the caller's dispatcher, after the focus reset has finished on the
                // main thread.
                fragment.viewModel.resetMessageActionState()
            }
    }
}
