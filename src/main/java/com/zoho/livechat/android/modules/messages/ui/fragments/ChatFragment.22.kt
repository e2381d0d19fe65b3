package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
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
import chatview.TickCountDownTimer
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import extensions.isNotNullAndEmpty
import extensions.orFalse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import results.SalesIQResult
import utils.FontManager

/**
 * Fragment for displaying chat messages.
 */
internal class ChatFragment : LocaleAwareFragment(),
    View.OnClickListener,
    TextWatcher,
    ChatViewCallback,
    TickCallback,
    View.OnTouchListener,
    ChatInputCallback,
    DepartmentCallback,
    ChatTimeoutCallback,
    TimerCallback {

    private val globalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // Does nothing until the list has a layout manager.
            layoutManager?.let { manager ->

                val firstVisible = manager.findFirstVisibleItemPosition()
                LiveChatUtil.log("ChatFragment firstVisible:$firstVisible ${ChatViewModel.unreadCountWhileRendering} ${ChatViewModel.canEnableUnreadViews}")
                // The unread count badge appears only when the list is scrolled past its first
                // item and unread messages were counted while rendering; otherwise it shows with
                // zero, if unread views are enabled.
                if (firstVisible > 0 && ChatViewModel.unreadCountWhileRendering > 0) {
                    chatViewHolder.showDownScrollViewWithCount(ChatViewModel.unreadCountWhileRendering)
                } else if (ChatViewModel.canEnableUnreadViews) {
                    chatViewHolder.showDownScrollViewWithCount(0)
                }
            }
        }
}
