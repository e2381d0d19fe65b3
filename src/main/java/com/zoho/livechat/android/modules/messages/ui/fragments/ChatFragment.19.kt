package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import com.google.gson.JsonObject
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.ChatEndedFragment
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import common.DeviceConfig
import common.TimeUtil
import extensions.JsonParser2
import extensions.MarkdownParser
import extensions.toIntOrZero
import java.io.File
import livechat.chat.ChatStarter

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    lateinit var chatViewHolder: ChatViewHolder

    var layoutManager: LinearLayoutManager? = null
    var chat: SalesIQChat? = null

    var pendingDelayedMID: String? = null

    val layoutBias: Float get() = (chatViewHolder.cardLayout.layoutParams as ConstraintLayout.LayoutParams).W

    /**
     * Evaluated once on first read, so later chat state changes are not reflected in
     * isCurrentlyVisible.
     */
    val chatVisibility: Lazy<Boolean> = lazy {
        val onchat = LiveChatUtil.isChatOrOngoing()
        val onpreviewchat = LiveChatUtil.isPreviewChat()
        onchat || onpreviewchat
    }

    val isCurrentlyVisible: Boolean get() = chatVisibility.value

    class MessageOffset (val message: Message, val offset: Int)

    fun sendTextMessage(string: String?, respondedMessage: Message.RespondedMessage? = null) {
        /**
         * A null string sends nothing and leaves the scroll position untouched.
         */
        if (string == null) return
        /**
         * While a message is being edited, the current scroll position is kept.
         */
        if(getChatViewModel().getCurrentEditMessage().value == null) {
            resetScrollPosition()
        }
        val curr = TimeUtil.currentTime()
        var tempmsg: Message? = null

        var meta:Message.Meta ?= null
        if(respondedMessage != null) {
            // The responded message is wrapped under "card_data" so it travels in the message meta
            // as well as in respondedMessage.
            meta = JsonParser2.fromJson(gson, JsonObject().apply { add("card_data", gson.toJsonTree(respondedMessage)) }, Message.Meta::class.java)
        }

        MessagesUtil.createMessage(chat, string, curr, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName())?.let{ msg ->
            tempmsg = msg.copy(meta = meta, respondedMessage = respondedMessage,
                unsafeText = MarkdownParser.stripMarkdown(string))

        }

        tempmsg?.let {
                // The flag is true only when the first visible index is 0.
                msg ->  getChatViewModel().addMessageAsync(msg,getFirstVisibleIndex() == 0)
        }

        /**
         * The chat's last message time matches the time stamped on the new message.
         */
        chat?.lastmsgtime = curr
        tempmsg?.let { msg -> sendChatMessage(chat, msg) }
    }

    override fun onMessageEdited(message: Message) {
        if (message.replyTo?.uniqueID != null) {
            // Records how far the edited message's bottom sits above the visible bottom of the
            // list. If its view is not laid out, the bottom counts as 0, so the offset equals the
            // full threshold.
            val threshold = chatViewHolder.messageList.height - chatViewHolder.messageList.paddingBottom
            val endPosition = (layoutManager?.findViewByPosition(getChatViewModel().getMessagePositionUID(message.uniqueID)))?.bottom.toIntOrZero()
            getScrollDataHelper().add(MessageOffset(message, threshold - endPosition))
            sendMessageWithDefaults(message.replyTo)
        }else {
            LiveChatUtil.log("Replied message UID must be non-null")
        }
    }

    fun createAttachmentMessage(file: File, mimetype: String?, size: Long, fileName: String?, messageTime: Long? = null): Message? {

        // A caller-supplied time takes precedence over the current time.
        val curr = if(messageTime != null) messageTime else TimeUtil.currentTime()

        // Bounds-only decode (inJustDecodeBounds) reads width and height without allocating
        // pixels, and only for image types up to 51,200,000 bytes. Larger images get no dimension.
        val dimension: Message.Attachment.Dimension? = if(size <= 51200000L && mimetype != null && mimetype.startsWith("image")) {
            var options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inPreferredConfig = Bitmap.Config.ALPHA_8
            options.inDither = true
            options.inPurgeable = true
            options.inInputShareable = false

            BitmapFactory.decodeFile(file.absolutePath, options)

            ImageUtils.getDimensions(options.outWidth, options.outHeight)
        } else { null }

        var failed = false
        var durationInMillis = -1L
        var duration: String? = null
        if ((mimetype != null && mimetype.startsWith("video")) || (mimetype != null && mimetype.startsWith("audio"))) {
            context?.let { ctx ->
                val retriever = MediaMetadataRetriever()
                runCatching { retriever.setDataSource(ctx, Uri.fromFile(file)) }.onFailure { e ->
                    LiveChatUtil.log(e)
                    failed = true
                }

                // -1 marks a missing or unparsable duration, and then no display string is built.
                durationInMillis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: -1L
                if (durationInMillis != -1L) {
                    val durationInSec = durationInMillis / 1000
                    val minutes = durationInSec / 60
                    val seconds = durationInSec % 60

                    // Two-digit padding with minutes not wrapped into hours, e.g. 125000 ms gives
                    // "02:05" and 3725000 ms gives "62:05".
                    duration = "${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"
                }
            }
        }

        createChatMessage(this.chat, null, curr,
            run {
                // Order matters: image is matched first, and anything that is not image, video or
                // audio becomes File.
                when {
                    mimetype != null && mimetype.startsWith("image") -> Message.Type.Image
                    // A failed setDataSource only downgrades video to File. Audio stays Audio even
                    // when its metadata could not be read.
                    mimetype != null && mimetype.startsWith("video") && !failed -> Message.Type.Video
                    mimetype != null && mimetype.startsWith("audio") -> Message.Type.Audio
                    else -> Message.Type.File
                }
            }
        )?.let { msg ->
            return msg.copy(
                attachment = Message.Attachment(localPath = file.absolutePath, fileSize = size, mimeType = mimetype, fileUrl = mimetype, name = fileName, dimension = dimension),
                extras = Message.Extras(localPath = file.absolutePath, originalFileName = file.name, fileSize = size, uploadFileType = UploadFileType.Attachment, duration = durationInMillis, durationStr = duration)
            )
        }
        // Null when no base message could be created for this chat.
        return null
    }

    val isFromStartChat: Boolean
        get() = arguments?.getBoolean("is_from_start_chat") ?: false

    override fun onFinished() {
        ChatStarter(chat?.visitorid, true).start()
    }

    fun isKeyboardVisible(): Boolean {
        return getInputView()?.let { view -> ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) } ?: false
    }

    fun updateAttachButton() {
        if (isWaitingForAgent()) {
            // With the 50dp action button shown the input gets 12dp start padding. When it is
            // hidden (width 0) it gets 16dp.
            val startPadding = DeviceConfig.dpToPx(12f)
            chatViewHolder.inputField.setPadding(startPadding, chatViewHolder.inputField.paddingTop, chatViewHolder.inputField.paddingEnd, chatViewHolder.inputField.paddingBottom)
            chatViewHolder.actionLayout.layoutParams.width = DeviceConfig.dpToPx(50f)
            val sendEnabled = computeSendEnabled()
            if (sendEnabled) {
                chatViewHolder.actionLayout.setOnClickListener(this)
                LiveChatUtil.applySelectableItemBackground(chatViewHolder.actionLayout)
                chatViewHolder.avatarImage.alpha = 1f
            } else {
                chatViewHolder.actionLayout.setOnClickListener(null)
                chatViewHolder.actionLayout.isClickable = false
                chatViewHolder.actionLayout.setBackgroundResource(0)
                // The disabled state dims the icon to 38% opacity and removes the click handler
                // and ripple.
                chatViewHolder.avatarImage.alpha = 0.38f
            }
            context?.let { c ->
                val colorId = if (sendEnabled) ResourceIds.ColorIds.actionIconEnabled else ResourceIds.ColorIds.actionIconDisabled
                chatViewHolder.avatarImage.drawable.setColorFilter(ThemeUtil.getColor(c, colorId), PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            val startPadding = DeviceConfig.dpToPx(16f)
            chatViewHolder.inputField.setPadding(startPadding, chatViewHolder.inputField.paddingTop, chatViewHolder.inputField.paddingEnd, chatViewHolder.inputField.paddingBottom)
            chatViewHolder.actionLayout.layoutParams.width = DeviceConfig.dpToPx(0f)
            chatViewHolder.actionLayout.requestLayout()
            chatViewHolder.actionLayout.setOnClickListener(null)
            chatViewHolder.actionLayout.isClickable = false
            chatViewHolder.actionLayout.setBackgroundResource(0)
        }
    }

    override fun onChatClosed() {
        val fragment = ChatEndedFragment()
        val args = Bundle()
        args.putString("chid", chat?.chid)
        fragment.arguments = args
        if (activity != null) {
            val manager = activity?.supportFragmentManager
            // Added to the back stack so Back returns from the ended screen to this fragment.
            manager?.beginTransaction()?.g(ResourceIds.ViewIds.fragmentContainer, fragment, ChatEndedFragment::class.java.name)?.addToBackStack(ChatEndedFragment::class.java.name)?.r()
        }
    }

    fun getFirstVisibleIndex(): Int {
        // Prefers the first fully visible item. When none is fully visible (-1), it falls back to
        // the first partly visible one, and a missing layout manager gives 0.
        val firstCompletelyVisibleItemPosition = layoutManager?.findFirstCompletelyVisibleItemPosition()?.takeIf { it != -1 }
        return firstCompletelyVisibleItemPosition ?: layoutManager?.findFirstVisibleItemPosition().toIntOrZero()
    }

    inner class UiHandler : Handler(Looper.getMainLooper()) {
        /**
         * The message content is ignored, and any message posted triggers a bottom view refresh on
         * the main thread.
         */
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    // Blank means nothing is left after trimming control and space characters
    fun isInputBlank(): Boolean {
        return chatViewHolder.inputField.text.toString().trim { it <= ' ' }.isEmpty()
    }

    fun acceptGdprConsent() {
        // The consent flag is saved before the conversation is synced. A null chat only saves the
        // flag.
        DeviceConfig.preferences()?.edit()?.putBoolean("chat_gdpr_consent", true)?.apply()
        chat?.let {
            CursorUtility.syncConversation(it)
        }
    }


}
