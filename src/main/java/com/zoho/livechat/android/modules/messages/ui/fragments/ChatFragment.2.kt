package com.zoho.livechat.android.modules.messages.ui.fragments

import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatBottomHelper
import chatview.ChatViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import imageloader.ImageLoader
import livechat.chat.TranscriptEmailSender
import java.io.File
import java.lang.ref.WeakReference
import shared.hide
import shared.isNotNullAndNotEmpty
import shared.show
import utils.TimeUtil

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {
    private lateinit var chatViewHolder: ChatViewHolder
    private var pendingMessage: Message? = null
    private var chat: SalesIQChat? = null
    private var chatBottomHelper: ChatBottomHelper? = null
    private var audioRecorder: WavAudioRecorder? = null
    private var attachmentUri: Uri? = null
    private var isRecording = false
    private var pendingCount = 0
    private var lastTypingTime: Long = 0L
    private var retryCount = 0
    private var handler: Handler? = null
    private var actionView: View? = null
    private var layoutManager: LinearLayoutManager? = null
    private var actionBar: ActionBar? = null
    private var bottomViewHidden = false
    private var isInitialLoad = false
    private var lastVisiblePosition: Int? = null

    private var draftText: String = ""

    class MessageOffset (
            val message: Message,
            val offset: Int
    )

    companion object {

        /**
         * Confirm, retry and retryMessage all do the same thing: close the dialog, then remove the
         * pending message.
         */
        fun sendMessageOnConfirm(fragment: ChatFragment, message: Message, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.onMessageDeleted(message)
        }

        fun sendMessageOnRetry(fragment: ChatFragment, message: Message, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.onMessageDeleted(message)
        }

        fun hideInputAndKeyboard(fragment: ChatFragment) {
            // Nothing happens unless the bottom view is already hidden. Removing the watcher and
            // the editor action listener stops hidden input from triggering callbacks.
            if (fragment.bottomViewHidden) {
                fragment.chatViewHolder.headerLayout.visibility = View.GONE
                fragment.chatViewHolder.overlayLayout.visibility = View.GONE
                fragment.chatViewHolder.inputField.removeTextChangedListener(fragment)
                fragment.chatViewHolder.inputField.setOnEditorActionListener(null)
                LiveChatUtil.hideKeyboard(fragment.chatViewHolder.headerLayout)
            }
        }

        fun handleWidgetFileUploadResult(fragment: ChatFragment, activityResult: ActivityResult) {
            val widgetFileUploadMessage = fragment.pendingMessage

            if (activityResult.resultCode == Activity.RESULT_OK &&
                    widgetFileUploadMessage?.messageType == Message.Type.WidgetFileUpload
            ) {

                // With no URI at all, only a toast is shown, and pendingMessage is left as it was.
                if (activityResult.data?.clipData == null &&
                        activityResult.data?.data == null
                ) {

                    MobilistenUtil.showToast(ResourceIds.StringIds.fileUploadError, Toast.LENGTH_SHORT)
                    return
                }

                // When both are present, clipData wins, so a multi-select result is read item by
                // item and data is ignored. If clipData is null, the check above guarantees data
                // is non-null.
                val uris = if (activityResult.data?.clipData != null) {
                    val clipData = activityResult.data?.clipData

                    (0 until clipData!!.itemCount).map {
                        clipData.getItemAt(it).uri
                    }
                } else {
                    listOf(activityResult.data?.data!!)
                }

                val minLimit = widgetFileUploadMessage.meta?.inputCard?.minimumLimit ?: -1

                // A missing limit defaults to -1. For the minimum this means there is no lower
                // bound. For the maximum, -1 is below any list size, so even one file shows the
                // limit dialog.
                val maxLimit = widgetFileUploadMessage.meta?.inputCard?.maximumLimit ?: -1

                if (minLimit > uris.size) {
                    fragment.showQueueLimitDialog(minLimit) { dialog, which ->
                        sendMessageOnConfirm(
                            fragment,
                            widgetFileUploadMessage,
                            dialog,
                            which
                        )
                    }
                    return
                }

                if (maxLimit < uris.size) {
                    fragment.showLimitDialog(maxLimit) { dialog, which ->
                        sendMessageOnRetry(
                            fragment,
                            widgetFileUploadMessage,
                            dialog,
                            which
                        )
                    }
                    return
                }

                var isValidFileList = true
                // Each file gets its own timestamp: three files picked at time t are stamped t,
                // t+1 and t+2. This keeps cache file names and message times distinct.
                var messageTime = TimeUtil.currentTime()
                val messages = mutableListOf<Message>()
                val files = mutableListOf<File>()

                uris.forEach {
                    // A failure marks the batch invalid but does not stop the loop, so the
                    // remaining URIs are still processed and may still show their own dialogs or
                    // toasts.
                    runCatching {
                        val size = with(fragment) { it.getUriSize() }
                        // Files above 10 MB are rejected
                        if (size <= 10485760L) {
                            if (it.path != null) {
                                val inputStream =
                                    fragment.openInputStream((it))
                                val fileNameFromUri =
                                    ImageUtils.getFileNameFromUri(it)

                                val file = ImageUtils.writeFileToCacheDirectory(
                                    inputStream,
                                    ImageUtils.getFileName(fileNameFromUri, messageTime)
                                )
                                files.add(file!!)
                                val mimeType = fragment.context?.contentResolver?.getType(it)

                                fragment.createAttachmentMessage(
                                    file,
                                    mimeType,
                                    size,
                                    fileNameFromUri,
                                    messageTime
                                )?.let { message -> messages.add(message) }
                            } else {
                                MobilistenUtil.showToast(ResourceIds.StringIds.fileUploadError, Toast.LENGTH_SHORT)
                                isValidFileList = false
                            }
                        } else {
                            fragment.showFileLimitDialog(true) { dialog, which ->
                                retryMessage(
                                    fragment,
                                    widgetFileUploadMessage,
                                    dialog,
                                    which
                                )
                            }
                            isValidFileList = false
                        }

                    }.onFailure { exception ->
                        isValidFileList = false
                        LiveChatUtil.log(exception)
                    }
                    // This runs after runCatching, so the timestamp advances even for a file that
                    // failed or was rejected.
                    messageTime++
                }
                // One bad file cancels the whole batch, and nothing is sent. This also returns
                // quietly when there is no chat.
                if (fragment.chat == null || !isValidFileList){
                    return
                }
                if (fragment.chat!!.chid == null || fragment.chat!!.visitorid == null || fragment.chat!!.rchatid == null) {
                    return
                }
                // The ids are collected before the copy. Every message in the batch then carries
                // the full id list as fileChunks, so the view model can treat them as one message.
                // If a message has no extras, its extras stay null.
                val messageIds = ArrayList(messages.map { it.id })
                fragment.chatViewModel.sendAllAsSingleMessage(
                    fragment.chat!!.convID,
                    fragment.chat!!.chid,
                    fragment.chat!!.visitorid!!,
                    messages.map {
                        it.copy(
                            extras = it.extras?.copy(fileChunks = messageIds)
                        )
                    }
                )
            }
        }


        fun retryMessage(fragment: ChatFragment, message: Message, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            fragment.onMessageDeleted(message)
        }

        fun onKeyboardHeightAnimation(layout1: ConstraintLayout, initScrollMode: Int, fragment: ChatFragment, initBottomPadding: Int, viewHolder: ChatViewHolder, animation: ValueAnimator) {
            val value = animation.animatedValue as Int
            val layoutParams = layout1.layoutParams
            layoutParams.height = value
            layout1.layoutParams = layoutParams

            // A scroll mode of 0 resets the scroll position on every animation frame, not just
            // once at the end.
            if (initScrollMode == 0) {
                fragment.resetScrollPosition()
            }

            // This runs only while layoutBias is still 0. After the bias is set to 0.1f, later
            // frames skip it.
            if (fragment.layoutBias == 0f && initBottomPadding != layout1.measuredHeight) {
                fragment.setLayoutPercentage(0.1f)
                viewHolder.shadowView.hide()
            }
        }

        @SensorsDataInstrumented
        fun onDepartmentSelected(fragment: ChatFragment, department: Department, dialog: DialogInterface?, which: Int) {
            // Consent is accepted before the department message is sent, so the message goes out
            // with consent already recorded.
            fragment.actionView.hide()
            fragment.acceptGdprConsent()
            fragment.sendDepartmentMessage(department)
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }

        fun loadMessageImage(message: Message?, viewHolder: ChatViewHolder) {

            val imageData = message?.extras?.localFilePath?.let {
                // A local file is used only if it exists and is not empty, because length() is 0
                // for a missing file. After that the order is the display card image, then the
                // card data image, then the blur image.
                File(it).takeIf { it.length() > 0 }
            } ?: message?.meta?.displayCard?.image ?: message?.meta?.cardData?.value?.image

            if (imageData != null) {
                ImageLoader.load(viewHolder.arrowIcon, imageData, listener = object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        viewHolder.arrowIcon.hide()
                        // Returning true tells Glide the failure is handled, so it does not apply
                        // its own error drawable.
                        return true
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        viewHolder.arrowIcon.show()
                        // Returning false lets Glide set the drawable on the view as usual.
                        return false
                    }
                })
            } else if (message?.attachment?.blurImage.isNotNullAndNotEmpty()) {
                // Flag 0 is Base64.DEFAULT.
                val decodedByteArray = Base64.decode(message?.attachment?.blurImage, 0)
                val bitmap = WeakReference<Bitmap>(BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)).get()
                viewHolder.arrowIcon.setImageBitmap(bitmap)
                viewHolder.arrowIcon.show()
            } else {
                viewHolder.arrowIcon.hide()
            }
        }

        @SensorsDataInstrumented
        fun onEmailSubmit(input: EditText, fragment: ChatFragment, dialog: DialogInterface?, which: Int) {
            LiveChatUtil.hideKeyboard(input)
            val emailId = input.text.toString()
            // find() matches an address anywhere in the text, not only the whole text. The
            // confirmation dialog and the sender get the untrimmed text.
            if (emailId.trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailId.trim()).find()) {
                // Asks for confirmation of the entered address before it is used
                MobilistenAlertDialog.show(fragment.context,
                        null,
                        fragment.getString(ResourceIds.StringIds.emailConfirmationMessage, emailId),
                        fragment.getString(ResourceIds.StringIds.emailConfirmationPositiveButton),
                        { confirmDialog, button -> startChatWithEmail(emailId, fragment, confirmDialog, button) },
                        null,
                        fragment.getString(ResourceIds.StringIds.emailConfirmationNegativeButton),
                        { confirmDialog, button -> onRetryClick(fragment, confirmDialog, button) })
            } else {
                Toast.makeText(fragment.context, ResourceIds.StringIds.invalidEmailAddress, Toast.LENGTH_SHORT).show()
            }
            // The dialog click is tracked whether or not the address was accepted.
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }

        @SensorsDataInstrumented
        fun onViewClick(fragment: ChatFragment, view: View) {
            // The refresh needs a layout manager, but the click is tracked either way.
            if (fragment.layoutManager != null) {
                fragment.refreshChatIfEmpty()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun startChatWithEmail(emailId: String, fragment: ChatFragment, dialog: DialogInterface?, which: Int) {
            val emails = ArrayList<String>()
            emails.add(emailId)
            TranscriptEmailSender(fragment.chat?.chid, fragment.chat?.visitorid, emails, TranscriptEmailListener(fragment)).start()
        }

    }

    /**
     * The handler is bound to the main looper, so refreshBottomView runs on the UI thread
     * whichever thread posts. Every message triggers a refresh, whatever its what value.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }
}
