/*
 * Prepares the chat screen inside the fragment's lifecycle scope by loading the conversation
 * record if needed, passing its ids to the view model, then building the view and paging in
 * messages, in that order.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.utils.DepartmentUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livechat.chat.ChatStarter

@QAPMInstrumented
internal class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback,
    View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    fun initChatView() {
        lifecycleScope.launch {
            try {
                // A missing chatId is only logged; the exception is caught at once and setup
                // continues.
                if (chatId == null) {
                    throw Exception("Chat id is empty")
                }
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
            if (chatId == null || chat == null) {
                // Reloads the chat off the main thread from chatId2 when the id or the cached chat
                // is absent; with no chatId2, chat becomes null.
                chat = withContext(Dispatchers.Default) {
                    chatId2?.let { LiveChatUtil.getChat(it) }
                }
                // chatId is refilled only when a chat was found, so it may still be null below.
                chat?.let { chatId = it.convID }
            }
            // The chid falls back from chatId2 to the chat's chid, then to "temp_chid", so it is
            // never null.
            getChatViewModel().setAndRefreshCurrentConversationData(
                chatId,
                chatId2 ?: chat?.chid ?: "temp_chid"
            )
            // This runs after the view model has the conversation ids.
            initializeChatView()
            loadMoreMessages()
        }
    }
}
