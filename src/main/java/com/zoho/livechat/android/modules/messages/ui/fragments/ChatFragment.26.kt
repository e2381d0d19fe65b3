/*
 * Declares a fragment that extends LocaleAwareFragment, takes on listener and callback roles for
 * clicks, text changes, touches, chat input, departments, timeouts and timers, and derives a page
 * index from a retry counter.
 */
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

/**
 * Because the class implements View.OnClickListener, TextWatcher, View.OnTouchListener and each
 * chat callback interface, a single instance can be passed wherever any of those listener types is
 * expected.
 */
@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback,
    View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    /**
     * Recomputed on every read by integer division of retryCount by 10, so it rises by one for
     * every ten retries: 0 to 9 give 0 and 25 gives 2. A negative count truncates toward zero, so
     * -5 gives 0 and -15 gives -1.
     */
    val pageIndex: Int
        get() = retryCount / 10
}
