package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHelper
import chatview.ChatViewHolder
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.DepartmentUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import com.zoho.livechat.android.utils.WavAudioRecorder
import kotlinx.coroutines.launch
import utils.TimeUtil
import views.ViewUtils
import java.util.UUID

@QAPMInstrumented
class ChatFragment() : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {
    var draftText: String = ""
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var chatViewHolder: ChatViewHolder
    private var departmentId: String? = null
    private var departmentName: String? = null
    private var chatId: String? = null
    private var chatId2: String? = null
    private var pendingCount: Int = 0
    private var chat: SalesIQChat? = null
    private var toolbar: Toolbar? = null
    private lateinit var chatReceiver: BroadcastReceiver
    private var pendingMessage: Message? = null
    private var layoutManager: LinearLayoutManager? = null
    private var messagesAdapter: MessagesAdapter? = null
    private var attachmentUri: Uri? = null
    private var bottomViewHidden: Boolean = false
    private var actionView: View? =
        null
    private var handler: Handler? = UiHandler()
    private var messageHandler: Handler? = null
    private var chatViewHelper: ChatViewHelper? = null
    private var audioRecorder: WavAudioRecorder? = null
    private var lastTypingTime: Long = 0L
    private var retryCount: Int = 0
    private var isTimerRunning: Boolean = false
    private var timerHandler: RecordingTimerHandler? = null
    private var isMessageSent: Boolean = false
    private val requestCode: Int = 0
    private lateinit var attachmentLauncher: ActivityResultLauncher<Intent>

	fun startNewConversation(chat: SalesIQChat?, question: Message?, insertMessage: Boolean) {
		// The action view is hidden synchronously, before the coroutine runs.
		actionView?.let { ViewUtils.hide(it) }
		actionView = null

		lifecycleScope.launch {
			// The input is cleared even when no chat is given.
			chatViewHolder.inputField.setText("")
			if (chat == null) {
				return@launch
			}
			var pendingQuestion = question
			if (insertMessage && pendingQuestion != null) {
				getChatViewModel().addMessage(pendingQuestion)
			}
			val department = DepartmentUtil.getDepartment(chat.deptid)
			// Without an explicit question, the first stored message of the chat is used. If there
			// is none, the start is abandoned.
			if (pendingQuestion == null) {
				pendingQuestion = getChatViewModel().getFirstMessage(null, chat.chid)
			}
			// A null department is not treated as unavailable. Only a known unavailable department
			// with a positive waiting time starts waiting; otherwise the flow continues.
			if (department?.isAvailable == false) {
				if (LiveChatUtil.getChatWaitingTime() > 0L) {
					LiveChatUtil.setFormContextCompleted()
					startWaitingForChat(chat.chid)
					return@launch
				}
			}
			if (pendingQuestion == null) {
				return@launch
			}
			// A chat without a department never reaches updateChatState. It either updates the
			// trigger state from the cached prechat form or syncs the form configuration first and
			// decides afterwards.
			if (chat.deptid == null){
				if (UploadJobRegistry.getPrechatForm() != null){
					updateTriggerState(chat.isTriggeredChat)
				}else{
					if (LiveChatUtil.isFormEnabled()) {
						// Ensure we have the latest configuration before deciding
						LiveChatUtil.syncFormConfiguration {
							if (UploadJobRegistry.getPrechatForm() != null){
								// A single department starts the conversation directly; otherwise
								// the department form is sent.
								if (LiveChatUtil.hasOnlySingleDepartment(this@ChatFragment.chat?.convID, UploadJobRegistry.cachedDepartments)){
									startConversation(chat)
								} else {
									sendFormMessage(chat.isTriggeredChat)
								}
							}

						}
					}
				}
				return@launch
			}
			val lastMessage = getChatViewModel().getLastMessage(null, chat.chid)
			// A null last message counts as not failed, so the state still updates. Only a failed
			// last message holds it back.
			if (lastMessage?.status != Message.Status.Failure){
				LiveChatUtil.setFormContextCompleted()
				updateChatState(chat)
			}
		}
	}

    /**
     *	Sends the entered text according to the current state of the conversation
     */
    fun sendEnteredMessage(enteredTextMessage: String) {
        if (!isMessageSent) {
            isMessageSent = true
        }
        // The draft is cleared for every status, including ones that send nothing.
        draftText = ""
        if (chat == null) {
            // Reuse the conversation id from an earlier send so repeated sends before the chat
            // exists stay on one conversation. "temp_chid" stands in until a real chat id is
            // known.
            val conversationId = chatId2 ?: UUID.randomUUID().toString()
            val chid = chatId ?: "temp_chid"
            chatId2 = conversationId
            getChatViewModel().setAndRefreshCurrentConversationData(conversationId, chid)
            val newChat = SalesIQChat(conversationId, chid, null, TimeUtil.getCurrentTime(), 1)
            newChat.setDeptid(departmentId)
            newChat.setDepartmentName(departmentName)
            newChat.setTopSyncCompleted(true)
            newChat.setQuestion(enteredTextMessage)
            newChat.setLastmsgtime(TimeUtil.getCurrentTime())
            // With GDPR consent required, the new chat is not written to storage; it is only held
            // in memory as the current chat.
            if (!LiveChatUtil.requireChatGDPRConsent()) {
                CursorUtility.INSTANCE.syncConversation(newChat)
            } else {
                chat = newChat
            }
            handleChat(newChat, enteredTextMessage, null)
            updateQueueVisibility()
            refreshBottomView()
        } else if (chat?.status == 2) {
            // Text containing a card number asks whether to send it masked or as entered.
            if (LiveChatUtil.creditCardMaskEnabled() && LiveChatUtil.hasCreditCardNumberOccurence(enteredTextMessage)) {
                MobilistenAlertDialog.show(
                    context, null, getString(R.string.credit_card_masking_message),
                    getString(R.string.credit_card_masking_positive),
                    { dialog, which -> onSendMaskedTextClick(this, enteredTextMessage, dialog, which) }, null,
                    getString(R.string.credit_card_masking_negative),
                    { dialog, which -> onTextMessageConfirmed(this, enteredTextMessage, dialog, which) }
                )
            } else {
                sendTextMessage(enteredTextMessage)
            }
        } else if (chat?.status == 7) {
            chatViewHolder.inputField.setText("")
            sendTextWithDefaults(enteredTextMessage)
            updateQueueVisibility()
            refreshBottomView()
        } else if (chat?.status == 6) {
            chatViewHolder.inputField.setText("")
            showMessageDialogWithDefaults(enteredTextMessage)
            updateQueueVisibility()
            refreshBottomView()
        } else if (chat?.status == 1 || chat?.status == 5) {
            chat?.setDraft("")
            if (!LiveChatUtil.requireChatGDPRConsent()) {
                CursorUtility.INSTANCE.syncConversation(chat)
            }
            val currentTime = TimeUtil.getCurrentTime()
            val chid = chat?.chid
            // No message is built without a chid, and sendQuestion still receives the null message
            // in that case.
            val message = if (chid != null) {
                Message.createMessage(
                    chat!!.convID, chat?.visitorid, chid,
                    Message.Type.Question, Message.Status.Sending, currentTime, "", enteredTextMessage,
                    currentTime, currentTime, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName()
                )
            } else {
                null
            }
            chat?.setQuestion(message?.content)
            // Only a chat with a real chid that is not triggered sends straight away. A
            // "temp_chid" chat or a triggered chat goes through sendQuestion.
            if (!chat?.chid.equals("temp_chid", ignoreCase = true) && chat?.isTriggeredChat == false) {
                chatViewHolder.inputField.setText("")
                if (message != null) {
                    sendChatMessage(chat, message)
                }
                return
            }
            sendQuestion(chat, message, true)
        } else if (chat?.status == 4 || chat?.status == 3) {
            // With reopen disabled, a closed chat ignores the text, but the draft has already been
            // cleared.
            if (LiveChatUtil.isReopenEnabled()) {
                updateTitle()
                chat?.setDraft("")
                chat?.setAttenderName("")
                chat?.setAttenderEmail("")
                chat?.setAttenderid("")
                chat?.setAttenderImgkey("")
                chatViewHolder.inputField.setText("")
                LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
                // The reopen question's timestamp becomes the last-message time. Status is set
                // back to 1 before the sync and broadcast, so anything refreshed by them sees the
                // reopened chat.
                val questionTime = sendReopenQuestion(enteredTextMessage)
                chat?.setLastmsgtime(questionTime)
                chat?.setStatus(1)
                CursorUtility.INSTANCE.syncConversation(chat)
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", chat?.chid)
                // The refresh broadcast is skipped when there is no application instance.
                ZohoLiveChat.getApplicationManager()?.application?.let { application ->
                    LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
                }
                chat?.chid?.let { chid ->
                    getChatViewModel().deleteMessage(chid, Message.Type.Feedback)
                    onLinkPreview(chid, enteredTextMessage, questionTime.toString())
                }
            }
        }
    }

    class MessageOffset(
        val message: Message,
        val offset: Int
    )

    fun resetViewsAfterAnimation() {
        updateSendButton(false)
        chatViewHolder.actionsLayout.setX(0f)
        chatViewHolder.actionsLayout.setAlpha(1f)
        chatViewHolder.overlayLayout.visibility = View.GONE
        chatViewHolder.emptyLayout.visibility = View.VISIBLE
        /**
         * Zero-duration animations restore the icon scale at once, cancelling any scale animation
         * in progress.
         */
        chatViewHolder.menuIcon.animate().scaleX(1f).setDuration(0L).start()
        chatViewHolder.menuIcon.animate().scaleY(1f).setDuration(0L).start()
    }

    fun resetTypingState() {
        lastTypingTime = System.currentTimeMillis()
        retryCount = 0
        isTimerRunning = true
        chatViewHolder.subtitleText.setText("")
        // The timer handler receives what 0; if it is null, nothing is scheduled although the
        // running flag is set.
        timerHandler?.sendEmptyMessage(0)
    }

    /**
     * Refreshes the bottom view on the main thread whenever a message arrives.
     */
    inner class UiHandler : Handler(Looper.getMainLooper()) {
        /**
         * Every message refreshes the bottom view, whatever its what or contents.
         */
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    companion object
}
