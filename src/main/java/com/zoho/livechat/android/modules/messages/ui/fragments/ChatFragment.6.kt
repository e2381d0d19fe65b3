package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import callback.ChatView
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatBottomHelper
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import renderer.MessageRenderer
import utils.FontManager

class ChatFragment :
    LocaleAwareFragment(),
    View.OnClickListener,
    TextWatcher,
    ChatView,
    TickCallback,
    View.OnTouchListener,
    ChatInputCallback,
    DepartmentCallback,
    ChatTimeoutCallback,
    TimerCallback {

    private var pendingText: String? = null
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var chatViewHolder: ChatViewHolder
    private var layoutManager: LinearLayoutManager? = null
    private var messagesAdapter: MessagesAdapter? = null
    private var chat: SalesIQChat? = null
    private var toolbar: Toolbar? = null
    private var handler: Handler? = null
    var inputViewHolder: TagCountDownTimer? = null
    private var chatBottomHelper: ChatBottomHelper? = null
    private var wavAudioRecorder: WavAudioRecorder? = null
    private var fileUri: Uri? = null
    private var selectedPosition: Int = 0
    private var chatId2: String? = null
    private var draftText: String = ""

    /**
     * lazy caches its first result, so a null from a fragment with no context stays null for this
     * fragment's lifetime and the matching animation is skipped.
     */
    private val animationSlideIn: Animation? by lazy {
        context?.let { AnimationUtils.loadAnimation(it, android.R.anim.slide_in_left) }
    }
    private val animationFlow: Animation? by lazy {
        context?.let { AnimationUtils.loadAnimation(it, android.R.anim.fade_out) }
    }
    private val animationQueue: Animation? by lazy {
        context?.let { AnimationUtils.loadAnimation(it, android.R.anim.fade_in) }
    }

    class MessagePosition(val message: Message, val offset: Int)

    /**
     * Every message on this handler, whatever its contents, refreshes the bottom view on the main
     * looper.
     */
    inner class RefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            refreshBottomView()
        }
    }

    override fun onBackPressed(): Boolean {
        lifecycleScope.launch {
            // Failures are logged, not thrown. The launcher refresh and the return below do not
            // wait for this work.
            runCatching {
                LiveChatUtil.removeCurrentChatPKID()
                LiveChatUtil.triggerChatListener("CHATVIEW_CLOSE", getChat())
                val currentChat = chat
                // Closed chats (status 4) do not update the badge
                if (currentChat != null && currentChat.status != 4) {
                    var badgeCount = 0
                    // Badge count is read off the main thread; the listener is updated back on the
                    // main thread.
                    withContext(Dispatchers.IO) {
                        badgeCount = loadBadgeCount()
                    }
                    LiveChatUtil.updateBadgeListener(badgeCount)
                }
                LiveChatUtil.hideKeyboard(view)
            }.onFailure { LiveChatUtil.log(it) }
        }
        LauncherUtil.refreshLauncherVisibility()
        return false
    }

    fun initChatView() {
        val enabled = FontManager.isEnabled()
        // With a chat present its chid is used even if null; otherwise chatId2, or "temp_chid"
        // when that is null too.
        val chatId = if (chat != null) chat?.chid else (chatId2 ?: "temp_chid")
        FontManager.enabled = enabled
        FontManager.chatId = chatId

        // Refresh the UI for the current chat
        refreshBottomView()
        updateQueueVisibility()
        updateAttachButton()
        updateTitle2()
        updateOfflineMessageVisibility()
        refreshMessages()
    }

    override fun onTick(time: Long) {}

    fun handleConnectedToBannerVisibility(
        showBanner: Boolean,
        attenderName: String?
    ) {
        // Runs on the main thread, and only the attender message is loaded on IO.
        // isAgentTypingValue marks a banner that is already showing, so a repeat call just rebinds
        // the message and does not start a second show-and-hide cycle.
        lifecycleScope.launch {
            if (isAgentTypingValue) {
                val finalName = attenderName ?: chat?.attenderName
                finalName?.let { name ->
                    val isAtStart = getFirstVisibleIndex() == 0
                    chatViewHolder.bindMessage(withContext(Dispatchers.IO) { loadAttenderMessage(name) })
                    if (isAtStart) {
                        showNewMessageBanner()
                    }
                }
            } else if (!showBanner) {
                chatViewHolder.bottomLayout.visibility = View.GONE
            } else {
                val v = chatViewHolder.bottomLayout
                val connectedName = attenderName ?: chat?.attenderName
                if (connectedName != null) {
                    val isAtStart = getFirstVisibleIndex() == 0
                    chatViewHolder.bindMessage(withContext(Dispatchers.IO) { loadAttenderMessage(connectedName) })
                    if (isAtStart) {
                        showNewMessageBanner()
                    }
                }
                isAgentTypingValue = true
                v.visibility = View.VISIBLE
                if (animationQueue != null) {
                    v.startAnimation(animationQueue)
                }
                // Banner stays visible for 2000 * 2 = 4000 ms, then fades for 300 ms before being
                // hidden, about 4.3 s in all.
                delay(2000 * 2L)
                if (animationSlideIn != null) {
                    v.startAnimation(animationFlow)
                }
                delay(300L)
                v.visibility = View.GONE
                // Cleared only after the banner is hidden, so calls made during the 4.3 s window
                // never restart the animation.
                isAgentTypingValue = false
            }
        }
    }

    fun handleChatError(chatId: String?, errorCode: Int) {
        // Errors for any chat other than the one shown here are ignored.
        if (chat != null && chat?.chid == chatId) {
            // Only an invalid conversation id deletes the stored conversation; any matching error
            // is still shown.
            if (errorCode == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
                CursorUtility.deleteConversation(
                    ZohoLiveChat.applicationManager?.context?.contentResolver,
                    LiveChatUtil.getString(chat?.visitorid),
                    chatId, true, false
                )
            }
            // Nothing is shown when the fragment has no activity.
            activity?.runOnUiThread {
                showInvalidConversationError(errorCode)
            }
        }
    }

    override fun setProgressVisible(isinternetconnected: Boolean) {}
    override fun onMessageResent(message: Message) {
        // The keyboard is hidden before the viewer opens; any failure here is only logged.
        try {

            LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
            val intent = Intent(context, ViewBotCardImageActivity::class.java)
            intent.putExtra("IMAGEDNAME", MessageRenderer.getInstance().render(message.displayName).toString())
            intent.putExtra("IMAGETIME", message.serverTime)
            intent.putExtra("IMAGEID", message.id)
            intent.putExtra("IMAGEURI", message.meta?.displayCard?.image)
            startActivity(intent)

        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }

}
