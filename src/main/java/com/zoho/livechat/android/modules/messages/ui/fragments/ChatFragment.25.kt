package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewController
import chatview.ChatViewHolder
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.CustomTypefaceSpan
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import common.FontManager
import common.TimeUtil
import helpers.DrawableUtil
import helpers.FileUtil
import helpers.JsonParser2
import imaging.ImageLoader
import java.io.File
import java.io.InputStream
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.form.FormMessageSender

class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher,
    ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback,
    ChatTimeoutCallback, TimerCallback {

    lateinit var viewModel: ChatViewModel
    lateinit var chatViewHolder: ChatViewHolder
    var layoutManager: LinearLayoutManager? = null
    var messagesAdapter: MessagesAdapter? = null
    var chat: SalesIQChat? = null
    var actionBar: ActionBar? = null
    var toolbar: Toolbar? = null
    var handler: Handler? = null
    var chatViewController: ChatViewController? = null
    var audioRecorder: WavAudioRecorder? = null
    var fileUri: Uri? = null
    var isActive: Boolean = false
    var position: Int = 0
    var currentText: String = ""

    companion object

    class MessageOffset(val message: Message, val offset: Int)

    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    // Shows a full-screen preview of the shared file and sends it once the share button is tapped.
    fun shareConfirmation(fileName: String?, mimetype: String?, stream: InputStream?, size: Long) {
        lifecycleScope.launch {
            runCatching {
                val previewLayout = layoutInflater.inflate(R.layout.share_preview, null)
                val previewImageView = previewLayout.findViewById<ZoomableImageView>(R.id.preview_image)
                val backView = previewLayout.findViewById<ImageView>(R.id.back_button)
                val shareButton = previewLayout.findViewById<FrameLayout>(R.id.share_button)
                shareButton.background = ThemeUtil.createBorderDrawable(1, ThemeUtil.getThemeColor(shareButton.context, R.attr.share_button_color))
                val sendIcon = previewLayout.findViewById<ImageView>(R.id.share_icon)
                sendIcon.setImageDrawable(DrawableUtil.getTintedDrawable(shareButton.context, R.drawable.ic_share_send, Color.WHITE))
                val titleView = previewLayout.findViewById<TextView>(R.id.share_title)
                var spanNewText: SpannableString?
                val newTextFont = CustomTypefaceSpan(FontManager.getDefaultTypeface())
                spanNewText = SpannableString(titleView.context.getString(R.string.share_preview_title))
                spanNewText.setSpan(newTextFont, 0, spanNewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleView.text = spanNewText
                var file: File? = null
                var messageTime: Long = TimeUtil.getCurrentTime()
                val customTypefaceSpan = CustomTypefaceSpan(FontManager.regularTypeface)

                withContext(Dispatchers.IO) {
                    file = copyShareFile(stream, fileName, messageTime)
                }

                val retriever = MediaMetadataRetriever()
                var isImageInvalid = false
                runCatching {
                    retriever.setDataSource(file?.absolutePath)
                }.onFailure {
                    LiveChatUtil.log(it)
                    isImageInvalid = true
                }

                if (mimetype?.startsWith("image") == true || (mimetype?.startsWith("video") == true && !isImageInvalid)) {
                    spanNewText = SpannableString(titleView.context.getString(R.string.share_media_title))
                    spanNewText.setSpan(customTypefaceSpan, 0, spanNewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    titleView.text = spanNewText
                    ImageLoader.load(previewImageView, file?.absolutePath, listener = object : ImagePreviewListener(previewImageView) {})
                    previewImageView.isZoomable = true
                } else {
                    spanNewText = SpannableString(titleView.context.getString(R.string.share_file_title))
                    spanNewText.setSpan(customTypefaceSpan, 0, spanNewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    titleView.text = spanNewText
                    previewImageView.isZoomable = true
                    previewImageView.setImageDrawable(
                        DrawableUtil.getTintedDrawable(
                            requireContext(),
                            R.drawable.ic_file_placeholder,
                            Color.parseColor("#333333")
                        )
                    )
                }

                val params = WindowManager.LayoutParams().apply {
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    type = WindowManager.LayoutParams.TYPE_APPLICATION
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                }

                val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                windowManager?.addView(previewLayout, params)

                backView.setOnClickListener {
                    windowManager?.removeViewImmediate(previewLayout)
                }
                shareButton.setOnClickListener {
                    // The file name carries the message time, so it is moved to the time of sending.
                    var nameAfterDeletion: String? = file?.name?.let { name ->
                        val previousTime = messageTime.toString()
                        messageTime = TimeUtil.getCurrentTime()
                        name.replace(previousTime, messageTime.toString())
                    }
                    if (nameAfterDeletion == null) {
                        nameAfterDeletion = ""
                    }
                    file?.let { current ->
                        if (FileUtil.isNameTaken(current, nameAfterDeletion)) {
                            file = File(file?.parent, nameAfterDeletion)
                        }
                    }
                    windowManager?.removeViewImmediate(previewLayout)
                    runCatching {
                        saveSharedFile(
                            stream,
                            file,
                            mimetype,
                            size,
                            fileName,
                            messageTime
                        )
                    }.onFailure {
                        LiveChatUtil.log(it)
                    }
                }
            }.onFailure {
                LiveChatUtil.log(it)
            }
        }
    }

    override fun onAttachmentClick() {
        if (FontManager.isNetworkConnected()) {
            var form_message: Message? = null
            if (chatViewHolder.inputField != null) {
                LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
            }
            chat?.draft = ""
            chat?.lastmsgtime = TimeUtil.getCurrentTime()
            CursorUtility.syncConversation(chat)
            chatViewHolder.inputField.setText("")
            createLocalMessage(chat, "-", TimeUtil.getCurrentTime() + 1, status = Message.Status.Sent)?.let {
                form_message = it.copy(
                    meta = JsonParser2.fromJsonObject(
                        gson,
                        JsonObject().apply { addProperty("form_msg", true) },
                        Message.Meta::class.java
                    )
                )
            }

            form_message?.let {
                chatViewModel.addMessageAsync(it, firstVisibleIndex == 0)
                val formMessageSender = FormMessageSender(chat, LiveChatUtil.getAVUID(), "-", it.id)
                val params = Hashtable<String, String>()
                params["type"] = "skip"
                params["value"] = "-"
                formMessageSender.params = params
                formMessageSender.listener = (this@ChatFragment)
                formMessageSender.start()
            }
        } else {
            Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show()
        }
    }
}
