/*
 * Declares the chat screen fragment, which handles view clicks, touches and text changes and also
 * acts as the chat view, tick, input, department, timeout and timer callback. The member shown
 * here connects the Activity Result API to the older request-code flow, so that one handler serves
 * both. A launcher is registered when the fragment is constructed, and it passes each result's
 * code and nullable data Intent to onActivityResult.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import actions.ActionListItem
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import chatview.TickCountDownTimer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.ui.adapters.ActionListAdapter
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.PermissionUtils
import app.ui.hooks.ApplicationManager
import shape.ShapeUtils
import state.ChatExitState

/**
 * The launcher is set up in a property initializer because AndroidX requires
 * registerForActivityResult to be called before the fragment reaches the STARTED state. Calling it
 * later, for example inside a click handler, throws an IllegalStateException. Anything that
 * launches the file picker should call filePickerLauncher.launch with an Intent. When a result
 * comes back, for example RESULT_OK with a content Uri, it reaches onActivityResult as if it had
 * request code 302.
 */
@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener,
    TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback,
    DepartmentCallback, ChatTimeoutCallback, TimerCallback {

    // Request code 302 is the file picker's; its results go through onActivityResult
    private val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(302, result.resultCode, result.data)
        }
}
