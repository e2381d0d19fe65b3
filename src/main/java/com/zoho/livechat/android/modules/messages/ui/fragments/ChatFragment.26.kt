package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import com.zoho.livechat.android.utils.WavAudioRecorder
import com.zoho.salesiqembed.ZohoSalesIQ
import extensions.orZero
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livechat.chat.ProactiveQuestion
import pending.PendingImage
import utils.FontManager
import utils.TimeUtil

@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback,
    View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    lateinit var chatViewModel: ChatViewModel
    var chatId: String? = null

    lateinit var chatViewHolder: ChatViewHolder
    var layoutManager: LinearLayoutManager? = null
    var messagesAdapter: MessagesAdapter? = null
    var chat: SalesIQChat? =null
    var toolbar: Toolbar? = null
    var handler: Handler? =null
    var timeoutHandler: Handler? = null
    var countDownTimer: TagCountDownTimer? = null
    var audioRecorder: WavAudioRecorder? = null
    var attachmentUri: Uri? = null
    var retryCount = 0
    var isTimerRunning = false
    var delayedHandler: DelayedHandler? = null
    var chid: String? = null
    var currentText: String = ""
    val lazyDelegate: Lazy<*>
    val pageIndex: Int
        get() = retryCount / 10

    /**
     * Every message, whatever its what, refreshes the bottom view on the main thread.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    fun sendReopenQuestion(enteredMessage: String?): Long {
        val currentTime = TimeUtil.currentTime()
        val message = MessagesUtil.createMessage(chat,enteredMessage,currentTime,LiveChatUtil.getAnnonID(),
            LiveChatUtil.getVisitorName(),null, Message.Type.ReopenQuestion, Message.Status.Sending
        )?: return currentTime
        chatViewModel.addMessageAsync(message, firstVisibleIndex == 0)
        return currentTime
    }

    fun sendPendingImage() {
        try {
            val pendingImage = PendingImage.image
            if (PendingImage.isPending && pendingImage != null) {
                // The flag is cleared before the file is written, so an exception while writing
                // does not resend the image on a later call.
                PendingImage.isPending = false
                val fileName = pendingImage.name
                ImageUtils.putImageInSdcard(pendingImage, fileName).apply {
                    shareFile(null, this, "image/jpg", length(), fileName)
                }
                // Cleared only after a successful share, because an exception skips this line.
                PendingImage.image = null
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    fun  startProactiveQuestion(chat:SalesIQChat?){
        if (chat?.deptid != null) {
            val preferences = FontManager.getPreferences()
            val proactiveTime = preferences?.getString("proactive_question_time", "")
            val proactiveQuestion = ProactiveQuestion(chat.question, proactiveTime, chat.chid, chat.convID)
            // When LiveChatAdapter is unavailable, the question is parked on TimeUtil after a
            // reset instead of being started.
            if (LiveChatAdapter.isAvailable())
                proactiveQuestion.start() else {TimeUtil.reset(); TimeUtil.proactiveQuestion = proactiveQuestion}
        }
    }

    fun leaveAsMissedChat(temporaryChatId: String?) {
        val chat = LiveChatUtil.getChat(temporaryChatId)
        // With no department, or with status 7, nothing is sent to the server. Only the queue view
        // is updated and pending uploads are dropped.
        if (chat?.deptid == null || (chat.status == 7)) {
            updateQueueVisibility()
            UploadJobRegistry.clearAll()
        } else {
            chatViewHolder.getInputField().setText("")
            chatViewModel.leaveAsMissedConversation(chat.chid,chat.convID,chat.deptid!!,chat.question,
                ZohoSalesIQ.ScopeProvider.getScope(activity))
        }
    }

    suspend fun loadTriggeredChat(acknowledgementKey: String?) {
        // The chat lookup and assignment run on Main. The rest continues in the caller's context.
        withContext(Dispatchers.Main){
            // Without an acknowledgement key, the chat stored under "trigger_temp_chid" is used.
            val chat=  LiveChatUtil.getChat(acknowledgementKey?:"trigger_temp_chid")
            setSalesIQChat(this@ChatFragment,chat)
        }
        chat?.let {
            messagesAdapter?.chat=it
            chatId = it.convID
            chid = it.chid
            chatViewModel.setAndRefreshCurrentConversationData(acknowledgementKey,acknowledgementKey?:"trigger_temp_chid")
            doOnResume()
        }
    }

    fun isInputHidden(): Boolean {
        return when {
            chat != null && layoutManager != null -> {
                val lastMessage = chatViewModel.getMessagesStateFlow().value?.lastOrNull()
                when {
                    lastMessage != null -> {
                        if (chat?.isBotAttender == true) {
                            when {
                                ((lastMessage.sender == LiveChatUtil.getAnnonID())
                                            || lastMessage.isInputCard) -> true

                                (lastMessage.meta != null && !lastMessage.isUnImplementedCard &&
                                        lastMessage.meta!!.action != null &&
                                        (lastMessage.meta!!.action.equals("pending", ignoreCase = true))) -> {
                                    // Milliseconds since the server stamped the message. A pending
                                    // action keeps input hidden for 180000 ms (3 minutes) after
                                    // that stamp.
                                    val serverTime=TimeUtil.currentTime() - lastMessage.serverTime
                                    if (serverTime < 180000L) {
                                        timeoutHandler?.removeMessages(0)
                                        // Schedules message 0 for when the window ends. For
                                        // example, a message 60000 ms old gives a delay of 120000
                                        // ms. Earlier copies are removed first, so only one
                                        // timeout is ever queued.
                                        timeoutHandler?.sendEmptyMessageDelayed(0, 180000L - serverTime)
                                        true
                                    } else
                                        false
                                }

                                (lastMessage.meta != null && !lastMessage.isUnImplementedCard &&
                                        lastMessage.meta?.hideInput == true) -> true

                                else -> false
                            }.let {
                                // A department form, or a wait_for_user_input behaviour with
                                // typing disallowed, hides input even when the bot-specific checks
                                // above returned false.
                                if (lastMessage.isDepartmentForm || (lastMessage.meta?.behaviour != null &&
                                            lastMessage.meta?.behaviour.equals("wait_for_user_input", ignoreCase = true) &&
                                    lastMessage.meta?.allowTyping == false && !lastMessage.isUnImplementedCard))
                                    true
                                else
                                    it
                            }
                        } else {
                            (lastMessage.isDepartmentForm
                                    || lastMessage.meta?.hideInput == true
                                    || (lastMessage.meta?.behaviour != null &&
                                    lastMessage.meta?.behaviour.equals("wait_for_user_input", ignoreCase = true) &&
                                    lastMessage.meta?.allowTyping == false && !lastMessage.isUnImplementedCard))
                        }
                    }
                    else -> false
                }
            }
            else -> false
        }.let {
            // Input is never reported hidden while the chat status is 3 or 4, whatever the last
            // message says.
            return  (it == true) && (null == chat ||
                    (chat!!.status != 4 && chat!!.status != 3))
        }
    }

    fun shareFile(
        stream: InputStream?,
        file: File?,
        mimetype: String?,
        size: Long,
        fileName: String?,
        messageTime: Long? = null,
        isVoiceNote: Boolean = false
    ){
        // Tied to the fragment's lifecycle, so the share is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main){
            shareFileTask(file,messageTime,stream,fileName,size,mimetype,this@ChatFragment,isVoiceNote)
        }
    }

    override fun onRatingIconClick(message: Message) {
        lifecycleScope.launch {
            onRatingIconClickTask(message,this@ChatFragment)
        }
    }

    override fun onMessageReply(message: Message) {
        if(message.extras?.localFileSize.orZero()>0){
            // A positive local file size is reset to 0 when the message is replied to.
            chatViewModel.updateMessageExtras(message.id, message.extras?.copy(localFileSize = 0L))
        }
    }

    fun openInputStream(uri: Uri?): InputStream? {
        var `is`: InputStream? = null
        try {
            if (uri.toString().startsWith("content://")) {
                activity?.contentResolver?.let {
                    `is` = it.openInputStream(uri!!)
                }
            } else {
                `is` = FileInputStream(uri?.path)
            }
        }catch (e: Throwable){
            LiveChatUtil.log(e)
        }
        // Null when the activity is detached or opening fails. Failures are logged, not rethrown.
        return `is`
    }
}
