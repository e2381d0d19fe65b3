package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ChatEventCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.ClampUtils
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import holders.AttachmentUIHelper
import chatview.ChatViewHolder
import holders.InputViewHolder
import chatview.TickCountDownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.putValue
import app.chat.form.FormMessageSender
import serialization.fromJsonSafely
import timing.TimeUtil

class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener,

    DepartmentCallback, ChatTimeoutCallback, TimerCallback, ChatEventCallback {

    lateinit var chatViewModel: ChatViewModel
    private var messagesAdapter: MessagesAdapter? = null
    private lateinit var chatViewHolder: ChatViewHolder

    private val scrollListener = MessageScrollListener()
    private var chat: SalesIQChat? = null
    private var layoutManager: LinearLayoutManager? = null

    private var audioRecorder: WavAudioRecorder? = null
    private var chatInputHelper: TickCountDownTimer? = null
    private var handler: Handler? = null
    private var isRecording = false
    private var inputViewHolder: InputViewHolder? = null
    private var attachmentUri: Uri? = null
    private var attachmentState: AttachmentUIHelper? = null
    private var pendingCount: Int = 0
    private var lastTypingTime = 0L
    private var toolbar: Toolbar? = null
    private var actionBar: ActionBar? = null
    private var actionView: View? = null
    private var retryCount: Int = 0

    private var departmentId: String?=null
    private var draftText: String = ""
    private var isDraftSaved = false


    suspend fun initializeRecyclerView(convID: String?, chatId: String?) {
        // With reverseLayout true, adapter index 0 sits at the bottom of the list, so the newest
        // message is index 0 and the list fills from the bottom edge.
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true).apply { stackFromEnd = true }
        // The adapter is built before the chat is looked up, so chat may still be null here. The
        // lambda reads the field each time it runs, so it sees whatever value was loaded later.
        messagesAdapter = MessagesAdapter(emptyList(), chat, layoutManager!!.reverseLayout, this) { enabled ->
            // The helper stays attached to the list only while the chat is open
            if (enabled && chat?.status == 2) {
                chatHelper.attachToRecyclerView(chatViewHolder.recyclerView)
            } else {
                chatHelper.attachToRecyclerView(null)
            }
        }
        // post runs after the RecyclerView has been laid out, so onChatViewMeasured sees real
        // sizes.
        chatViewHolder.recyclerView.post { onChatViewMeasured() }
        messagesAdapter?.listener = this
        chatViewHolder.recyclerView.layoutManager = layoutManager
        chatViewHolder.recyclerView.adapter = messagesAdapter
        chatViewHolder.recyclerView.addOnScrollListener(scrollListener)
        withContext(Dispatchers.IO) {
            chat = if (convID != null) LiveChatUtil.getChatFromConvID(convID) else LiveChatUtil.getChat(chatId)
            // chat!! cannot fail here: both conditions are false when chat is null.
            if (chat?.visitorid != null || chat?.status == 7) {
                chatViewModel.syncMessagesTranscript(
                    chat?.convID,
                    chat?.visitorid,
                    chat!!.chid,
                    chat?.rchatid,
                    null,
                    null,
                    null,
                    chat?.status == 7,
                    true,
                    SyncMessagesTranscriptUseCase.MessageSyncType.Bottom
                )
                // Set only when a transcript sync was started for this chat.
                isDraftSaved = true
            }
            if (chatViewModel.isActionEnabled(MessageAction.Reply)) {
                // The reply setup touches views, so it is switched back to the main thread from
                // the IO block.
                withContext(Dispatchers.Main) {
                    onReplyActionEnabled()
                }
            }
        }
        // Runs after the IO block returns and only when a chat was found.
        chat?.let { chatViewModel.setAndRefreshCurrentConversationData(it.convID, it.chid) }
        chatViewHolder.scrollButton.setOnClickListener { onScrollButtonClicked(it) }
    }


    /**
     * Returns true only when the text is sent directly under status 2. The form paths also return
     * false, even when they send something.
     */
    override fun onSuggestionClicked(suggestionsLayout: View, message: String, type: Message.Type?, value: String?, id: String?): Boolean {
        var messageToSend: String = message
        var responseMessage: Message.RespondedMessage? = null
        // A RespondedMessage is attached only if at least one of type, value or id is given.
        // Otherwise the text goes out as a plain message.
        if (type != null || value != null || id != null)
            responseMessage = Message.RespondedMessage(type, value, id)
        if (chat != null) {
            if (chatViewHolder.messageInput != null) {
                LiveChatUtil.hideKeyboard(chatViewHolder.messageInput)
            }

            if (chat?.status == 2) {
                sendTextMessage(messageToSend, responseMessage)
                return true
            } else if (chat?.status == 6 || chat?.status == 5 ) {
                val isFormEnabled = LiveChatUtil.isFormEnabled()
                this.actionView = suggestionsLayout
                if(!isFormEnabled){
                    if(responseMessage != null){
                        sendFormResponse(messageToSend, responseMessage)
                    }
                    else{
                        sendFormText(messageToSend)
                    }
                }
                else {
                    val isGDPREnabled = LiveChatUtil.requireChatGDPRConsent()

                    if(isGDPREnabled){
                        val requiredText = getString(R.string.chat_consent_message)
                        val requiredPolicyText = getString(R.string.chat_consent_privacy_policy)
                        val chatConsentPolicyUrl = LiveChatUtil.getChatConsentPolicyUrl()
                        var policyText = SpannableString(requiredText)
                        // The policy link is added only for a non-empty URL. The spans start after
                        // the joining space: for requiredText "Agree" (5 characters), they start
                        // at index 6 and run to the end.
                        if (!TextUtils.isEmpty(chatConsentPolicyUrl)) {
                            policyText = SpannableString("$requiredText $requiredPolicyText")
                            policyText.setSpan(UrlClickableSpan2(chatConsentPolicyUrl!!, this@ChatFragment), requiredText.length + 1, policyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val foregroundColorSpan = ForegroundColorSpan(ThemeUtil.getThemeColor(activity))
                            policyText.setSpan(foregroundColorSpan, requiredText.length + 1, policyText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                        // Decline has no listener, so declining sends nothing and leaves the input
                        // as it is.
                        MobilistenAlertDialog.show(
                            context,
                            getString(R.string.chat_consent_title),
                            policyText,
                            getString(R.string.chat_consent_accept),
                            { dialog, which ->
                                onChatConsentAccepted(responseMessage, messageToSend, dialog, which)
                            }, null,
                            getString(R.string.chat_consent_decline),null,
                            ThemeUtil.getAttrColor(context,
                                R.attr.chat_consent_dialog_button_color))

                    } else{
                        if(responseMessage != null){
                            sendFormResponse(messageToSend, responseMessage)
                        }
                        else{
                            sendFormText(messageToSend)
                        }
                        updateChatInputState()
                    }
                }
            }
            return false
        }
        return false
    }


    fun sendFormMessage(enteredTextMessage: String, insertMessage: Boolean, messageId: Long?) {
        var chatMessage: String = enteredTextMessage
        // Without a messageId, a new id is taken from the current time. Passing an existing id
        // with insertMessage false re-sends an already shown message and only resets its status.
        val msgId = messageId ?: TimeUtil.getCurrentTime()
        if (insertMessage) {
            val message = MessagesUtil.createMessage(
                chat,
                chatMessage,
                msgId,
                LiveChatUtil.getAnnonID(),
                LiveChatUtil.getVisitorName(),
                null,
                Message.Type.Text,
                Message.Status.Sending
            )?.let {
                val formMsgExtras = JsonObject()
                formMsgExtras.addProperty("form_msg",true)
                // The form_msg flag in meta marks the local copy as a form message.
                it.copy(meta = gson.fromJsonSafely(formMsgExtras, Message.Meta::class.java))
            }
            // Passes whether the first visible index is 0, which with the reversed layout is the
            // bottom of the list.
            message?.let { chatViewModel.addMessageAsync(it, getFirstVisibleIndex() == 0) }

        } else chat?.chid?.let { chid -> chatViewModel.updateMessageStatus(chid, messageId.toString(), Message.Status.Sending) }
        // Form answers for visitor fields are also stored as visitor details
        ClampUtils.getCurrentForm()?.let {
            // The validation type is matched ignoring case. Answers to any other type are not
            // stored as visitor details.
            it.currentQuestion?.validation?.let {
                it.type?.let { key ->
                    when {
                        key.equals("visitor_name", true) -> {
                            MobilistenUtil.SharedPreferences.getPreferences().putValue(PreferenceKey.VisitorName, chatMessage)
                        }

                        key.equals("visitor_email", true) -> ZohoLiveChat.Visitor.setEmail(chatMessage)

                        key.equals("visitor_phone", true) ->  ZohoLiveChat.Visitor.setContactNumber(chatMessage)
                    }
                }
            }
        }
        updateChatInputState()
        // The sender gets the same id as the local message, so later status updates can find it.
        val formMessageSender = FormMessageSender(chat, LiveChatUtil.getAVUID(), chatMessage, msgId.toString())
        formMessageSender.listener = this
        formMessageSender.start()
    }


    /**
     * Nothing is sent unless the chat has both a chid and a visitorid.
     */
    fun sendMessage(chat: SalesIQChat?, message: Message) {
        chat?.chid?.let { chid ->
            chat.visitorid?.let { visid ->
                chatViewModel.sendMessage(
                    chat.convID,
                    chid,
                    visid,
                    message.content,
                    message.messageType,
                    message.id,
                    message.attachment,
                    message.extras,
                    message.respondedMessage,
                )
            }
        }
    }

    class MessageOffset(private val message: Message,private val offset: Int) {
        fun getMessage() = message
        fun getOffset() = offset
    }

    companion object {
    }

    /**
     * Every message posted to this handler refreshes the bottom view on the main thread, whatever
     * its what or payload.
     */
    inner class UiHandler: Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }
}
