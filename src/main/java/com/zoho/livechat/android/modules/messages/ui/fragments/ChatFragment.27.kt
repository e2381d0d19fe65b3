/*
 * Declares a chat screen fragment that serves as its own listener for clicks, touches and text
 * edits, and as its own handler for several chat, department, timer and timeout callbacks; it also
 * exposes one read-only string property.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.MimeTypeMap
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.ui.adapters.DepartmentListAdapter
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.DepartmentUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.PermissionUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import common.FontManager
import app.chat.form.FormMessageSender
import views.ShapeUtils

import java.io.File

/**
 * The fragment implements each listed listener and callback interface itself, so the same instance
 * can be registered with every one of those sources. Events from all of them then arrive as method
 * calls on this one object and share its state. Its locale handling comes from the
 * LocaleAwareFragment base class.
 */
class ChatFragment :
    LocaleAwareFragment(),
    View.OnClickListener,
    TextWatcher,
    ChatViewCallback,
    TickCallback,
    View.OnTouchListener,
    ChatInputCallback,
    DepartmentCallback,
    ChatTimeoutCallback,
    TimerCallback {

    /**
     * Has no backing field of its own: every read returns lazyValueDelegate.value, so that
     * delegate alone decides what is computed or kept, and callers cannot assign the property.
     */
    val lazyValue: String
        get() = lazyValueDelegate.value
}
