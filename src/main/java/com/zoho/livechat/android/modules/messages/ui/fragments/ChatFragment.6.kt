/*
 * Declares the chat screen fragment, which acts as its own handler for chat input, department,
 * timeout, tick and timer callbacks. It also keeps a fade-out animation that is loaded on demand
 * from the fragment's context.
 */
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

/**
 * Because it implements View.OnClickListener, View.OnTouchListener and TextWatcher, the fragment
 * can be registered directly as the listener on its own views.
 */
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

    /**
     * The lazy delegate computes this value once, on first read, and caches it; by default it
     * synchronizes that first computation across threads.
     */
    private val animationFlow: Animation? by lazy {
        // Yields null if the fragment has no context at first read, for example before attach, and
        // that null is then kept for every later read.
        context?.let { AnimationUtils.loadAnimation(it, android.R.anim.fade_out) }
    }
}
