/*
 * Runs the chat screen. It shows a conversation's messages in a reversed RecyclerView, owns the
 * input bar, the reply and edit card and hold-to-record voice notes, and sends each typed or
 * tapped reply down the path that fits the chat's current status. onCreateView takes the
 * activity-scoped ChatViewModel and the chat ids from the arguments and may wait for a bot
 * trigger. initializeRecyclerView then loads the chat record and starts a transcript sync, and
 * collectDataFromViewModel pushes the view model's message flows into the adapter. The mutable
 * `chat` field is shared state that most methods read and rewrite, and
 * CursorUtility.syncConversation writes it back to storage. Main-thread handlers drive a
 * three-second draft sync and a 100 ms recording clock, while the queue and waiting countdowns are
 * started in doOnResume and cancelled in onPause.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import chat.callback.ChatInputCallback
import chat.callback.ChatTimeoutCallback
import chat.callback.ChatViewCallback
import chat.callback.DepartmentCallback
import chat.callback.TickCallback
import chat.callback.TimerCallback
import chatview.ChatBottomHelper
import chatview.ChatViewHolder
import chatview.TagCountDownTimer
import chatview.TickCountDownTimer
import com.google.gson.Gson
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.zoho.livechat.android.R
import com.zoho.livechat.android.databinding.ItemMessageLoadingDialogBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.modules.messages.ui.helpers.MessageItemTouchHelper
import com.zoho.livechat.android.modules.messages.ui.helpers.MessageScrollHelper
import com.zoho.livechat.android.modules.messages.ui.helpers.MessagesRecyclerItemTouchHelper
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.fragments.LocaleAwareFragment
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ThemeUtil
import com.zoho.livechat.android.utils.WavAudioRecorder
import kotlinx.coroutines.I0_2
import kotlinx.coroutines.launch
import So.ColorUtil
import util.JsonParser2
import So.MarkdownParser
import actions.ActionListItem
import android.Manifest
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.OpenableColumns
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Patterns
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.View.OnClickListener
import android.view.View.OnTouchListener
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.form.FormMessageSender
import app.ui.hooks.ApplicationManager
import callback.ChatView
import callbacks.ChatEventCallback
import chatview.ChatViewController
import chatview.ChatViewHelper
import chatview.InputCountDownTimer
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.messaging.wms.common.WmsUtil
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessagePreviewFormatter
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData;
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.ui.adapters.ActionListAdapter
import com.zoho.livechat.android.ui.adapters.DepartmentListAdapter
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.fragments.ChatEndedFragment
import com.zoho.livechat.android.utils.ChatCleanupUtil
import com.zoho.livechat.android.utils.ClampUtils
import com.zoho.livechat.android.utils.ConversationFlow
import com.zoho.livechat.android.utils.CustomTypefaceSpan
import com.zoho.livechat.android.utils.DepartmentUtil
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.LogCollector
import com.zoho.livechat.android.utils.PermissionUtil
import com.zoho.livechat.android.utils.PermissionUtils
import com.zoho.livechat.android.utils.UploadJobRegistry
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.android.tracking.UTSUtil
import common.DeviceConfig
import core.PreferenceHelper
import debug.DebugInfo
import items.MenuItem2
import extensions.formatTime
import extensions.getImageKey
import extensions.isEqualTo;
import extensions.isNotNullAndEmpty
import extensions.isNotNullOrEmpty
import extensions.isValidUtsId
import extensions.orFalse
import extensions.orZero
import extensions.toDisplayName
import extensions.toIntOrZero
import extensions.toLongSafely
import flags.ScreenshotState
import helpers.FileSizeFormatter
import helpers.FileUtil
import util.StreamReader
import holders.AttachmentUIHelper
import holders.InputViewHolder
import images.ImageLoader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.SimpleDateFormat;
import java.util.ArrayList
import java.util.Date;
import java.util.Hashtable
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import livechat.chat.ChatStarter
import livechat.chat.DepartmentFetchThread
import livechat.chat.MailExportListener
import livechat.chat.MapFromEntries;
import livechat.chat.ProactiveQuestion
import livechat.chat.QuestionMessageThread
import livechat.chat.TranscriptEmailSender
import pending.PendingImage
import preferences.putValue
import renderer.MessageRenderer
import result.SalesIQResult
import serialization.fromJsonSafely
import shared.hide
import shared.isNotNullAndNotEmpty
import shared.show
import state.ChatExitState
import transfer.TimeSlotAdapter
import util.DrawableUtil
import fonts.FontManager
import util.TimeUtil
import views.ViewUtils
import shapes.ShapeUtils

/**
 * Chat fragment that registers itself as the listener for clicks, text changes, touches on the
 * send area (used for voice recording), countdown ticks, department choices and chat events.
 * Because one instance plays all these roles, its fields are changed from many callbacks on the
 * main thread, and from a few IO coroutines.
 */
@QAPMInstrumented
class ChatFragment : LocaleAwareFragment(), View.OnClickListener, TextWatcher, ChatViewCallback, TickCallback, View.OnTouchListener, ChatInputCallback, DepartmentCallback, ChatTimeoutCallback, TimerCallback, ChatEventCallback {

    /**
     * Static helpers that take the fragment as an explicit argument so that dialog and view
     * callbacks can reach its members; apart from currentMode and pendingCode they keep no state
     * of their own.
     */
    companion object {
        const val MODE_REPLY = 1

        const val MODE_EDIT = 2

        /**
         * Declared in the companion, so a single value is shared by every ChatFragment instance
         * rather than kept per screen.
         */
        var currentMode: Int? = null

        /**
         * Forwards both the text and the resource id unchanged; showMessage decides which one is
         * used.
         */
        private fun showMessageWithResource(fragment: ChatFragment, stringValue: String?, intValue: Int?) {
            fragment.showMessage(stringValue, intValue)
        }

        /**
         * Writes the text back into the input only while no action view is held, so a suggestion
         * layout that owns the current reply is left alone. The dialog argument is not read.
         */
        private fun restoreMessageText(fragment: ChatFragment, stringValue: String?, dialogInterface: DialogInterface) {
            if (fragment.actionView == null) {
                val viewHolder = fragment.chatViewHolder
                val messageInput = viewHolder.inputField
                fragment.setMessageText(messageInput, stringValue)
            }
        }

        /**
         * Acts only on gaining focus and only once the list's layout manager exists, which
         * initializeRecyclerView creates; before that the refresh would have no position to read.
         */
        private fun onMessageFocusChange(fragment: ChatFragment, v: View?, hasFocus: Boolean) {
            if (hasFocus && fragment.layoutManager != null) {
                fragment.refreshChatIfEmpty()
            }
        }

        /**
         * Collapses the reply or edit card: the card loses its elevation, the action view is
         * hidden, its height percentage is set to 0 and the send area becomes visible again.
         */
        @SensorsDataInstrumented
        private fun onCloseMessageActionClick(viewHolder: ChatViewHolder, fragment: ChatFragment, view: View) {
            viewHolder.messageActionContainer.elevation = 0.0f
            fragment.hideMessageActionView()
            fragment.applyMessageActionPercentage(0.0f)
            viewHolder.sendActionLayout.visibility = View.VISIBLE
            // Leaving edit mode puts the message's original text back into the input field
            if (fragment.viewModel.currentEditMessage.value != null) {
                val messageInput = fragment.chatViewHolder.inputField
                messageInput.setText(fragment.viewModel.originalMessageContent.value.toString())
                messageInput.setSelection(messageInput.length())
            }
            // Runs last because the edit check above must still see currentEditMessage before the
            // view model's reply and edit state is reset.
            fragment.viewModel.resetMessageActionState()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Forwards to startQueueTimer, which treats the remaining time as seconds and multiplies
         * it by 1000 for the countdown.
         */
        fun updateTimeRange(fragment: ChatFragment, startTime: Long, endTime: Int) {
            fragment.startQueueTimer(startTime, endTime)
        }

        /**
         * Dismisses the dialog and then calls onMessageDeleted, which opens the file picker again
         * for the same input-card message so the visitor can choose a different set of files.
         */
        fun sendMessageOnConfirm(fragment: ChatFragment, message: Message, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.onMessageDeleted(message)
        }

        /**
         * Same behaviour as sendMessageOnConfirm: the dialog closes and the picker for the
         * message's input card opens again.
         */
        fun sendMessageOnRetry(fragment: ChatFragment, message: Message, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            fragment.onMessageDeleted(message)
        }

        /**
         * Acts only while bottomViewHidden is true. It hides the header and overlay, detaches the
         * fragment as text watcher and editor listener so typing no longer updates the send
         * button, and then hides the keyboard.
         */
        fun hideInputAndKeyboard(fragment: ChatFragment) {
            if (fragment.bottomViewHidden) {
                fragment.chatViewHolder.headerLayout.visibility = View.GONE
                fragment.chatViewHolder.overlayLayout.visibility = View.GONE
                // Removing the watcher here is paired with the addTextChangedListener calls in
                // handleBottomView and enableChatInput.
                fragment.chatViewHolder.inputField.removeTextChangedListener(fragment)
                fragment.chatViewHolder.inputField.setOnEditorActionListener(null)
                LiveChatUtil.hideKeyboard(fragment.chatViewHolder.headerLayout)
            }
        }

        /**
         * Handles the picker result for a bot file-upload card. The result must be OK and the held
         * pendingMessage must be of type WidgetFileUpload; otherwise nothing happens.
         */
        fun handleWidgetFileUploadResult(fragment: ChatFragment, activityResult: ActivityResult) {
            val widgetFileUploadMessage = fragment.pendingMessage

            if (activityResult.resultCode == Activity.RESULT_OK &&
                    widgetFileUploadMessage?.messageType == Message.Type.WidgetFileUpload
            ) {

                // Neither multiple-selection clip data nor a single data URI came back, so there
                // is nothing to upload and an error toast is shown.
                if (activityResult.data?.clipData == null &&
                        activityResult.data?.data == null
                ) {

                    MobilistenUtil.showToast(ResourceIds.StringIds.fileUploadError, Toast.LENGTH_SHORT)
                    return
                }

                // Multiple selection returns the URIs in clip data and single selection in data;
                // in both cases uris ends up as a non-empty list.
                val uris = if (activityResult.data?.clipData != null) {
                    val clipData = activityResult.data?.clipData

                    (0 until clipData!!.itemCount).map {
                        clipData.getItemAt(it).uri
                    }
                } else {
                    listOf(activityResult.data?.data!!)
                }

                // A missing input card or minimum gives -1, which is never greater than the list
                // size, so no lower bound applies.
                val minLimit = widgetFileUploadMessage.meta?.inputCard?.minimumLimit ?: -1

                val maxLimit = widgetFileUploadMessage.meta?.inputCard?.maximumLimit ?: -1

                // Example: minimum 2 with one file chosen shows the limit dialog with 2;
                // confirming it opens the picker again through sendMessageOnConfirm.
                if (minLimit > uris.size) {
                    fragment.showQueueLimitDialog(minLimit) { dialog, which ->
                        sendMessageOnConfirm(
                            fragment,
                            widgetFileUploadMessage,
                            dialog,
                            which
                        )
                    }
                    return
                }

                // Too many files shows the other limit dialog, and its confirmation also opens the
                // picker again.
                if (maxLimit < uris.size) {
                    fragment.showLimitDialog(maxLimit) { dialog, which ->
                        sendMessageOnRetry(
                            fragment,
                            widgetFileUploadMessage,
                            dialog,
                            which
                        )
                    }
                    return
                }

                // Stays true only if every URI is copied; any oversized, path-less or failing file
                // sets it to false and blocks the whole send.
                var isValidFileList = true
                // Each file gets its own time: the first uses the current time and each later one
                // adds 1, so three files use t, t+1 and t+2 for their cache file names and
                // messages.
                var messageTime = TimeUtil.currentTime()
                val messages = mutableListOf<Message>()
                val files = mutableListOf<File>()

                uris.forEach {
                    runCatching {
                        // getUriSize is an extension declared in the fragment, so it is called in
                        // the fragment's scope; it returns -1 when the size is unknown, which
                        // passes the size check.
                        val size = with(fragment) { it.getUriSize() }
                        // Files above 10 MB are rejected
                        if (size <= 10485760L) {
                            // The file is copied into the cache directory under a name built from
                            // its display name and messageTime, and an attachment message is
                            // created from that copy.
                            if (it.path != null) {
                                val inputStream =
                                    fragment.openInputStream((it))
                                val fileNameFromUri =
                                    ImageUtils.getFileNameFromUri(it)

                                val file = ImageUtils.writeFileToCacheDirectory(
                                    inputStream,
                                    ImageUtils.getFileName(fileNameFromUri, messageTime)
                                )
                                // writeFileToCacheDirectory must return a file here; a null result
                                // throws inside runCatching and marks the list invalid.
                                files.add(file!!)
                                val mimeType = fragment.context?.contentResolver?.getType(it)

                                // createAttachmentMessage picks image, video, audio or file type
                                // from the MIME type; a null result is simply not added.
                                fragment.createAttachmentMessage(
                                    file,
                                    mimeType,
                                    size,
                                    fileNameFromUri,
                                    messageTime
                                )?.let { message -> messages.add(message) }
                            } else {
                                MobilistenUtil.showToast(ResourceIds.StringIds.fileUploadError, Toast.LENGTH_SHORT)
                                isValidFileList = false
                            }
                        } else {
                            // An oversized file shows the bot upload limit, and its positive
                            // button opens the picker again through retryMessage.
                            fragment.showFileLimitDialog(true) { dialog, which ->
                                retryMessage(
                                    fragment,
                                    widgetFileUploadMessage,
                                    dialog,
                                    which
                                )
                            }
                            isValidFileList = false
                        }

                    }.onFailure { exception ->
                        isValidFileList = false
                        LiveChatUtil.log(exception)
                    }
                    // Incremented even for failed files, so the times of later files do not depend
                    // on which earlier ones failed.
                    messageTime++
                }
                // Nothing is sent if there is no chat or any file failed, although files already
                // copied to the cache stay there.
                if (fragment.chat == null || !isValidFileList){
                    return
                }
                // All three ids are required; the visitorid!! below relies on this check.
                if (fragment.chat!!.chid == null || fragment.chat!!.visitorid == null || fragment.chat!!.rchatid == null) {
                    return
                }
                // Every message carries the full list of ids in its extras, so the receiver can
                // group the separate attachments as one upload.
                val messageIds = ArrayList(messages.map { it.id })
                // Sends all files in one call to the view model instead of one call per file.
                fragment.viewModel.sendAllAsSingleMessage(
                    fragment.chat!!.convID,
                    fragment.chat!!.chid,
                    fragment.chat!!.visitorid!!,
                    messages.map {
                        it.copy(
                            extras = it.extras?.copy(fileChunks = messageIds)
                        )
                    }
                )
            }
        }

        /**
         * Dismisses the dialog when there is one, then opens the file picker for the message's
         * input card again.
         */
        fun retryMessage(fragment: ChatFragment, message: Message, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            fragment.onMessageDeleted(message)
        }

        /**
         * Called for each frame of the reply or edit card's height animation, with the animated
         * value as the new height in pixels.
         */
        fun onKeyboardHeightAnimation(layout1: ConstraintLayout, initScrollMode: Int, fragment: ChatFragment, initBottomPadding: Int, viewHolder: ChatViewHolder, animation: ValueAnimator) {
            val value = animation.animatedValue as Int
            val layoutParams = layout1.layoutParams
            layoutParams.height = value
            layout1.layoutParams = layoutParams

            // A list that was at index 0, the newest message, is scrolled back to the bottom on
            // every frame so the growing card does not hide it.
            if (initScrollMode == 0) {
                fragment.resetScrollPosition()
            }

            // When no percentage is set yet and the frame height has not reached the measured
            // target, the percentage becomes 0.1 (0.001 after setLayoutPercentage divides by 100)
            // and the shadow is hidden.
            if (fragment.layoutBias == 0f && initBottomPadding != layout1.measuredHeight) {
                fragment.setLayoutPercentage(0.1f)
                viewHolder.shadowView.hide()
            }
        }

        /**
         * Run from the consent dialog for a chosen department: hides the action view, stores
         * consent (which also syncs the chat) and then sends the department's name as the
         * visitor's message.
         */
        @SensorsDataInstrumented
        fun onDepartmentSelected(fragment: ChatFragment, department: Department, dialog: DialogInterface?, which: Int) {
            fragment.actionView.hide()
            fragment.acceptGdprConsent()
            fragment.sendDepartmentMessage(department)
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }

        /**
         * Fills arrowIcon with a preview for the replied or edited message, choosing the first
         * available source.
         */
        fun loadMessageImage(message: Message?, viewHolder: ChatViewHolder) {

            // A local file is used only when it has data; File.length() is 0 for a missing file,
            // so that case falls through to the display card image and then the card data image.
            val imageData = message?.extras?.localFilePath?.let {
                File(it).takeIf { it.length() > 0 }
            } ?: message?.meta?.displayCard?.image ?: message?.meta?.cardData?.value?.image

            // Glide loads the chosen source; the icon is shown only once the image is ready.
            if (imageData != null) {
                ImageLoader.load(viewHolder.arrowIcon, imageData, listener = object : RequestListener<Drawable> {
                    // Returning true tells Glide the failure has been handled, so the target does
                    // not apply an error drawable; the icon is simply hidden.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        viewHolder.arrowIcon.hide()
                        return true
                    }

                    // Returning false lets Glide put the loaded drawable into the view as usual.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        viewHolder.arrowIcon.show()
                        return false
                    }
                })
            } else if (message?.attachment?.blurImage.isNotNullAndNotEmpty()) {
                // No loadable image but a Base64 blur preview exists: it is decoded with default
                // flags into a bitmap and shown instead.
                val decodedByteArray = Base64.decode(message?.attachment?.blurImage, 0)
                val bitmap = WeakReference<Bitmap>(BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.size)).get()
                viewHolder.arrowIcon.setImageBitmap(bitmap)
                viewHolder.arrowIcon.show()
            } else {
                // No source at all, so the icon is hidden.
                viewHolder.arrowIcon.hide()
            }
        }

        /**
         * Hides the keyboard and checks the address typed for an email transcript. A non-blank
         * value that contains an address pattern opens a confirmation dialog; anything else shows
         * an invalid-address toast.
         */
        @SensorsDataInstrumented
        fun onEmailSubmit(input: EditText, fragment: ChatFragment, dialog: DialogInterface?, which: Int) {
            LiveChatUtil.hideKeyboard(input)
            val emailId = input.text.toString()
            // find() succeeds when an address appears anywhere in the trimmed text, so the whole
            // text does not have to be only an address.
            if (emailId.trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailId.trim()).find()) {
                // Asks for confirmation of the entered address before it is used
                MobilistenAlertDialog.show(fragment.context,
                        null,
                        fragment.getString(ResourceIds.StringIds.emailConfirmationMessage, emailId),
                        fragment.getString(ResourceIds.StringIds.emailConfirmationPositiveButton),
                        { confirmDialog, button -> startChatWithEmail(emailId, fragment, confirmDialog, button) },
                        null,
                        fragment.getString(ResourceIds.StringIds.emailConfirmationNegativeButton),
                        { confirmDialog, button -> onRetryClick(fragment, confirmDialog, button) })
            } else {
                Toast.makeText(fragment.context, ResourceIds.StringIds.invalidEmailAddress, Toast.LENGTH_SHORT).show()
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }

        /**
         * Refreshes insets only after the layout manager exists, the same guard as
         * onMessageFocusChange.
         */
        @SensorsDataInstrumented
        fun onViewClick(fragment: ChatFragment, view: View) {
            if (fragment.layoutManager != null) {
                fragment.refreshChatIfEmpty()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Wraps the one address in a list and starts a TranscriptEmailSender thread for the chat's
         * id and visitor id, with results reported to a TranscriptEmailListener bound to the
         * fragment.
         */
        fun startChatWithEmail(emailId: String, fragment: ChatFragment, dialog: DialogInterface?, which: Int) {
            val emails = ArrayList<String>()
            emails.add(emailId)
            TranscriptEmailSender(fragment.chat?.chid, fragment.chat?.visitorid, emails, TranscriptEmailListener(fragment)).start()
        }

        /**
         * Converts a list of file extensions (without dot) into their
         * corresponding MIME types.
         *
         * Example input: ["png", "jpg", "pdf"]
         * Example output: ["image/png", "image/jpeg", "application/pdf"]
         *
         * Only valid and recognized extensions are included.
         *
         * @param exts List of file extensions, e.g. ["png", "jpg"]
         * @return Array of corresponding MIME types
         */
        fun getMimeTypesFromExtensions(exts: List<String>): Array<String> {
            val result = mutableListOf<String>()
            // Extensions are looked up one by one, so "jpg" and "jpeg" both add image/jpeg and the
            // array may hold the same type twice.
            for (ext in exts) {
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                if (mime != null) {
                    result.add(mime)
                }
            }
            return result.toTypedArray()
        }

        /**
         * Filled from the "unreadCount" argument in onCreateView, with 0 when the key is missing;
         * being in the companion, the last value written is shared by all instances.
         */
        internal var pendingCode: Int? = null
    }

    /**
     * Evaluates to 3600. RecordingTimerHandler uses it both as the limit for recorded seconds and
     * as the tick count after which the recording is released.
     */
    private val requestCode = 3000 + 600
    private var chatTitle: String? = null
    /**
     * Created on first use and reused to turn small JsonObjects into Message.Meta objects.
     */
    private val gson by lazy {
        Gson()
    }
    /**
     * Read by the scroll listener, which removes the global layout listener once both this and
     * globalLayoutListenerAttached are true.
     */
    private var chatClosed = false
    private var departmentName: String? = null
    /**
     * Tracks whether globalLayoutListener is registered on the message list, so attach and remove
     * each run at most once.
     */
    private var globalLayoutListenerAttached = false
    /**
     * Registered while the fragment is being constructed, as androidx requires. The init block
     * below registers another launcher and replaces this reference, so launches through the field
     * report to onCameraPermissionResult.
     */
    private var cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            handleCameraPermissionResult(this, granted)
        }
    /**
     * Holds the input field's line count from the previous text change (see onTextChanged); null
     * before the first change.
     */
    private var errorCode: Int? = null
    /**
     * First visible list index recorded at the previous text change; 0 means the list was at the
     * newest message.
     */
    private var lastLineState: Int? = null
    var chatId: String? = null
    private var isScrolledToBottom = false
    /**
     * Message whose file picker result is being handled; handleWidgetFileUploadResult and
     * handleBottomView read it.
     */
    private var pendingMessage: Message? = null
    private var isBotActive = false
    private var isAgentTyping: Boolean = false
    /**
     * Set by updateHandOffView when the last message is a bot message that offers hand-off; reset
     * at the start of every call.
     */
    private var isEditMode: Boolean = false
    lateinit var chatViewHolder: ChatViewHolder
    private var layoutManager: LinearLayoutManager? = null
    private var messagesAdapter: MessagesAdapter? = null
    /**
     * null before the send button is first drawn, false after the enabled-style icon is drawn and
     * true after the disabled icon is drawn.
     */
    private var isFirstLoad: Boolean? = null
    var chat: SalesIQChat? = null
    private var isDraftSaved: Boolean = false
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var handler: Handler? = null
    private var timeoutHandler: Handler? = null
    /**
     * Text most recently sent as a draft by DraftSyncHandler; cleared on send so the next sync
     * compares against an empty string.
     */
    private var draftText: String = ""
    /**
     * Countdown started by startCountdown for status-2 chats; cancelled in onPause and started
     * again on resume.
     */
    private var chatInputHelper: TickCountDownTimer? = null
    /**
     * Cancelled in onPause together with the other timers.
     */
    private var attachmentState: ChatBottomHelper? = null
    /**
     * Waiting-time countdown from startChatTimer; when it finishes the chat is started through
     * onFinished.
     */
    private var inputViewHolder: TagCountDownTimer? = null
    /**
     * Written by updateHandOffView with the hand-off text and by loadTriggeredChat with the chat
     * id; updateMessages compares it with "temp_chid".
     */
    var chid: String? = null
    /**
     * Message found only after a remote fetch in scrollToMessage; cleared once that message is in
     * the list.
     */
    private var editingMessage: Message? = null
    /**
     * Adapter position the list is scrolling to; the scroll listener hides the loading overlay and
     * clears it once the position becomes visible.
     */
    private var scrollPosition: Int? = null
    private var audioRecorder: WavAudioRecorder? = null
    /**
     * file URI of the voice note being recorded; read when the recording is sent.
     */
    private var attachmentUri: Uri? = null
    /**
     * True between startVoiceRecording and stopRecording; while set, handleBottomView leaves the
     * input area's visibility unchanged.
     */
    private var isRecording = false
    /**
     * Raw X of the finger when recording started; the slide distance for cancelling is measured
     * from it.
     */
    private var pendingCount: Int = 0
    /**
     * Slide distance that cancels a recording: a quarter of the screen width, set when recording
     * starts.
     */
    private var pageIndex: Int = 0
    /**
     * Time the recording started; used in the voice note file name and as the message time when it
     * is sent.
     */
    private var lastReadTime: Long? = null
    /**
     * Base time of the recording clock in milliseconds; 0 when no recording is running.
     */
    private var lastTypingTime : Long = 0L
    /**
     * Number of 100 ms recording timer ticks so far; RecordingTimerHandler releases the recording
     * when it reaches requestCode.
     */
    private var retryCount = 0
    /**
     * Whether the enabled send icon is currently drawn, so updateSendButton does not set the same
     * image again.
     */
    private var isSending: Boolean? = null
    /**
     * Ensures the cancel listener on menuIcon is set only once across repeated showMessageActions
     * calls.
     */
    private var clickListenerSet = false
    /**
     * Keeps RecordingTimerHandler rescheduling itself; set by resetTypingState and cleared by
     * resetRecordingState.
     */
    private var isTimerRunning = false
    private var timerHandler: RecordingTimerHandler? = null
    private var alertDialog: AlertDialog? = null
    private var chatId2: String? = null
    private var departmentId: String? = null
    /**
     * Ten-second bot trigger wait started in waitForTriggerIfNeeded; cancelled on view destruction
     * and when the trigger API call fails.
     */
    private var coroutineJob: I0_2? = null
    /**
     * Suggestion layout that started the current reply, stored by onSuggestionClicked;
     * startNewConversation hides it and sets it to null.
     */
    private var actionView: View? = null
    private lateinit var chatViewModel: ChatViewModel

    /**
     * Built on first use with callbacks that point back at this fragment, and then reused for
     * every message.
     */
    private val messageActionsBottomSheetView by lazy {
        MessageActionsBottomSheet(createMessageActionsCallback(this))
    }
    /**
     * A message together with the pixel offset of its bottom edge from the list's visible bottom,
     * recorded before jumping to a replied message.
     */
    class MessageOffset(
        val message: Message,
        val offset: Int
    )
    /**
     * Starts true, is cleared by enableChatInput and set again by sendMessage;
     * hideInputAndKeyboard acts only while it is true.
     */
    private var bottomViewHidden = true
    private var scrollListener = ChatState()

    /**
     * Picker opened by onMessageDeleted for input-card uploads; results are handled by
     * handleFilePickerResult.
     */
    private var filePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleFilePickerResult(this, result)
        }

    /**
     * Latch for the scroll-to-bottom button: when true the button may be shown on the next
     * qualifying scroll, after which it stays false until the button is hidden again.
     */
    private var isFileUploading = true

    /**
     * Requests the microphone permission when a recording is started without it.
     */
    private val filePickerLauncher2 =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted: Boolean ->
            handleFilePickerPermissionResult(this, granted)
        }
    /**
     * Re-adjusts the padding of the last visible message after each layout pass while it is
     * attached.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        adjustLastVisibleMessagePadding(this)
    }

    /**
     * Built on first use; the second argument is 4 in right-to-left layouts and 8 otherwise, and
     * swipes are passed to onMessageSwiped.
     */
    private val messageItemTouchHelper by lazy {
        MessageItemTouchHelper(
            MessagesRecyclerItemTouchHelper(
                0,
                if (MobilistenUtil.isRightToLeft()) 4 else 8,
                this::onMessageSwiped
            )
        )
    }

    /**
     * Loaded on first access; if the fragment has no context then, null is cached and stays null
     * for the fragment's lifetime.
     */
    private val slideUpAnimation: Animation? by lazy {
        if (context != null) AnimationUtils.loadAnimation(context, R.anim.slide_up) else null
    }

    /**
     * Same rule as slideUpAnimation: a null result from a context-less first access is kept.
     */
    private val slideDownAnimation: Animation? by lazy {
        if (context != null) AnimationUtils.loadAnimation(context, R.anim.slide_down) else null
    }

    /**
     * Each broadcast is handled in a lifecycle coroutine, so handling stops with the fragment's
     * lifecycle.
     */
    private val mobilistenBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            lifecycleScope.launch {
                handleMobilistenBroadcast(intent)
            }
        }
    }

    /**
     * General activity-result launcher whose results go to handleActivityResult with the fragment.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(this, result)
        }

    /**
     * Result launcher for external activities; results go to handleExternalActivityResult.
     */
    private val externalActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleExternalActivityResult(this, result)
        }

    /**
     * Read once per fragment instance; later changes to the stored id are not seen by this
     * property.
     */
    private val visitorWmsId by lazy {
        MobilistenUtil.getVisitorWmsId()
    }

    /**
     * Evaluated once, so changing the file-sharing setting after first access has no effect on
     * this screen.
     */
    private val isFileSharingEnabled by lazy {
        MobilistenUtil.isFileSharingEnabled()
    }

    /**
     * Evaluated once per fragment, like isFileSharingEnabled.
     */
    private val isVoiceMessageEnabled by lazy {
        MobilistenUtil.isVoiceMessageEnabled()
    }

    private var scrollToBottomOnLoad = true

    private val messageScrollDataHelper by lazy {
        MessageScrollHelper()
    }

    // Inflates the loading dialog once and attaches it on top of the fragment's root view
    private val loadMessagesDialogView: ConstraintLayout by lazy {
        // Inflated without attaching, then tinted and added to the fragment's root view; because
        // this happens inside lazy, the first access through newMessageLayout is what puts the
        // overlay on screen, and a root that is not a ViewGroup never receives it.
        val binding = ItemMessageLoadingDialogBinding.inflate(layoutInflater, view as? ViewGroup, false)
        val drawable = binding.loadingDialogContainer.background as GradientDrawable
        drawable.setColor(ThemeUtil.getAttributeColor(context, R.attr.loading_dialog_background_color))
        binding.loadingDialogContainer.background = drawable
        binding.root.setBackgroundColor(
            ResourcesCompat.getColor(resources, R.color.loading_dialog_overlay_color, context?.theme)
        )
        val root = binding.root
        (view as? ViewGroup)?.addView(root)
        root
    }

    /**
     * Main-thread handler that recomputes the bottom view; isInputHidden posts to it to re-check
     * when a pending action's time window ends.
     */
    private inner class UiHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: android.os.Message) {
            handleBottomView()
        }

    }

    var chatBottomHelper: ChatBottomHelper? = null

    private var isInitialLoad = false

    private var lastVisiblePosition: Int? = null

    lateinit var viewModel: ChatViewModel

    var currentChatId: String? = null

    private var isChatClosed: Boolean = false

    private var isBottomViewHidden: Boolean = false

    private var isGlobalLayoutListenerAttached: Boolean = false

    /**
     * Uses requireContext, so first access while detached throws instead of caching null.
     */
    private val animationFlow: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
    }

    /**
     * lateinit: launchFilePicker throws UninitializedPropertyAccessException if it runs before
     * this is assigned.
     */
    private lateinit var galleryLauncher: ActivityResultLauncher<Intent>

    lateinit var attachmentLauncher: ActivityResultLauncher<Intent>

    /**
     * Replaces the earlier camera launcher so permission results go to onCameraPermissionResult;
     * registration at construction time follows the androidx rule.
     */
    init {
        cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }
    }

    /**
     * Only INVALID_CONVERSATION_ID produces a message: the chat is marked status 4 and an alert is
     * shown whose button and dismissal both finish the activity. Every other code leaves message
     * and label empty and nothing is shown.
     */
    private fun sendMessageAndPerformAction(errorCode: Int) {
        val message: String
        val actionLabel: String

        if (errorCode == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
            message = getString(R.string.invalid_conversation_content)
            actionLabel = getString(R.string.invalid_conversation_positive_button)
            chat?.setStatus(4)
        } else {
            message = ""
            actionLabel = ""
        }

        // Both texts must be non-empty, so the else branch above always skips the dialog.
        if (message.isNotEmpty() && actionLabel.isNotEmpty()) {
            if (view != null) {
                LiveChatUtil.hideKeyboard(view)
            }
            showAlertDialog(
                message,
                actionLabel,
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    finishActivityOnClick(dialog, which)
                },
                DialogInterface.OnDismissListener { dialog: DialogInterface ->
                    finishActivityOnCancel(dialog)
                },
            )
        }
    }

    /**
     * Granted takes the picture; a denial where the system still offers a rationale shows a toast;
     * any other denial shows the dialog that explains how to enable the permission.
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            takePicture()
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            MobilistenUtil.showToast(R.string.camera_permission_rationale, Toast.LENGTH_SHORT)
        } else {
            PermissionUtil.showPermissionDeniedDialog(
                activity,
                305,
                resources.getString(R.string.camera_permission_denied),
            )
        }
    }

    private fun confirmOnClick(dialog: DialogInterface, which: Int) {
        onConfirm()
    }

    private fun finishActivityOnClick(dialog: DialogInterface, which: Int) {
        activity?.finish()
    }

    /**
     * Colours the positive button when the dialog is shown; the keyboard request waits 80 ms so it
     * runs after the dialog's window is on screen.
     */
    private fun onInputDialogShown(
        dialog: AlertDialog,
        linearLayout: LinearLayout,
        input: EditText,
        dialogInterface: DialogInterface,
    ) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ThemeUtil.getAttributeColor(context, R.attr.dialog_positive_button_color))
        linearLayout.postDelayed({ showKeyboardForInput(input) }, 80L)
    }

    private fun finishActivityOnCancel(dialog: DialogInterface) {
        activity?.finish()
    }

    /**
     * Acts only while the live connection reports CONNECTED: it starts a TimeSlotAdapter request
     * for the chat's visitor, department and chat id with a transfer callback, and hides the quick
     * reply layout. When not connected only the click is tracked.
     */
    @SensorsDataInstrumented
    private fun onHandOffOptionClicked(view: View) {
        if (LiveChatAdapter.getStatus() == LiveChatAdapter.Status.CONNECTED) {
            TimeSlotAdapter(
                chat?.visitorid,
                chat?.deptid,
                chat?.chid,
                ChatTransferCallback(this),
            ).start()
            chatViewHolder.getQuickReplyLayout().visibility = View.GONE
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Focus and a click on the field come before the keyboard request so the keyboard attaches to
     * this field.
     */
    private fun showKeyboardForInput(input: EditText) {
        input.requestFocus()
        input.performClick()
        LiveChatUtil.showKeyboard(input)
    }

    /**
     * The input is cleared before sending; a responded message (a chosen card option) goes through
     * sendRespondedMessage and plain text through sendTextMessage.
     */
    @SensorsDataInstrumented
    private fun onSendMessageConfirmed(
        respondedMessage: Message.RespondedMessage?,
        message: String,
        dialog: DialogInterface,
        which: Int,
    ) {
        resetMessageInput()
        if (respondedMessage != null) {
            sendRespondedMessage(message, respondedMessage)
        } else {
            sendTextMessage(message)
        }
        onMessageSent()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * Turns the dismissal into a result for request 305; onActivityResult ignores the result code
     * and data and forwards only the request code.
     */
    private fun onPermissionDialogDismissed(dialog: DialogInterface) {
        onActivityResult(305, 0, null)
    }

    @SensorsDataInstrumented
    private fun navigateBackOnClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * Adds the question to the list, asking for a scroll only when the list was empty, and
     * persists the chat. Then, if a current chat exists, it either starts the waiting timer (when
     * no insert was requested and a waiting time is configured) or sends the question.
     */
    @SensorsDataInstrumented
    private fun onQuestionConfirmed(
        question: Message,
        salesIQChat: SalesIQChat,
        currentChat: SalesIQChat?,
        insertMessage: Boolean,
        dialog: DialogInterface,
        which: Int,
    ) {
        resetMessageInput()
        viewModel.addMessageAsync(question, getMessageCount() == 0)
        CursorUtility.syncConversation(salesIQChat)
        if (currentChat != null) {
            if (!insertMessage && LiveChatUtil.getChatWaitingTime() > 0L) {
                startWaitingForChat(currentChat.chid)
            } else {
                sendQuestion(currentChat, question, false)
            }
        }
        onMessageSent()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * Removing "is_from_start_chat" makes isFromStartChat false from now on, which lifts the early
     * return in updateSendButton.
     */
    @SensorsDataInstrumented
    private fun onContinueConversationClicked(text: String?, dialog: DialogInterface, which: Int) {
        arguments?.remove("is_from_start_chat")
        dialog.dismiss()
        if (actionView == null) {
            setMessageText(chatViewHolder.inputField, text)
        } else {
            updateSendButton(false)
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    private fun scrollToBottomIfNeeded(shouldScroll: Boolean) {
        if (shouldScroll) {
            scrollChatToBottom()
        }
    }

    /**
     * Same restore as the confirm path, for a dismissed dialog; the send button is not refreshed
     * here.
     */
    private fun onContinueConversationDismissed(text: String?, dialog: DialogInterface) {
        if (actionView == null) {
            setMessageText(chatViewHolder.inputField, text)
        }
    }

    // Hides the keyboard on the IME done action or an Enter key press.
    private fun hideKeyboardOnEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == 6 || event != null && event.action == 0 && event.keyCode == 66) {
            val manager = context?.getSystemService("input_method") as InputMethodManager?
            if (manager != null) {
                manager.hideSoftInputFromWindow(chatViewHolder.inputField.windowToken, 0)
            }
        }
        // Returns false even after hiding the keyboard, so the editor still runs its default
        // handling of the action.
        return false
    }

    @SensorsDataInstrumented
    private fun endChatOnClick(currentChat: SalesIQChat?, dialog: DialogInterface, which: Int) {
        endChat(currentChat)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * Marks the current chat status 7 and clears its question, then persists the `chat` field
     * before dismissing the dialog.
     */
    @SensorsDataInstrumented
    private fun closeChatOnClick(currentChat: SalesIQChat?, dialog: DialogInterface, which: Int) {
        currentChat?.setStatus(7)
        currentChat?.setQuestion("")
        CursorUtility.syncConversation(chat)
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * Clears the input and sends the text with LiveChatUtil.getMaskedMessage applied, the path
     * taken when the visitor accepts masking.
     */
    @SensorsDataInstrumented
    private fun onSendMaskedMessageClicked(enteredTextMessage: String, dialog: DialogInterface, which: Int) {
        chatViewHolder.inputField.setText("")
        sendMessage(LiveChatUtil.getMaskedMessage(enteredTextMessage))
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * Once insets show the keyboard, scrolls to the newest message, runs onKeyboardVisible and
     * removes this listener from the root, so the work happens once per setup; the insets are
     * always passed on to the view's default handling.
     */
    private fun handleWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (isKeyboardVisible()) {
            scrollChatToBottom()
            onKeyboardVisible()
            val rootView = getChatRootView()!!
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
        }
        return ViewCompat.onApplyWindowInsets(view, insets)
    }

    /**
     * Sends the entered text exactly as typed, without masking.
     */
    @SensorsDataInstrumented
    private fun onSendUnmaskedMessageClicked(enteredTextMessage: String, dialog: DialogInterface, which: Int) {
        chatViewHolder.inputField.setText("")
        sendMessage(enteredTextMessage)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * Hides the action view, clears the input and starts a new conversation with the given chat
     * and message.
     */
    @SensorsDataInstrumented
    private fun startNewConversationOnClick(
        currentChat: SalesIQChat?,
        message: Message?,
        insertMessage: Boolean,
        dialog: DialogInterface,
        which: Int,
    ) {
        ShapeUtils.hideView(actionView)
        resetMessageInput()
        startNewConversation(currentChat, message, insertMessage)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    @SensorsDataInstrumented
    private fun onConfirmMaskedMessageClicked(enteredTextMessage: String, dialog: DialogInterface, which: Int) {
        chatViewHolder.inputField.setText("")
        sendMessage(LiveChatUtil.getMaskedMessage(enteredTextMessage))
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    /**
     * With messages the list jumps to the newest one, otherwise the empty state is handled;
     * isGlobalLayoutListenerAttached is then set to true.
     */
    private fun onRecyclerViewGlobalLayout() {
        LiveChatUtil.log("OnGlobalLayoutListener of recyclerView")
        if (getMessageCount() != 0) {
            scrollChatToBottom()
        } else {
            handleEmptyMessageList()
        }
        isGlobalLayoutListenerAttached = true
    }

    private var savedPosition: Int? = null

    private var tagTimer: TagCountDownTimer? = null

    private var tickTimer: TickCountDownTimer? = null

    var fileUri: Uri? = null

    private var lastActionTime = 0L

    private var itemCount = 0

    private var draftMessage: String? = null

    /**
     * Typed as Lazy so callers read .value; requireContext throws if first read while detached.
     */
    private val fadeInAnimation: Lazy<Animation> = lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in)
    }

    private val fadeOutAnimation: Lazy<Animation> = lazy {
        AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out)
    }

    /**
     * The window's root view is both the target for inset padding and the view whose insets tell
     * if the keyboard is visible; null when the fragment has no activity.
     */
    private fun getInputView() : View? {
        return activity?.window?.decorView?.rootView
    }

    /**
     * A granted permission does nothing here, so the visitor presses the record button again; a
     * denial shows either a rationale toast or the denied-permission message.
     */
    private fun onRecordAudioPermissionResult(granted: Boolean) {
        if (!granted) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                MobilistenUtil.showToast(R.string.record_audio_permission_rationale, Toast.LENGTH_SHORT)
            } else {
                PermissionUtils.showMessage(activity, 305, resources.getString(R.string.record_audio_permission_denied))
            }
        }
    }

    /**
     * Treats the dismissed picker as a cancelled result for request 302.
     */
    private fun onPickerDismissed(dialog: DialogInterface) {
        onActivityResult(302, Activity.RESULT_CANCELED, null)
    }

    /**
     * Opens the fixed web address and tracks the click.
     */
    @SensorsDataInstrumented
    private fun onPoweredByClick(v: View) {
        LiveChatUtil.openUrl("https://vendor-site.example/")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Handles the attachment menu: close chat, take picture or leave chat. The menu dialog is
     * dismissed in every case.
     */
    private fun onDialogItemSelected(dialogAdapter: ActionListAdapter, position: Int) {
        val actionItem: ActionListItem = dialogAdapter.getItem(position)
        if (actionItem.getId() == R.id.menu_close_chat) {
            // A second close request while an exit is already running closes all chats; the first
            // one sets the exit flag, remembers the chat id and closes only this activity.
            if (ChatExitState.isExiting) {
                ApplicationManager.closeAllChats()
            } else {
                ChatExitState.isExiting = true
                MessagesUtil.lastChatId = chat?.chid
                if (activity != null) {
                    ApplicationManager.closeChatActivity(requireActivity())
                    LiveChatUtil.triggerChatListener("CHATVIEW_CLOSE", chat)
                }
            }
        } else if (actionItem.getId() == R.id.menu_take_picture) {
            takePicture()
        } else if (actionItem.getId() == R.id.menu_leave_chat) {
            leaveChat()
        }
        alertDialog?.dismiss()
    }

    /**
     * Stores the chosen department on the chat and starts it with that department's availability.
     * The chat is persisted when the list was not opened for a reopened chat, or when the chat is
     * in status 6, which becomes 5 first. Example: a reopened chat in status 2 is not persisted
     * here.
     */
    @SensorsDataInstrumented
    private fun onDepartmentSelected(deptListView: ListView, isReopened: Boolean, respondedMessage: Message.RespondedMessage?, dialog: AlertDialog?, view: AdapterView<*>?, v: View?, position: Int, id: Long) {
        val department = deptListView.getItemAtPosition(position) as Department
        chat?.deptid = department.id
        chat?.departmentName = department.name
        if ((!isReopened) || (chat != null && chat?.status == 6)) {
            if (chat != null && chat?.status == 6) {
                chat?.status = 5
            }
            CursorUtility.syncConversation(chat)
        }
        startChatWithDepartment(chat, chat?.question, LiveChatUtil.getChatConsentConfig(), department.isAvailable, respondedMessage)
        dialog?.dismiss()
        SensorsDataAutoTrackHelper.trackListView(view, v, position)
    }

    /**
     * Same action as onPoweredByClick, for the banner view.
     */
    @SensorsDataInstrumented
    private fun onPoweredByBannerClick(v: View) {
        LiveChatUtil.openUrl("https://vendor-site.example/")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Hides the action view, stores consent and sends the text, for the multi-department path.
     */
    @SensorsDataInstrumented
    private fun onSendMessageConfirmed(enteredMessage: String, di: DialogInterface, which: Int) {
        ShapeUtils.hide(actionView)
        acceptGdprConsent()
        sendMessage(enteredMessage)
        SensorsDataAutoTrackHelper.trackDialog(di, which)
    }

    /**
     * Cancelling the department list restores the question text. A chat in status 5 or 6 keeps its
     * row with the question cleared; any other chat is deleted from the chat table and the field
     * set to null, so the next send starts a new chat.
     */
    private fun onDialogCancelled(dialog: DialogInterface) {
        if (actionView == null) {
            setMessageText(chatViewHolder.inputField, chat?.question)
        }
        if (chat?.status != 6 && chat?.status != 5) {
            updateSendButton(false)
            activity?.contentResolver?.let { contentResolver ->
                CursorUtility.delete(contentResolver, ZohoLDContract.ChatTable.CONTENT_URI, "CHATID=?", arrayOf<String?>(chat?.chid))
            }
            chat = null
        } else {
            chat?.setQuestion("")
        }
    }

    /**
     * Clears the start-chat flag, puts the question back in the input or refreshes the send button
     * when a suggestion layout is active, then dismisses the dialog.
     */
    @SensorsDataInstrumented
    private fun onStartChatDialogConfirmed(question: String?, di: DialogInterface, which: Int) {
        arguments?.remove("is_from_start_chat")
        if (actionView == null) {
            setMessageText(chatViewHolder.inputField, question)
        } else {
            updateSendButton(false)
        }
        di.dismiss()
        SensorsDataAutoTrackHelper.trackDialog(di, which)
    }

    /**
     * The width is stored on MessagesAdapter as a shared value, then every row is re-bound so
     * bubbles use the new size.
     */
    private fun updateMessageWidth() {
        val messageWidth: Int = chatViewHolder.messageList.measuredWidth
        MessagesAdapter.setMessageWidth(messageWidth)
        messagesAdapter?.notifyDataSetChanged()
    }

    /**
     * Cancels the message's upload or download in the view model.
     */
    override fun onUrlClicked(chatId: String, messageId: String) {
        viewModel.cancelMessageTransfer(chatId, messageId)
    }

    /**
     * Assigned in the second init block; Kotlin permits this because that block runs during
     * construction before any use.
     */
    private val broadcastReceiver: BroadcastReceiver

    /**
     * Message plus pixel offset, the same shape as MessageOffset.
     */
    class MessageWithOffset(
        val message: Message,
        val offset: Int,
    )

    // Rebuilds the bottom view on the main thread whenever a message arrives.
    inner class BottomViewHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            handleBottomView()
        }
    }

    // Sets up the bottom area of the chat screen (message input, send button and reopen button)
    // according to the current chat state.
    fun handleBottomView() {
        // The scroll helper is bound to the message list only for a status-2 chat with a human
        // attender; otherwise it is unbound.
        if (chat?.status == 2 && chat?.isBotAttender == false) {
            chatHelper.bindMessageList(chatViewHolder.messageList)
        } else {
            chatHelper.bindMessageList(null)
        }
        // Statuses 3 and 4 hide the input and decide only about the reopen option; the method
        // returns before any input setup.
        if (chat?.status == 4 || chat?.status == 3) {
            hideInputAndKeyboard()

            // The restriction check answers asynchronously, so the reopen group's visibility is
            // set after this method has returned.
            viewModel.isMultipleChatRestrictedAsync { isRestricted ->
                val isOnGoingConv = ConversationsHelper.isOnGoingConversation()
                if (isOnGoingConv && LiveChatUtil.isReopenEnabled() && !isRestricted && isWaitingForAgent()) {
                    chatViewHolder.hiddenGroup.visibility = View.VISIBLE
                    updateTitle2()
                    chatViewHolder.badgeText.setOnClickListener {
                        resetChatState()
                    }
                } else {
                    chatViewHolder.hiddenGroup.visibility = View.GONE
                }
            }
            // Only the advertise badge is refreshed in this branch; the attach button is left as
            // it was.
            updateAdvertiseBadge()
            return
        } else {
            // Any other status resets the hidden flag and the reopen group; the visibility of the
            // input area is left alone while a recording is running.
            bottomViewHidden = true
            chatViewHolder.hiddenGroup.visibility = View.GONE
            if (!isRecording) {
                chatViewHolder.headerLayout.visibility = View.VISIBLE
                chatViewHolder.overlayLayout.visibility = View.GONE
                chatViewHolder.emptyLayout.visibility = View.VISIBLE
            }
        }
        // When the last message hides input (see isInputHidden), the field is dimmed to 0.38
        // alpha, disabled and detached from its listeners, and the send button is forced off.
        if (isInputHidden()) {
            // The keyboard stays open only when the held message is an input card that the visitor
            // answers through the field.
            if (pendingMessage?.isInputCard != true) {
                LiveChatUtil.hideKeyboard(chatViewHolder.headerLayout)
            }
            chatViewHolder.emptyLayout.alpha = 0.38f
            chatViewHolder.inputField.removeTextChangedListener(this)
            chatViewHolder.inputField.setOnEditorActionListener(null)
            chatViewHolder.inputField.isEnabled = false
            updateSendButton(true)
            // The hint depends on the last operator message: a "pending" action gets the
            // end-conversation hint, an input card with a type gets the input-card hint; other
            // messages keep the current hint.
            viewModel.getLastOperatorMessage { lastMessage->
                lastMessage?.meta?.let { meta ->
                    if ("pending".equals(meta.action, ignoreCase = true)) {
                        refreshConversation()
                        chatViewHolder.inputField.setText("")
                        chatViewHolder.inputField.setHint(R.string.livechat_end_conversation_message)
                    } else {
                        meta.inputCard?.let { inputCard ->
                            inputCard.type?.let {
                                refreshConversation()
                                chatViewHolder.inputField.setText("")
                                chatViewHolder.inputField.setHint(R.string.livechat_input_card_message)
                            }
                        }
                    }
                }
                updateAttachButton()
            }
        } else {
            // Starts as true, meaning the field is dimmed and disabled, and becomes false only
            // when no bot trigger is waiting for this chat and either the last message is a form
            // or a human agent path applies.
            var isOnlyImFlow = true
            // True when the start-chat opening call is not running (or this is not a start-chat
            // screen) and there is either no chat yet or at least one message. Example: no chat
            // and not from start chat gives true, so the field is enabled.
            val hasOnlyHumanAgent = (!isFromStartChat() || viewModel.isChatOpeningApiInProgress() == false) && (chat == null || viewModel.messagesStateFlow.value.isNullOrEmpty().not())
            //Last Message if it is forms, we need to show send button
            val lastMessage = viewModel.messagesStateFlow.value?.lastOrNull()
            val isLastMessageForms = lastMessage?.meta?.isFormMessage == true
            if (UtsHelper.getWaitingChatDetails(chatId)?.botId == null && (isLastMessageForms || hasOnlyHumanAgent)) {
                isOnlyImFlow = false
            }
            if (!isOnlyImFlow) {
                chatViewHolder.emptyLayout.alpha = 1.0f
                chatViewHolder.inputField.alpha = 1.0f
                chatViewHolder.inputField.isEnabled = true
            } else {
                chatViewHolder.inputField?.isEnabled = false
                chatViewHolder.emptyLayout?.alpha = 0.38f
                chatViewHolder.inputField?.alpha = 0.38f
            }
            // The fragment listens to the field again so each change refreshes the send button and
            // schedules draft syncs.
            chatViewHolder.inputField.addTextChangedListener(this)
            // Done or Enter hides the keyboard and consumes the event by returning true, so no
            // newline or default action follows.
            chatViewHolder.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER
                    ) {
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                            val mgr = it as InputMethodManager?
                            mgr?.hideSoftInputFromWindow(chatViewHolder.inputField.windowToken, 0)
                        }
                        return true
                    }
                    return false
                }
            })
            // The saved draft is restored only when the chat is not in status 4, and only when no
            // reply or edit is active, so it never replaces text placed by those actions.
            if (chat?.status != 4 && chat?.draft.isNullOrEmpty().not()) {
                if (viewModel.replyMessageUId.value.isNullOrEmpty() && viewModel.currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                    setMessageText(chatViewHolder.inputField, chat?.draft)
                }
            }
            chatViewHolder.inputField.setHint(R.string.livechat_feedback_submit)
            // Passes the dimmed state, so a disabled field also gives a disabled send button.
            updateSendButton(isOnlyImFlow)
        }
        // Both the hidden and visible input paths end here, refreshing the attach button and the
        // badge.
        updateAttachButton()
        updateAdvertiseBadge()
    }

    var pendingText: String? = null

    private var wavAudioRecorder: WavAudioRecorder? = null

    private var selectedPosition: Int = 0

    private val animationSlideIn: Animation? by lazy {
        context?.let { AnimationUtils.loadAnimation(it, android.R.anim.slide_in_left) }
    }

    private val animationQueue: Animation? by lazy {
        context?.let { AnimationUtils.loadAnimation(it, android.R.anim.fade_in) }
    }

    class MessagePosition(val message: Message, val offset: Int)

    inner class RefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            handleBottomView()
        }
    }

    /**
     * Returns false so the activity still handles the back press. lifecycleScope starts on the
     * immediate main dispatcher, so clearing the current chat id and notifying listeners run
     * before refreshLauncherVisibility; the badge update waits for the IO read.
     */
    override fun onBackPressed(): Boolean {
        lifecycleScope.launch {
            runCatching {
                LiveChatUtil.removeCurrentChatPKID()
                LiveChatUtil.triggerChatListener("CHATVIEW_CLOSE", chat)
                val currentChat = chat
                // Closed chats (status 4) do not update the badge
                if (currentChat != null && currentChat.status != 4) {
                    // Filled inside the IO block and read after it returns; skipped for chats in
                    // status 4.
                    var badgeCount = 0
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

    /**
     * Publishes which chat the view belongs to (the chat id, else chatId2, else "temp_chid") and
     * then refreshes every part of the screen in order: bottom bar, queue, attach button, title,
     * offline message and messages.
     */
    fun initChatView() {
        val enabled = FontManager.isEnabled()
        val chatId = if (chat != null) chat?.chid else (chatId2 ?: "temp_chid")
        FontManager.enabled = enabled
        FontManager.chatId = chatId

        // Refresh the UI for the current chat
        handleBottomView()
        updateQueueVisibility()
        updateAttachButton()
        updateTitle2()
        updateOfflineMessageVisibility()
        refreshMessages()
    }

    /**
     * Long ticks need no action; the Int overload below updates the banner.
     */
    override fun onTick(time: Long) {}

    /**
     * Shows or refreshes the banner with the connected attender's name. While a banner is already
     * on screen, a new call only re-binds the message with the new name.
     */
    fun handleConnectedToBannerVisibility(
        showBanner: Boolean,
        attenderName: String?
    ) {
        lifecycleScope.launch {
            // A banner is already displayed, so only its content is updated; the timed hide below
            // belongs to the earlier call.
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
                // A request without a banner just hides the layout.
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
                // Set before the delays so that calls arriving during the display only update the
                // text, and cleared after the layout is hidden.
                isAgentTypingValue = true
                v.visibility = View.VISIBLE
                if (animationQueue != null) {
                    v.startAnimation(animationQueue)
                }
                // The banner stays for 2000 × 2 = 4000 ms, then fades out for 300 ms before it is
                // hidden.
                delay(2000 * 2L)
                if (animationSlideIn != null) {
                    v.startAnimation(fadeOutAnimation.value)
                }
                delay(300L)
                v.visibility = View.GONE
                isAgentTypingValue = false
            }
        }
    }

    /**
     * Ignores errors for any chat other than the one shown. An invalid conversation id also
     * deletes the stored conversation; the dialog is shown on the UI thread because this may be
     * called from a worker thread.
     */
    fun handleChatError(chatId: String?, errorCode: Int) {
        if (chat != null && chat?.chid == chatId) {
            if (errorCode == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
                CursorUtility.deleteConversation(
                    ZohoLiveChat.applicationManager?.context?.contentResolver,
                    LiveChatUtil.getString(chat?.visitorid),
                    chatId, true, false
                )
            }
            activity?.runOnUiThread {
                showInvalidConversationError(errorCode)
            }
        }
    }

    override fun setProgressVisible(isinternetconnected: Boolean) {}

    /**
     * Opens the image viewer for the message's display card image with its rendered sender name,
     * server time and id; any failure, such as no context, is logged.
     */
    override fun onMessageResent(message: Message) {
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

    /**
     * Shows the hand-off prompt when the last message in [messages] is a bot message
     * whose [Message.Meta] allows hand-off, filling it from its hand-off configuration.
     */
    fun updateHandOffView(messages: List<Message>) {
        // Reset on each call so hand-off is offered only when the newest message qualifies.
        isEditMode = false

        // Only a status-2 chat with a bot attender can offer hand-off; the last message must be a
        // finished (not typing) bot message that allows it.
        if (chat?.status == 2 && chat?.isBotAttender == true) {
            val handOffMessage = messages.lastOrNull()?.takeIf {
                it.isTyping == null && it.isBot && it.meta?.canHandOff == true
            }

            if (handOffMessage != null) {
                isEditMode = true
                val handOff = handOffMessage.meta?.handOffConfiguration
                // The hand-off text and acknowledgement are stored in chid and chatTitle; without
                // a configuration the values from an earlier call remain.
                if (handOff != null) {
                    chid = handOff.text
                    chatTitle = handOff.acknowledgement
                }
            }
        }
        // handOffLayout is shown unless FontManager.isCustomFont() is true, and the quick reply
        // card only when both that check and a hand-off apply.
        if (!FontManager.isCustomFont()) {
            chatViewHolder.handOffLayout.visibility = View.VISIBLE
        } else {
            chatViewHolder.handOffLayout.visibility = View.GONE
        }

        if (isEditMode && FontManager.isCustomFont()) {
            chatViewHolder.quickReplyLayout.visibility = View.VISIBLE
            if (!chid.isNullOrEmpty()) {
                chatViewHolder.agentNameText.text = chid
            }
            if (!chatTitle.isNullOrEmpty()) {
                chatViewHolder.timeText.text = chatTitle
            }
            chatViewHolder.agentLayout.setOnClickListener(this)
        } else {
            chatViewHolder.quickReplyLayout.visibility = View.GONE
        }
    }

    /**
     * Decides whether sending is allowed. Without FontManager.isCustomFont(), or while a message
     * is being edited, the answer is false.
     */
    private fun computeSendEnabled(): Boolean {
        if (FontManager.isCustomFont() && viewModel.currentEditMessage.value == null) {
            // An upload in progress allows sending; otherwise a chat must exist and not be in
            // status 7, 6, 3 or 4, so a missing chat gives false.
            var flag = UploadJobRegistry.isUploadRunning || (chat != null && chat?.status != 7 && chat?.status != 6 && chat?.status != 3 && chat?.status != 4)

            if (flag) {
                flag = !isInputHidden()
            }

            if (flag) {
                // The chat must have a visitor id unless no form has started, and must not still
                // use the "temp_chid" placeholder id.
                flag = (chat?.visitorid != null || !LiveChatUtil.isFormContextStarted()) && !(chat != null && "temp_chid".equals(chat?.chid, ignoreCase = true))

                if (this.chat != null) {
                    val messages = viewModel.messagesStateFlow.value
                    if (messages != null) {
                        // A typing indicator as the newest message blocks sending regardless of
                        // the checks above.
                        if (messages.lastOrNull()?.isTyping == true) {
                            return false
                        }
                    }
                }
            }
            return flag
        }
        return false
    }

    /**
     * Time remaining is in seconds: 45 seconds starts a 45000 ms timer ticking every 1000 ms;
     * nothing starts when no time is left, and any older timer is cancelled first.
     */
    private fun startCountdown(startTime: Long, endTime: Int) {
        if (LiveChatUtil.getTimeRemaining(startTime, endTime) > 0) {
            chatInputHelper?.cancel()
            chatInputHelper = TickCountDownTimer(LiveChatUtil.getTimeRemaining(startTime, endTime) * 1000, 1000)
            chatInputHelper?.addListener(this)
            chatInputHelper?.start()
        }
    }

    /**
     * A copy request opens the message actions sheet for that message.
     */
    override fun onMessageCopied(message: Message) {
        showMessageActions(message)
    }

    private fun isSendEnabled(): Boolean {
        return computeSendEnabled()
    }

    /**
     * Bot uploads show the 10485760-byte limit and other uploads the 50000000-byte limit, both
     * formatted for display; the negative button only closes the dialog.
     */
    private fun showFileLimitDialog(isBotFileUpload: Boolean, positiveButtonOnClickListener: DialogInterface.OnClickListener) {
        activity?.let { act ->
            MobilistenAlertDialog.show(
                activity = act,
                message = if (isBotFileUpload) getString(ResourceIds.StringIds.bot_file_size_limit_message, FileSizeFormatter.format(10485760L)) else getString(ResourceIds.StringIds.file_size_limit_message, FileSizeFormatter.format(50000000L)),
                okText = getString(ResourceIds.StringIds.file_size_limit_positive),
                okListener = positiveButtonOnClickListener,
                cancelText = getString(ResourceIds.StringIds.file_size_limit_negative)
            )
        }
    }

    /**
     * True when the field holds text that can be sent as an edit or a new message and that text
     * differs from the edited message. Always false unless FontManager.isCustomFont() is true.
     */
    private fun hasPendingEdit(): Boolean {
        if (!FontManager.isCustomFont()) return false

        // With no chat, lazyValue() must be non-null and the trimmed text non-blank.
        val shouldEdit = if (this.chat == null) {
            lazyValue() != null && chatViewHolder.inputField.text.toString().trim { it <= ' ' }.isNotEmpty()
        } else {
            // With a chat, blank text or hidden input leads to the narrower check below, which
            // needs status 1.
            var flag = chatViewHolder.inputField.text.toString().trim().isNotEmpty()
            if (flag) {
                flag = !isInputHidden()
            }
            if (!flag) {
                chat?.status == 1 && lazyValue() != null && chatViewHolder.inputField.text.toString().trim { it <= ' ' }.isNotEmpty()
            } else {
                val lastMessage = viewModel.messagesStateFlow.value?.lastOrNull()
                if (lastMessage == null) {
                    true
                } else {
                    // Waiting means a form has started on a non-status-2 chat and the last sender
                    // matches lazyValue(), or the last message is a typing indicator.
                    val awaitingReply = (LiveChatUtil.isFormContextStarted() && chat?.status != 2 && lazyValue() != null && lazyValue().equals(lastMessage.sender, ignoreCase = true)) || lastMessage.isTyping == true
                    if (!awaitingReply) {
                        true
                    } else {
                        // While waiting, editing is allowed only for a form answer older than
                        // 30000 ms, that is 30 seconds since its client time.
                        lazyValue() != null && lazyValue().equals(lastMessage.sender, ignoreCase = true) && UploadJobRegistry.formField != null && lastMessage.clientTime + 30000 < TimeUtil.now()
                    }
                }
            }
        }
        if (shouldEdit) {
            // With no message in edit both sides compare against null, so any text counts as a
            // change.
            return viewModel.currentEditMessage.value?.content != chatViewHolder.inputField.text.toString() && viewModel.currentEditMessage.value?.comment != chatViewHolder.inputField.text.toString()
        }
        return false
    }

    /**
     * Creates the first local chat (status 1, "temp_chid" unless chatId2 is known) with the
     * entered question and persists it before the question message is built.
     */
    private fun sendInitialQuestion(message: String, messageStringResourceId: Int?) {
        // A conversation id is generated only when none was passed in, and it is kept in chatId
        // for later sends.
        val conversationId = chatId ?: UUID.randomUUID().toString()
        val conversationChid = chatId2 ?: "temp_chid"
        chatId = conversationId

        viewModel.setAndRefreshCurrentConversationData(conversationId, conversationChid)
        val chat = SalesIQChat(conversationId, conversationChid, null, TimeUtil.now(), 1)
        chat.deptid = departmentId
        chat.departmentName = departmentName
        chat.isTopSyncCompleted = true
        chat.question = message
        val formField = UploadJobRegistry.formField
        val formModel = UploadJobRegistry.formModel
        // Attender name comes from the form field description, else the form model title, else the
        // default string; blank values count as missing.
        val attenderName = formField?.let { field ->
            field.description?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }
                ?: getString(ResourceIds.StringIds.default_attender_name)
        } ?: formModel?.let { model ->
            model.title?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }
                ?: getString(ResourceIds.StringIds.default_attender_name)
        }
        chat.lastmsgtime = TimeUtil.now()
        CursorUtility.syncConversation(chat)
        this.chat = chat
        val questionMessage = Message.createMessage(
            chatID = chat.convID,
            senderId = chat.visitorid,
            chid = chat.chid,
            type = Message.Type.Question,
            status = Message.Status.Sending,
            mTime = chat.time,
            content = "",
            comment = message,
            clientTime = chat.time,
            communicatedTime = chat.time,
            userId = LiveChatUtil.getAnnonID(),
            sender = LiveChatUtil.getVisitorName(),
            mightBeApp = messageStringResourceId
        )
        // Because && binds tighter than ||, the form path runs when nothing is pending and either
        // suggestions are not department-only or no single department applies and a department is
        // already set.
        if (!UploadJobRegistry.pendingSend && (!LiveChatUtil.hasOnlyDepartmentsSuggestions(UploadJobRegistry.botModel.machineName) || !LiveChatUtil.hasOnlySingleDepartment(chat.convID, formField) && !LiveChatUtil.hasOnlySingleDepartment(chat.convID, formModel) && !StreamReader.isNullOrEmpty(chat.deptid))) {
            viewModel.addMessageBlocking(questionMessage.copy(status = Message.Status.Sent))
            sendFormMessage(false)
        } else {
            // Otherwise the question is added asynchronously and the first department is used; the
            // pending flag is cleared before the chat is persisted.
            viewModel.addMessageAsync(questionMessage, getFirstVisibleIndex() == 0)
            val wasPendingSend = UploadJobRegistry.pendingSend
            UploadJobRegistry.pendingSend = false
            // Requires at least one department; an empty list throws here.
            val department = DepartmentUtil.getDepartments(false, null, chat.convID)[0] as Department
            chat.deptid = department.id
            chat.departmentName = department.name

            // The form's attender name is used only when this send was pending.
            if (wasPendingSend) {
                chat.attenderName = attenderName
            }
            chat.lastmsgtime = TimeUtil.now()
            CursorUtility.syncConversation(chat)
            // Reloaded from storage by chid so the field holds what was just persisted.
            this.chat = LiveChatUtil.getChat(conversationChid)
            sendQuestion(chat, viewModel.getQuestionBlocking(chat.chid), false)
        }
    }

    /**
     * Shows the remaining timeout unless chat timers are turned off. Parts are two digits: 3725000
     * ms gives 01:02 with the hour word (seconds are dropped while hours show), 65000 gives 01:05
     * with the minute word and 5000 gives 05 with the second word.
     */
    override fun onTimeout(time: Long) {
        if (!ConversationsHelper.isChatTimerDisabled()) {
            val df: DecimalFormat = DecimalFormat("00")

            val hours = time / (60 * 60 * 1000)
            val minutes = time / (1000 * 60) % 60
            val seconds = (time / 1000) % 60

            var dateString = ""
            if (hours != 0L) {
                dateString = df.format(hours).toString()
            }

            if (minutes != 0L) {
                if (hours != 0L) {
                    dateString += ":"
                }
                dateString += df.format(minutes).toString()
            }
            if (seconds != 0L && hours == 0L) {
                if (minutes != 0L) {
                    dateString += ":"
                }
                dateString += df.format(seconds).toString()
            }

            val context = ZohoLiveChat.getApplicationManager()?.getCurrentContext()?.applicationContext
            // The unit word follows the largest non-zero part; a time under one second leaves the
            // string empty and nothing is displayed.
            if (hours != 0L) {
                dateString = "$dateString ${context?.getString(R.string.livechat_hour_full)}"
            } else if (minutes != 0L) {
                dateString = "$dateString ${context?.getString(R.string.livechat_minute_full)}"
            } else if (seconds != 0L) {
                dateString = "$dateString ${context?.getString(R.string.livechat_second_full)}"
            }
            val ssb = SpannableStringBuilder()
            if (dateString.isNotEmpty()) {
                ssb.append(context?.resources?.getString(R.string.livechat_timeout_desc, dateString))
                val msg = ssb.toString()
                // Bold covers the first occurrence of the time inside the formatted sentence.
                val startIndex = msg.indexOf(dateString)
                ssb.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + dateString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val color = ColorUtil.getColor(chatViewHolder.getChatContainer().context, R.color.livechat_colorPrimary)
                // The colour covers the last characters of the text, which is the time only when
                // the resource string ends with it.
                ssb.setSpan(
                    ForegroundColorSpan(color),
                    ssb.length - dateString.length,
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                chatViewHolder.getTimerTextView().setText(ssb)
                chatViewHolder.getTimerTextView().setTextColor(ThemeUtil.getColorAttribute(chatViewHolder.getTimerTextView().context, R.color.livechat_colorPrimary))
            }
        }
    }

    /**
     * True only while this screen is visible, the attender is not a bot and the chat is in status
     * 2.
     */
    fun isWaitingForAgent(): Boolean {
        return isCurrentlyVisible() && (chat?.isBotAttender != true) && chat?.status.let { status -> status == 2 }
    }

    /**
     * Confirming restarts the chat head and ends the conversation, with the visitor asked to rate.
     */
    fun showLeaveDialog() {
        MobilistenAlertDialog.show(
            context,
            message = getString(R.string.livechat_end_conv_confirm_msg),
            positiveButtonTitle = getString(R.string.livechat_yes),
            positiveButtonCallback = { dialog: DialogInterface, which: Int ->
                restartHead()
                endConversation(isUserExpectedToRate = true, endChat = true)
            }
        )
    }

    /**
     * All five conditions must hold: blank input, the flag set, a human attender, no edit in
     * progress and status 2.
     */
    fun isFormSubmittable(): Boolean {
        return isInputBlank() && isFlagSet() && chat?.isBotAttender != true && viewModel.currentEditMessage.value == null && chat?.status.let { status -> status == 2 }
    }

    /**
     * Writes a form step into the list. With a form context, the visitor's answer is added;
     * otherwise a welcome message and an inline form are synced together, unless a single
     * department lets the conversation start directly.
     */
    fun sendFormMessage(
        anchorMode: Boolean,
    ) {
        chatViewHolder.getMessageEditText().setText("")
        // request_id is server time + 1 and serves as id and times; with server time 1000, the
        // answer uses 1001 and an inline form uses 1002.
        val ser_time = TimeUtil.getServerTime()
        val request_id = ser_time + 1

        val validator = UploadJobRegistry.getFormContext()
        val formModel = validator?.getForm()
        val formSuggestion = formModel?.let {
            MessagesUtil.getFormMeta(
                chat?.convID, formModel
            )
        }

        val formMeta = formSuggestion?.copy(isFormResponse = true)

        // Requires a non-null chat; chat!! throws otherwise.
        val userMessage = Message.create(
            chat!!.convID,
            chat?.visitorid,
            chat!!.chid,
            Message.Type.Text,
            Message.Status.Sent,
            request_id,
            "",
            validator?.getInfo(),
            request_id,
            request_id,
            null,
            null,
            formMeta,
            validator?.getText()
        )

        if (validator != null) {
            // Attender name, id and bot flag come from the chat only in anchor mode, otherwise
            // they are null or false.
            val attName = if(anchorMode) {
                chat?.attenderName
            } else {
                null
            }
            val attenderId = if(anchorMode) {
                chat?.attenderid
            } else {
                null
            }
            val isBot = if(anchorMode) {
                chat?.isBotAttender == true
            } else {
                false
            }
            // Sender name falls back from the attender name to the form's sender name to the
            // localized "you"; blank names are skipped.
            val senderName = attName?.takeIf { attNameStr ->
                attNameStr.trim { it <= ' ' }.isNotEmpty()
            } ?: validator.getSenderName()?.takeIf { attNameStr ->
                attNameStr.trim { it <= ' ' }.isNotEmpty()
            } ?: getString(R.string.livechat_you)
            val userMessageWithAttender = userMessage.copy(
                attender_id = attenderId.takeIf { formAttenderId ->
                    formAttenderId?.trim { it <= ' ' }.isNullOrEmpty().not()
                } ?: "form_sender", // Sentinel: no attender
                isBot = isBot,
                sender = Message.MessageSender(
                    senderName,
                    MarkdownParser.parse(senderName)
                )
            )
            // Starting the form context is skipped for status-7 chats.
            if (chat?.status != 7) {
                LiveChatUtil.setFormContextStarted()
            }
            // A response id adds the answer as it is; a request id instead rewrites session, chid
            // and times to request_id before adding.
            if (validator.getForm()?.getResponseId() != null) {
                val isNewConversationRequired = getFirstVisibleIndex() == 0
                viewModel.addMessageAsync(userMessageWithAttender, isNewConversationRequired)
            } else if (validator.getForm()?.getRequestId() != null) {
                val newMessageEntity = userMessageWithAttender.copy(
                    type = Message.Type.Text,
                    sessionid = request_id.toString(),
                    chid = request_id.toString(),
                    time = request_id,
                    canonical_time = request_id,
                    meta = formMeta
                )
                viewModel.addMessageAsync(newMessageEntity, getFirstVisibleIndex() == 0)
            }
            // Ends the form-context path here so the welcome logic below never runs for it.
            viewModel.loadDraftIntoConversation()
            return
        }
        // Negated: this branch runs unless suggestions are department-only and a single department
        // applies, in which case the conversation starts right away.
        if (!(LiveChatUtil.hasOnlyDepartmentsSuggestions(UploadJobRegistry.pendingForm) &&
                LiveChatUtil.hasOnlySingleDepartment(UploadJobRegistry.pendingForm, anchorMode, chat?.convID))) {
            LiveChatUtil.setFormContextStarted()
            val formModel = UploadJobRegistry.pendingForm
            val attName = if(anchorMode) {
                chat?.attenderName
            } else {
                null
            }
            val attenderId = if(anchorMode) {
                chat?.attenderid
            } else {
                null
            }
            val isBot = if(anchorMode) {
                chat?.isBotAttender == true
            } else {
                false
            }
            val senderName = attName?.takeIf { attNameStr ->
                attNameStr.trim { it <= ' ' }.isNotEmpty()
            } ?: formModel?.getSenderName()?.takeIf { attNameStr ->
                attNameStr.trim { it <= ' ' }.isNotEmpty()
            } ?: getString(R.string.livechat_you)
            val attenderWelcomeMessage = Message.MessageSender(
                senderName,
                MarkdownParser.parse(senderName)
            )
            val hideInputMeta = JsonParser2.fromJson(gson, JsonObject().apply {
                addProperty("hide_input", true)
            }, Message.Meta::class.java)
            // A missing or blank form title uses the welcome resource; a non-blank title is used
            // as the text and no resource id is set.
            val welcomeTextResId: Int? = if (formModel?.title != null) {
                if (formModel.title.trim().isEmpty()) { // Welcome text not added
                    R.string.livechat_migration_mechanism_welcome_message
                } else {
                    null
                }
            } else {
                R.string.livechat_migration_mechanism_welcome_message
            }
            val welcomeMessage = userMessage.copy(
                attender_id = attenderId.takeIf { formAttenderId ->
                    formAttenderId?.trim { it <= ' ' }.isNullOrEmpty().not()
                } ?: "form_sender", // Sentinel: no attender
                isBot = isBot,
                sender = attenderWelcomeMessage,
                status = Message.Status.Sent,
                textResId = welcomeTextResId,
                text = welcomeTextResId?.let { getString(it) } ?: formModel?.title
            )
            val messageList: ArrayList<Message> = arrayListOf(
                welcomeMessage
            )
            // The inline form sits one millisecond after the welcome message so it sorts after it,
            // and its meta hides the input.
            messageList.add(
                welcomeMessage.copy(
                    type = Message.Type.InlineForm,
                    sessionid = (request_id + 1).toString(),
                    meta = hideInputMeta,
                    textResId = R.string.livechat_input_form_disabled,
                    text = R.string.livechat_input_form_disabled.run {
                        return@run getString(this)
                    },
                    time = request_id + 1,
                    canonical_time = request_id + 1,
                    chatFormOptionsDateTime = request_id + 1
                )
            )
            val messages: List<Message> = messageList
            // Both messages are synced in one call.
            viewModel.syncMessagesAsync(messages, 1)
        } else {
            startNewConversation(chat, if (validator != null) userMessage else null, validator != null)
        }
    }

    /**
     * Progress events also open the message actions sheet for the message.
     */
    override fun onMessageProgress(message: Message, position: Int) {
        showMessageActions(message)
    }

    /**
     * Stores percentage divided by 100 in the resizable view's W parameter, so 0.1 becomes 0.001;
     * at 0 the height is also set to 0 and a layout requested.
     */
    fun setLayoutPercentage(percentage: Float) {
        val layoutParams: ConstraintLayout.LayoutParams = chatViewHolder.getResizableView().layoutParams as ConstraintLayout.LayoutParams
        layoutParams.W = percentage / 100.0f
        chatViewHolder.getResizableView().layoutParams = layoutParams
        if (percentage == 0.0f) {
            chatViewHolder.getResizableView().layoutParams.height = 0
            chatViewHolder.getResizableView().requestLayout()
        }
    }

    /**
     * Any MIME type is offered, and only items that can be opened as streams through
     * ContentResolver.
     */
    fun launchFilePicker() {
        galleryLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        })
    }

    /**
     * The limit is inserted into the message with String.format; the negative button has no
     * listener.
     */
    fun showMaxLimitDialog(
        limit: Int,
        positiveButtonOnClickListener: DialogInterface.OnClickListener
    ) {
        MobilistenAlertDialog.show(
            context,
            null,
            String.format(getString(ResourceIds.StringIds.maxLimitMessage), limit),
            getString(ResourceIds.StringIds.maxLimitPositiveButton),
            positiveButtonOnClickListener,
            null,
            getString(ResourceIds.StringIds.maxLimitNegativeButton)
        )
    }

    /**
     * Builds the question for this.chat (returning when there is none) and either asks for consent
     * first or adds and sends it straight away.
     */
    fun sendQuestionWithConsent(
        chat: SalesIQChat?,
        message: String?,
        chatConsentConfig: Int,
        isAvailable: Boolean,
        respondedMessage: Message.RespondedMessage?
    ) {
        // null when preferences are unavailable, in which case the consent dialog is skipped.
        val isChatConsentGiven: Boolean? =
            FontManager.getPreferences()?.getBoolean("chat_gdpr_consent", false)
        // Held in a Ref so the dialog callback reads the same message object.
        val question = Ref.ObjectRef<Message>()
        val time = TimeUtil.getCurrentTime()
        val salesIQChat = this.chat ?: return
        question.element = Message.create(
            salesIQChat.getConvID(),
            salesIQChat.getVisitorid(),
            salesIQChat.getChid(),
            Message.Type.Question,
            Message.Status.Sending,
            time,
            "",
            message,
            time,
            time,
            LiveChatUtil.getAnnonID(),
            LiveChatUtil.getVisitorName(),
            respondedMessage
        )
        // Consent is required but not yet given: ask for it before the question is sent
        if (chatConsentConfig == 1 && isChatConsentGiven == false) {
            // An empty configured consent text falls back to the default string.
            var chatContent: CharSequence = SpannableString(LiveChatUtil.getChatConsentContent())
            if (chatContent.isEmpty()) {
                chatContent = SpannableString(
                    getString(ResourceIds.StringIds.chatConsentDefaultContent)
                )
            }
            val policy = getString(ResourceIds.StringIds.chatConsentPolicyLinkText)
            val url = LiveChatUtil.getChatConsentPolicyUrl()
            // The policy text is appended after one space and linked; with content "Agree" (5
            // chars) the link and colour start at index 6.
            if (!TextUtils.isEmpty(url)) {
                chatContent = SpannableString("$chatContent $policy").apply {
                    setSpan(
                        ThemedLinkSpan(url, this@ChatFragment),
                        chatContent.length + 1,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(ThemeUtil.getAccentColor(activity)),
                        chatContent.length + 1,
                        length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            // Empty configured button labels fall back to the default strings.
            var positiveText = LiveChatUtil.getChatConsentPositiveButtonContent()
            var negativeText = LiveChatUtil.getChatConsentNegativeButttonContent()
            if (positiveText.isNullOrEmpty()) {
                positiveText = activity?.getString(
                    ResourceIds.StringIds.chatConsentDefaultPositiveButton
                )
            }
            if (negativeText.isNullOrEmpty()) {
                negativeText = activity?.getString(
                    ResourceIds.StringIds.chatConsentDefaultNegativeButton
                )
            }
            // Accept sends the question through onSendQuestionClick; decline and dismiss put the
            // text back into the input.
            MobilistenAlertDialog.show(
                context,
                getString(ResourceIds.StringIds.chatConsentTitle),
                chatContent,
                positiveText,
                { dialog, which ->
                    onSendQuestionClick(
                        this,
                        question,
                        salesIQChat,
                        chat,
                        isAvailable,
                        dialog,
                        which
                    )
                },
                null,
                negativeText,
                { dialog, which ->
                    onStartChatDialogClick(this, message, dialog, which)
                },
                ThemeUtil.getThemeColor(
                    context,
                    ResourceIds.ColorIds.chatConsentNegativeButtonColor
                ),
                { dialog -> onStartChatDialogDismiss(this, message, dialog) }
            )
        } else {
            // Without the consent step the question is added synchronously before the queue
            // display is refreshed.
            viewModel.addMessageBlocking(question.element!!)
            updateQueueVisibility()
            // An unavailable department with a waiting time configured ends as a missed chat
            // instead of being sent.
            chat?.let { chat ->
                if (!isAvailable && LiveChatUtil.getChatWaitingTime() > 0) {
                    leaveAsMissedChat(
                        chat.getChid()
                    )
                } else {
                    sendQuestion(chat, question.element!!, false)
                }
            }
        }
    }

    /**
     * A form already running shows the leave dialog instead of sending.
     */
    fun sendProactiveMessage(message: String?, messageStringResourceId: Int?) {
        if (LiveChatUtil.isFormContextStarted()
            && LiveChatUtil.isFormEnabled()
        ) {
            showLeaveDialog()
        } else {
            val time = TimeUtil.getCurrentTime()
            // The first question of a chat also records its time in preferences and becomes the
            // chat's question; later texts are plain Text messages.
            val isFirstQuestion =
                (chat?.getQuestion() == null || chat?.getQuestion()?.isEmpty() == true)
            if (isFirstQuestion) {
                FontManager.getPreferences()?.edit()
                    ?.also { editor ->
                        editor.putString("proactive_question_time", time.toString())
                        editor.apply()
                    }
                chat?.setQuestion(message)
            }
            val chatMessage = MessagesUtil.buildMessage(
                chat,
                message,
                time,
                LiveChatUtil.getAnnonID(),
                LiveChatUtil.getVisitorName(),
                "",
                if (isFirstQuestion) Message.Type.Question else Message.Type.Text,
                Message.Status.Sent,
                messageStringResourceId
            )
            // The form path runs when forms are enabled and neither the suggestions nor the form
            // suggestions are department-only (the first check is skipped when the chat has no
            // department).
            if (LiveChatUtil.isFormEnabled()
                && (chat?.getDeptid() == null || !LiveChatUtil.hasOnlyDepartmentsSuggestions(
                    UploadJobRegistry.getSuggestions()
                ))
                && !LiveChatUtil.hasOnlyDepartmentsSuggestions(UploadJobRegistry.getFormSuggestions())
            ) {
                chat?.setDraft("")
                // Automatic department selection moves the chat to status 1, otherwise to status
                // 7.
                chat?.setStatus(if (UploadJobRegistry.autoSelectDepartment) 1 else 7)
                CursorUtility.syncConversation(chat)
                if (UploadJobRegistry.autoSelectDepartment) {
                    chatViewHolder.getInputField().setText("")
                    if (chatMessage != null) {
                        viewModel.addMessageBlocking(chatMessage)
                    }
                    UploadJobRegistry.autoSelectDepartment = false
                    // Takes the first department; an empty list throws here.
                    val department =
                        DepartmentsUtil.getDepartments(false, null, chat?.getConvID())[0] as Department
                    chat?.setDeptid(department.getId())
                    chat?.setDepartmentName(department.getName())
                    CursorUtility.syncConversation(chat)
                    startProactiveQuestion(chat)
                } else {
                    // When the proactive form is already running, the text is validated against
                    // the last message's card first and the input is cleared only on success.
                    if (LiveChatUtil.isProActiveFormContextStarted() && message != null) {
                        validateAndSendMessage(
                            message,
                            true
                        ) { success -> if (success) chatViewHolder.getInputField().setText("") }
                    } else {
                        // Otherwise the message is added as Sent and the proactive form starts.
                        chatViewHolder.getInputField().setText("")
                        var sentMessage: Message? = null
                        if (chatMessage != null) {
                            sentMessage = chatMessage.copy(status = Message.Status.Sent)
                        }
                        sentMessage?.let { viewModel.addMessageBlocking(it) }
                        LiveChatUtil.setProActiveFormContextStarted()
                        sendFormMessage(false)
                    }
                }
            } else {
                // Without forms the chat becomes status 1 with the message added, then consent is
                // checked before the question is sent.
                chatViewHolder.getInputField().setText("")
                chat?.setDraft("")
                chat?.setStatus(1)
                chatMessage?.let { viewModel.addMessageBlocking(it) }
                chat?.let { checkChatConsent(it, LiveChatUtil.getChatConsentConfig()) }
            }
        }
    }

    /**
     * Marks one message as read on the server: the first one that has a "_" in its unique id, did
     * not come from the visitor, is not yet read and is not from a bot.
     */
    fun readMessageInServerIfPossible() {
        // Runs in the application scope, so it finishes even when the fragment is gone.
        MobilistenCoroutine.applicationScope.launch {
            // First message from the other side that is not read yet and already has a server id
            val unreadMessage = viewModel.messagesStateFlow.value?.firstOrNull { message ->
                message != null && message.uniqueID?.contains("_") == true && message.sender != LiveChatUtil.getAnnonID() && message.isRead != true && !message.isBot
            }
            // Sent only for a status-2 chat with a visitor id while connected.
            if (unreadMessage != null && chat?.getStatus() == 2 && chat?.getVisitorid() != null && FontManager.isConnected()) {
                viewModel.readMessage(chat?.getVisitorid()!!, unreadMessage!!.uniqueID)
            }
        }
    }

    private var msgObj: String = ""

    private var queueTimer: ChatBottomHelper? = null

    private var uiHandler: Handler? = null

    /**
     * Shows or hides the queue layout for the current chat.
     * If the queue layout can be shown, it is made visible, the header text is aligned and coloured,
     * and the queue position is shown when applicable. The queue countdown timer is started when the
     * queue start time, end time and position are all known; otherwise the queue layout is hidden and
     * any active timer is cancelled. The activity's options menu is always invalidated.
     */
    fun updateQueueVisibility() {
        if (chat?.canShowQueueLayout() == true) {

            // isAtBottom is captured before the footer appears so the posted layout handler knows
            // if the list sat at the newest message.
            var _firstVisibleIndex = getFirstVisibleIndex()

            val isAtBottom = _firstVisibleIndex == 0

            chatViewHolder.footerLayout.visibility = View.VISIBLE
            chatViewHolder.footerLayout.post {
                onLayoutComplete(isAtBottom, this)
            }

            // Three layouts: centred header text when position is hidden and centring applies,
            // start-aligned text without the position, or start-aligned text with the position
            // shown.
            if (!ConversationsHelper.canShowQueuePosition() && ConversationsHelper.isQueueTextCentered) {
                chatViewHolder.headerText.apply {
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    this.layoutParams = layoutParams
                    setTextColor(DrawableUtil.resolveColor(this.context, R.attr.queue_header_centered_text_color))
                }
                ShapeUtils.hide(chatViewHolder.inputLayout)
            } else if (!ConversationsHelper.canShowQueuePosition()) {
                chatViewHolder.headerText.apply {
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.gravity = Gravity.START
                    this.layoutParams = layoutParams
                    setTextColor(DrawableUtil.resolveColor(this.context, R.attr.queue_header_text_color))
                }
                ShapeUtils.hide(chatViewHolder.inputLayout)
            } else {
                chatViewHolder.headerText.apply {
                    val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                    layoutParams.gravity = Gravity.START
                    this.layoutParams = layoutParams
                    setTextColor(DrawableUtil.resolveColor(this.context, R.attr.queue_header_text_color))
                }

                val df = DecimalFormat("00")
                // Position as two digits: 3 shows "03", 12 shows "12".
                chatViewHolder.statusText.text = df.format(LiveChatUtil.getLong(chat?.getQueuePosition()))

                ShapeUtils.show(chatViewHolder.inputLayout)
            }
            // The timer starts only when start time, end time and position are all positive;
            // endTime passed is queueEndTime × position, so 30 and 3 give 90.
            if (chat!!.getQueueStartTime() > 0 && chat!!.getQueueEndTime() > 0 && chat!!.getQueuePosition() > 0) {
                startQueueTimer(chat!!.getQueueStartTime(), LiveChatUtil.getInteger(chat!!.getQueueEndTime() * chat!!.getQueuePosition()).toInt())
            } else {
                chatViewHolder.footerLayout.visibility = View.GONE
                queueTimer?.cancel()
            }
        } else {
            chatViewHolder.footerLayout.visibility = View.GONE
            queueTimer?.cancel()
        }
        // The options menu is rebuilt because the end-chat option depends on the queue state.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Clears input focus, gives the sheet the chat and the message, and opens it with flags saying
     * whether edit, delete and reply are enabled.
     */
    fun showMessageActions(message: Message) {
        chatViewHolder.inputField.clearFocus()
        messageActionsSheet.chat = chat
        messageActionsSheet.message = message
        messageActionsSheet.show(parentFragmentManager, "message_actions", viewModel.isActionEnabled(MessageAction.Edit), viewModel.isActionEnabled(MessageAction.Delete), viewModel.isActionEnabled(MessageAction.Reply))
    }

    /**
     * Starts the queue countdown timer from the time remaining for the given start time and duration.
     * If no time is left, onCancelled() is called and the timer is started with zero time.
     *
     * @param startTime The time the queue period started.
     * @param endTime The duration used to compute the remaining time.
     */
    fun startQueueTimer(startTime: Long, endTime: Int) {
        // Remaining time is in seconds; remaining -5 calls onCancelled and then starts a 0 ms
        // timer, and remaining 90 starts a 90000 ms timer ticking every second.
        val remainingTime = LiveChatUtil.getTimeRemaining(startTime, endTime)
        queueTimer?.cancel()
        if (remainingTime < 0) {
            onCancelled()
        }

        val timerMillis = remainingTime.times(1000)
        queueTimer = ChatBottomHelper(if (timerMillis >= 0) timerMillis else 0, 1000)
        queueTimer!!.setCallback(this)
        queueTimer?.start()
    }

    /**
     * Displays a dialog whose message is formatted with the given limit.
     *
     * @param limit The value shown in the dialog message.
     * @param positiveButtonOnClickListener Listener invoked when the positive button is clicked.
     */
    fun showQueueLimitDialog(limit: Int, positiveButtonOnClickListener: DialogInterface.OnClickListener) {
        // Also used by the file upload flow when too few files were chosen; the negative button
        // has no listener.
        val context = context

        val queueLimitReachedStr = getString(R.string.queue_limit_message)
        val message = String.format(queueLimitReachedStr, limit)

        val okBtnTxt = getString(R.string.queue_limit_positive_button)
        val cancelBtnTxt = getString(R.string.queue_limit_negative_button)

        MobilistenAlertDialog.show(context, null, message, okBtnTxt, positiveButtonOnClickListener, null, cancelBtnTxt, null)
    }

    /**
     * Enables the chat input interface by showing the input views, setting up the input field,
     * its listeners and hint, updating the send and attach buttons, and focusing the field
     * with the keyboard shown.
     */
    fun enableChatInput() {
        // Clearing the flag makes later hideInputAndKeyboard calls do nothing until sendMessage
        // sets it again.
        bottomViewHidden = false
        // Refreshes time data while not connected.
        if (!LiveChatAdapter.isConnected()) {
            TimeUtil.refresh()
        }
        chatViewHolder.hiddenGroup.visibility = View.GONE
        updateTitle()
        chatViewHolder.headerLayout.visibility = View.VISIBLE
        chatViewHolder.emptyLayout.visibility = View.VISIBLE
        chatViewHolder.emptyLayout.alpha = 1f
        chatViewHolder.inputField.isEnabled = true
        // Paired with removeTextChangedListener in the hidden-input paths.
        chatViewHolder.inputField.addTextChangedListener(this)
        chatViewHolder.inputField.setOnEditorActionListener { view, actionId, event ->
            onEditorAction2(this, view, actionId, event)
        }
        chatViewHolder.inputField.setHint(R.string.chat_input_hint)
        updateSendButton(true)
        updateAttachButton()

        // The field takes focus before the keyboard is requested.
        chatViewHolder.inputField.requestFocus()
        LiveChatUtil.showKeyboard(chatViewHolder.inputField)
    }

    /**
     * The flag makes the removal run once, matching attachGlobalLayoutListener.
     */
    fun removeGlobalLayoutListener() {
        if (globalLayoutListenerAttached) {
            val vto = chatViewHolder.messageList.viewTreeObserver
            vto.removeOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListenerAttached = false
        }
    }

    // Opens the image of the display card element at the given position.
    override fun onMessageRated(message: Message, position: Int) {
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
            val intent = Intent(getContext(), ViewBotCardImageActivity::class.java)
            intent.putExtra("IMAGEDNAME", MessageRenderer.getInstance().render(message.getDisplayName()).toString())
            intent.putExtra("IMAGETIME", message.serverTime)
            intent.putExtra("IMAGEID", message.id)
            // An out-of-range position throws inside the try and is only logged, so no viewer
            // opens.
            intent.putExtra("IMAGEURI", message.getMeta()?.getDisplayCard()?.getElements()?.get(position)?.getImage())
            intent.putExtra("position", position)
            intent.putExtra("id", message.getMeta()?.getDisplayCard()?.getElements()?.get(position)?.getId())
            startActivity(intent)
        } catch (th: Throwable) {
            LiveChatUtil.log(th)
        }
    }

    /**
     * Checks the chat consent status and displays a consent dialog if required.
     *
     * This function reads the user's consent status from shared preferences. If the configuration
     * requires explicit consent (`chatConsentConfig == 1`) and the stored consent is
     * `chat_gdpr_consent == false`, a confirmation dialog is shown prompting the user for consent.
     * Otherwise the chat is updated directly.
     *
     * @param salesIQChat The current `SalesIQChat` object requiring consent verification.
     * @param chatConsentConfig Configuration value determining whether explicit consent is required.
     */

    fun checkChatConsent(salesIQChat: SalesIQChat, chatConsentConfig: Int) {
        // Preferences that cannot be read give null, which skips the dialog and goes straight to
        // updateChat.
        val preferences = FontManager.getSharedPreferences()
        val consentStatus = preferences?.getBoolean("chat_gdpr_consent", false)

        if (chatConsentConfig == 1 && consentStatus == false) {
            // Show consent dialog
            var alertMsg = getString(R.string.chat_consent_message)
            val linkText = getString(R.string.chat_consent_policy_link)
            var spannableMessage = SpannableString(alertMsg)
            val url = LiveChatUtil.getChatConsentPolicyUrl()
            if (!TextUtils.isEmpty(url)) {
                    // The policy link follows the message after a space, so its span starts at the
                    // message length + 1.
                    spannableMessage = SpannableString(alertMsg + " " + linkText)
                    spannableMessage.setSpan(
                        LinkClickSpan(url),
                        alertMsg.length + 1, spannableMessage.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableMessage.setSpan(
                        ForegroundColorSpan(
                            ThemeUtil.getThemeColor(activity)
                        ),
                        alertMsg.length + 1,
                        spannableMessage.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
            }

            // Accept goes to onTransferChatClick and decline to onEndChatClick, each with the same
            // chat.
            MobilistenAlertDialog.show(
                context,
                getString(R.string.chat_consent_title),
                spannableMessage,
                getString(R.string.chat_consent_positive_button),
                { dialog, which ->
                    onTransferChatClick(
                        this,
                        salesIQChat,
                        dialog,
                        which
                    )
                },
                null,
                getString(R.string.chat_consent_negative_button),
                { dialog, which ->
                    onEndChatClick(
                        salesIQChat,
                        this,
                        dialog,
                        which
                    )
                },
                ThemeUtil.getAttributeColor(context, R.attr.dialog_negative_button_text_color)
            )
        } else {
            // Consent not required or already given, proceed with chat
            updateChat(salesIQChat)
        }
    }

    /**
     * Sends a question message for the current chat on a separate thread.
     *
     * @param message     The message text to send.
     * @param questionId  The identifier of the question.
     */
    fun sendQuestionMessage(message: String, questionId: String?) {
        // Success and completion do nothing; only errors are reported through onChatError with the
        // chat id and code.
        val questionThread = QuestionMessageThread(
            message,
            chat?.visitorid,
            questionId,
            chat?.chid,
            object : MailExportListener {
                override fun onSuccess() {

                }

                override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
                    onChatError(this@ChatFragment, chatId, errorCode)
                }

                override fun onComplete() {
                }
            })
        questionThread.start()
    }

    /**
     * Registered in onCreateView for "receivelivechat" and removed in onDestroyView; its body is
     * empty, so these broadcasts change nothing here.
     */
    val chatReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Returns the size in bytes, or -1 when neither DocumentFile nor the content resolver can give
     * it.
     */
    fun Uri.getUriSize(): Long {
        var size = -1L
        context?.let { androidx.documentfile.provider.DocumentFile.fromSingleUri(it, this) }?.also {
            // The document size is used only when it exists and is not a directory; otherwise the
            // resolver query below decides.
            if (it.exists() && !it.isDirectory())
                size = it.length()
        }
        // Falls back to the content resolver when the document size is unknown
        if (size == -1L) {
            // The cursor is closed in finally even when the query or read throws.
            var cursor: Cursor? = null
            try {
                cursor = activity?.contentResolver?.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)
                if (cursor?.moveToFirst() == true) {
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    size = cursor.getLong(sizeIndex)
                }
            } finally {
                cursor?.close()
            }
        }
        return size
    }

    /**
     * Gaining focus sets up inset handling while the list is at the newest message.
     */
    override fun onFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            refreshChatIfEmpty()
        }
    }

    /**
     * Sends text by chat status: no chat starts a chat, 2 sends (after a card-number check), 7
     * queues, 6 goes to the pending chat, 1 and 5 send the question or a form answer, 3 and 4
     * reopen when allowed. Any other status sends nothing.
     */
    fun sendMessage(enteredTextMessage: String) {
        if (!bottomViewHidden) {
            bottomViewHidden = true
        }
        // Cleared so the next draft sync compares against empty text.
        draftText = ""
        if (chat == null) {
            startChatWithMessage(enteredTextMessage)
            updateQueueVisibility()
            handleBottomView()
        } else if (chat!!.status == 2) {
            // Text that looks like a card number first shows a warning whose buttons decide
            // between masking and sending as typed.
            if (LiveChatUtil.creditCardMaskEnabled() && LiveChatUtil.hasCreditCardNumberOccurence(enteredTextMessage))
                MobilistenAlertDialog.show(
                    context,
                    null,
                    getString(R.string.credit_card_warning_message),
                    getString(R.string.credit_card_warning_positive),
                    { _, _ -> onCardNumberWarningPositive(enteredTextMessage) },
                    null,
                    getString(R.string.credit_card_warning_negative),
                    { _, _ -> onCardNumberWarningNegative(enteredTextMessage) })
            else sendTextMessage(enteredTextMessage)
        } else if (chat != null && chat!!.status == 7) {
            sendQueuedMessage(enteredTextMessage)
            updateQueueVisibility()
            handleBottomView()
        } else if (chat != null && chat!!.status == 6) {
            chatViewHolder.getInputField().setText("")
            sendMessageToPendingChat(enteredTextMessage)
            updateQueueVisibility()
            handleBottomView()
        } else if (chat != null && (chat!!.status == 1 || chat!!.status == 5)) {
            // While a form is running the text is sent as a form answer, with the scroll flag set.
            if (LiveChatUtil.isFormContextStarted()) {
                sendTextMessage(enteredTextMessage, true)
            } else {
                // Otherwise the text becomes the chat's question and is persisted before the
                // message is built.
                chat?.also {
                    it.draft = ""
                    it.question = enteredTextMessage
                    CursorUtility.syncConversation(it)
                }

                chatViewHolder.getInputField().setText("")

                val date = TimeUtil.getCurrentTime()
                val message: Message = Message.create(
                    chat!!.convID,
                    chat?.visitorid,
                    chat!!.chid,
                    Message.Type.Text,
                    Message.Status.Sending,
                    date,
                    "",
                    enteredTextMessage,
                    date,
                    date,
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName()
                )

                // A chat with its own id that was not triggered sends a normal message; the
                // placeholder or a triggered chat sends it as a question and inserts it.
                if (!chat?.chid.equals("temp_chid", true) && chat?.isTriggeredChat == false) {
                    sendChatMessage(chat, message)
                } else {
                    sendQuestion(chat, message, true)
                }
            }
        } else if (chat != null && (chat!!.status == 4 || chat!!.status == 3)) {
            // Reopens the closed chat with the entered text as its new question
            if (LiveChatUtil.isReopenEnabled()) {
                // Reopening clears the draft and all attender fields so the old agent is no longer
                // shown.
                updateTitle()
                chat?.also {
                    it.draft = ""
                    it.attenderName = ""
                    it.attenderEmail = ""
                    it.attenderid = ""
                    it.attenderImgkey = ""
                }
                chatViewHolder.getInputField().setText("")
                // Returns the time of the reopen question, which becomes the chat's last message
                // time before it moves to status 1.
                val time = sendReopenQuestion(enteredTextMessage)
                chat?.also {
                    it.lastmsgtime = time
                    it.status = 1
                }
                CursorUtility.syncConversation(chat)
                // Announces the refreshed chat id on the local "receivelivechat" channel.
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", chat?.chid)
                ZohoLiveChat.getApplicationManager()?.getApplication()?.let { application ->
                    LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
                }
                // Removes old feedback messages for the chat, then sends the question with the
                // reopen time as its id.
                chat?.chid?.also { chid ->
                    viewModel.deleteMessage(chid, Message.Type.Feedback)
                    onLinkPreview(chid, enteredTextMessage, time.toString())
                }
            }
        }
    }

    /**
     * Does nothing without a root view or while the keyboard is already showing.
     */
    fun setupWindowInsets() {
        if (getInputView() == null || isKeyboardVisible()) return

        // Pads the root by the keyboard height above the system bars: IME bottom 900 and
        // navigation bar 48 give 852; with no keyboard the padding is 0.
        ViewCompat.setOnApplyWindowInsetsListener(getInputView()!!) { v, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeFromBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            val systemBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )

            // After 100 ms the adapter is told to keep its views if the keyboard is still up.
            if (imeVisible) {
                handler?.postDelayed({
                    if (isKeyboardVisible())
                        messagesAdapter?.setPreventAutoHide(true)
                }, 100)
            }

            val bottomPadding = when {

                imeVisible -> {
                    imeFromBottom - systemBarInsets.bottom
                }

                else -> {
                    0
                }
            }

            getInputView()!!.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                bottomPadding
            )

            // Returned unchanged, so child views still receive the insets.
            insets
        }
    }

    /**
     * Requires FontManager.isAvailable() and a chat; otherwise a failure toast appears.
     */
    fun sendDepartmentMessage(department: Department) {
        if (FontManager.isAvailable() && chat != null) {
            if (chatViewHolder.getInputField() != null) LiveChatUtil.hideKeyboard(chatViewHolder.getInputField())
            chat?.also {
                it.deptid = department.id
                it.departmentName = department.name
                CursorUtility.syncConversation(it)
            }
            val date = TimeUtil.getCurrentTime()
            // The department name is sent as the visitor's own text message, then forwarded to the
            // form sender with that message's id.
            val message = Message.create(
                chat!!.convID, chat?.visitorid, chat!!.chid, Message.Type.Text, Message.Status.Sending, date, "", department.name,
                date, date, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName()
            )
            viewModel.addMessageAsync(message, getFirstVisibleIndex() == 0)
            FormMessageSender(
                chat,
                LiveChatUtil.getAVUID(), department.name, message.id
            ).also { sender ->
                sender.listener = this@ChatFragment
                sender.start()
            }
        } else Toast.makeText(context, R.string.send_department_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * Loads older messages starting from the selected message's server time; requires a visitor id
     * or status 7, which also marks the request as for an assigned chat.
     */
    override fun onMessageSelected(message: Message) {
        if (chat?.visitorid != null || chat?.status == 7) {
            viewModel.syncMessagesTranscript(
                chat?.convID,
                chat?.visitorid,
                chat!!.chid,
                chat?.rchatid,
                message.serverTime,
                null,
                null,
                chat?.status == 7,
                false,
                SyncMessagesTranscriptUseCase.MessageSyncType.LoadMore
            )
        }
    }

    /**
     * Needs a department id: it stores the conversation id and asks the view model to start the
     * conversation with the chat's attender details. Without one it logs and shows a toast.
     */
    fun startConversation(chat: SalesIQChat) {
        if (chat.deptid != null) {
            chatId = chat.convID
            viewModel.startNewConversation(
                chat.convID,
                chat.deptid!!,
                chat.status,
                chat.attenderEmail,
                chat.attenderid,
                chat.isBotAttender
            )
        } else {
            LiveChatUtil.log("Department Id is Null")
            MobilistenUtil.showToast(getString(R.string.department_id_missing), 1)
        }
    }

    /**
     * Collects logs on IO only for a status-2 chat and sends them from the main dispatcher;
     * failures are logged.
     */
    override fun onRequestLog() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                if (chat != null && chat?.status == 2) {
                    val logs = LogCollector.getLogs()
                    withContext(Dispatchers.Main.S()) {
                        sendLogs(logs)
                    }
                }
            } catch (e: Throwable) {
                LiveChatUtil.log(e)
            }
        }
    }

    /**
     * When consent is required, the question is sent from the consent dialog's accept button;
     * otherwise it starts the conversation at once.
     */
    fun sendQuestion(chat: SalesIQChat?, question: Message?, insertMessage: Boolean) {
        if (LiveChatUtil.requireChatGDPRConsent()) {
            showConfirmationDialog(question?.content) { _, _ ->
                onConsentGiven(chat, question, insertMessage)
            }
        } else {
            startNewConversation(chat, question, insertMessage)
        }
    }

    /**
     * Clears the recording clock and tick count and empties the subtitle text; the soft keyboard
     * is not touched.
     */
    fun hideKeyboard() {
        lastTypingTime = 0
        retryCount = 0
        chatViewHolder.getSubtitleText().text = ""
    }

    private var messageHandler: Handler? = null

    private var chatViewHelper: ChatViewHelper? = null

    private var isMessageSent: Boolean = false

	/**
	 * Starts a conversation for the chat: the action view is hidden synchronously, then a
	 * coroutine clears the input and takes the department, form and waiting-time checks.
	 */
	fun startNewConversation(chat: SalesIQChat?, question: Message?, insertMessage: Boolean) {
		actionView?.let { ViewUtils.hide(it) }
		actionView = null

		lifecycleScope.launch {
			chatViewHolder.inputField.setText("")
			if (chat == null) {
				return@launch
			}
			var pendingQuestion = question
			// The question is inserted only on request; without a question the chat's first stored
			// message is used.
			if (insertMessage && pendingQuestion != null) {
				viewModel.addMessage(pendingQuestion)
			}
			val department = DepartmentUtil.getDepartment(chat.deptid)
			if (pendingQuestion == null) {
				pendingQuestion = viewModel.getFirstMessage(null, chat.chid)
			}
			// An unavailable department with a waiting time completes the form context and starts
			// the waiting timer instead of sending.
			if (department?.isAvailable == false) {
				if (LiveChatUtil.getChatWaitingTime() > 0L) {
					LiveChatUtil.setFormContextCompleted()
					startWaitingForChat(chat.chid)
					return@launch
				}
			}
			// Nothing to send, so the flow stops.
			if (pendingQuestion == null) {
				return@launch
			}
			// Without a department, a pre-chat form means only the trigger state is updated; with
			// forms enabled the configuration is synced first.
			if (chat.deptid == null){
				if (UploadJobRegistry.getPrechatForm() != null){
					updateTriggerState(chat.isTriggeredChat)
				}else{
					if (LiveChatUtil.isFormEnabled()) {
						// Ensure we have the latest configuration before deciding
						LiveChatUtil.syncFormConfiguration {
							if (UploadJobRegistry.getPrechatForm() != null){
								// After the sync a single department starts the conversation
								// directly; otherwise the form begins with anchor mode set when
								// the chat was triggered.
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
			// A failed last message leaves the form context and chat state unchanged, so the
			// visitor can retry.
			val lastMessage = viewModel.getLastMessage(null, chat.chid)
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
        // Sends text by chat status, like sendMessage, but it creates a local chat when none
        // exists and always sends the status 1 or 5 text as a Question.
        if (!isMessageSent) {
            isMessageSent = true
        }
        draftText = ""
        if (chat == null) {
            val conversationId = chatId2 ?: UUID.randomUUID().toString()
            val chid = chatId ?: "temp_chid"
            chatId2 = conversationId
            viewModel.setAndRefreshCurrentConversationData(conversationId, chid)
            val newChat = SalesIQChat(conversationId, chid, null, TimeUtil.getCurrentTime(), 1)
            newChat.setDeptid(departmentId)
            newChat.setDepartmentName(departmentName)
            newChat.setTopSyncCompleted(true)
            newChat.setQuestion(enteredTextMessage)
            newChat.setLastmsgtime(TimeUtil.getCurrentTime())
            // When consent is required the new chat is only held in the field and not stored;
            // otherwise it is stored but the field is not assigned here.
            if (!LiveChatUtil.requireChatGDPRConsent()) {
                CursorUtility.INSTANCE.syncConversation(newChat)
            } else {
                chat = newChat
            }
            handleChat(newChat, enteredTextMessage, null)
            updateQueueVisibility()
            handleBottomView()
        } else if (chat?.status == 2) {
            // Status 2 with card-number masking on asks first; the dialog buttons send masked or
            // as typed.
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
            // Status 7 clears the input and sends with default values.
            chatViewHolder.inputField.setText("")
            sendTextWithDefaults(enteredTextMessage)
            updateQueueVisibility()
            handleBottomView()
        } else if (chat?.status == 6) {
            chatViewHolder.inputField.setText("")
            showMessageDialogWithDefaults(enteredTextMessage)
            updateQueueVisibility()
            handleBottomView()
        } else if (chat?.status == 1 || chat?.status == 5) {
            // Status 1 or 5 clears the draft (persisted unless consent is required) and builds a
            // Question message; a missing chid leaves it null.
            chat?.setDraft("")
            if (!LiveChatUtil.requireChatGDPRConsent()) {
                CursorUtility.INSTANCE.syncConversation(chat)
            }
            val currentTime = TimeUtil.getCurrentTime()
            val chid = chat?.chid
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
            // A chat with its own id that was not triggered sends at once and returns; others fall
            // through and are sent as a question with insertion.
            if (!chat?.chid.equals("temp_chid", ignoreCase = true) && chat?.isTriggeredChat == false) {
                chatViewHolder.inputField.setText("")
                if (message != null) {
                    sendChatMessage(chat, message)
                }
                return
            }
            sendQuestion(chat, message, true)
        } else if (chat?.status == 4 || chat?.status == 3) {
            // Statuses 3 and 4 reopen only when reopening is enabled; otherwise nothing happens.
            if (LiveChatUtil.isReopenEnabled()) {
                updateTitle()
                chat?.setDraft("")
                chat?.setAttenderName("")
                chat?.setAttenderEmail("")
                chat?.setAttenderid("")
                chat?.setAttenderImgkey("")
                chatViewHolder.inputField.setText("")
                LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
                // The reopen question's time becomes the chat's last message time.
                val questionTime = sendReopenQuestion(enteredTextMessage)
                chat?.setLastmsgtime(questionTime)
                chat?.setStatus(1)
                CursorUtility.INSTANCE.syncConversation(chat)
                val intent = Intent("receivelivechat")
                intent.putExtra("message", "refreshchat")
                intent.putExtra("chid", chat?.chid)
                ZohoLiveChat.getApplicationManager()?.application?.let { application ->
                    LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
                }
                chat?.chid?.let { chid ->
                    viewModel.deleteMessage(chid, Message.Type.Feedback)
                    onLinkPreview(chid, enteredTextMessage, questionTime.toString())
                }
            }
        }
    }

    /**
     * Puts the recording UI back: enables the send button state, resets the slide position and
     * alpha, hides the overlay and restores the icon scale with no animation.
     */
    fun resetViewsAfterAnimation() {
        updateSendButton(false)
        chatViewHolder.actionsLayout.setX(0f)
        chatViewHolder.actionsLayout.setAlpha(1f)
        chatViewHolder.overlayLayout.visibility = View.GONE
        chatViewHolder.emptyLayout.visibility = View.VISIBLE
        chatViewHolder.menuIcon.animate().scaleX(1f).setDuration(0L).start()
        chatViewHolder.menuIcon.animate().scaleY(1f).setDuration(0L).start()
    }

    /**
     * Starts the recording clock from now with no ticks and sends its first message.
     */
    fun resetTypingState() {
        lastTypingTime = System.currentTimeMillis()
        retryCount = 0
        isTimerRunning = true
        chatViewHolder.subtitleText.setText("")
        timerHandler?.sendEmptyMessage(0)
    }

    /**
     * Builds a dialog with one email field, 16 dp margins on three sides, prefilled with any
     * stored draft. Submitting runs onEmailSubmit.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onEmailTranscriptClick() {
        val builder = context?.let { MobilistenAlertDialog.createBuilder(it) }
        val linearLayout = LinearLayout(activity)
        linearLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val input = EditText(activity)
        input.typeface = FontManager.getDefaultTypeface()
        val inputParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        inputParams.setMargins(
            FontManager.dpToPx(16f),
            FontManager.dpToPx(16f),
            FontManager.dpToPx(16f),
            0
        )
        input.layoutParams = inputParams
        if (ZohoLiveChat.Preferences.getDraft() != null) {
            setMessageText(input, ZohoLiveChat.Preferences.getDraft())
        }
        linearLayout.addView(input)

        builder?.setView(linearLayout)
        builder?.setTitle(ResourceIds.StringIds.email_transcript_title)
        builder?.setPositiveButton(ResourceIds.StringIds.email_transcript_send) { dialogInterface, which ->
            onEmailSubmit(input, this, dialogInterface, which)
        }
        val dialog = builder?.create()
        if (dialog != null) {
            // Dismisses only when the trimmed input is not empty, so an empty field keeps the
            // dialog open.
            MobilistenAlertDialog.setOnPositiveButtonClick(dialog) {
                if (input.text.toString().trim().isNotEmpty()) {
                    dialog.dismiss()
                }
            }
        }
        dialog?.setOnShowListener {
            setupInputDialog(dialog, this, linearLayout, input, it)
        }
        dialog?.show()
    }

    /**
     * Clears the conversation id so the next send creates a new one.
     */
    fun clearPendingMessage() {
        this.chatId = null
    }

    /**
     * Starts a voice note into a file named Voice_note_<time>.mp3 in the file cache; the clock and
     * lastReadTime share the start time.
     */
    fun startVoiceRecording() {
        isRecording = true
        resetTypingState()
        lastReadTime = TimeUtil.currentTime()
        val voiceNoteFile = File(ImageUtils.fileCache.getDirectory(), "Voice_note_$lastReadTime.mp3")
        // A failed file creation is only logged; recording still starts.
        if (!voiceNoteFile.exists()) {
            try {
                voiceNoteFile.createNewFile()
            } catch (ioe: IOException) {
                LiveChatUtil.log(ioe)
            }
        }
        attachmentUri = Uri.fromFile(voiceNoteFile)
        // Order matters: output file, prepare, enable and then start.
        audioRecorder = WavAudioRecorder.create(this@ChatFragment.chatViewHolder.dateLayout, activity)
        val voiceRecordingPath: String = voiceNoteFile.absolutePath
        val voiceRecorder = audioRecorder
        voiceRecorder?.setOutputFile(voiceRecordingPath)
        audioRecorder?.prepare()
        audioRecorder?.setRecordingEnabled(true)
        audioRecorder?.start()
    }

    /**
     * collectLatest drops a block still running when a newer value arrives. The message list goes
     * to the adapter, while sync and transfer progress changes rebind all rows.
     */
    fun collectDataFromViewModel() {
        lifecycleScope.launch {
            viewModel.messagesStateFlow.collectLatest { messages ->
                messagesAdapter?.submitList(messages)
            }
        }

        lifecycleScope.launch {
            viewModel.messagesSyncDataStateFlow.collectLatest {
                messagesAdapter?.notifyDataSetChanged()
            }
        }

        lifecycleScope.launch {
            viewModel.messageDataTransferProgressStateFlow.collectLatest {
                messagesAdapter?.notifyDataSetChanged()
            }
        }

        // Also recomputes the bottom view when the reply target or the edited message changes.
        collectEditOrReplyStates()
    }

    /**
     * Stores consent first so the proactive question is not blocked by the dialog again.
     */
    fun updateChat(salesIQChat: SalesIQChat) {
        acceptGdprConsent()
        startProactiveQuestion(salesIQChat)
    }

    /**
     * Stops the clock: the tick message is removed and the handler stops rescheduling.
     */
    fun resetRecordingState() {
        lastTypingTime = 0
        isTimerRunning = false
        timerHandler?.removeMessages(0)
    }

    /**
     * Each change of reply target or edited message re-runs handleBottomView, which restores the
     * draft only while both are empty.
     */
    fun collectEditOrReplyStates() {
        lifecycleScope.launch {
            viewModel.replyMessageUId.collectLatest {
                handleBottomView()
            }
        }

        lifecycleScope.launch {
            viewModel.currentEditMessage.collectLatest {
                handleBottomView()
            }
        }
    }

    /**
     * Sends a question that may carry a chosen option. A running form shows the leave dialog
     * instead.
     */
    fun sendQuestion(
        question: String,
        respondedMessage: Message.RespondedMessage?
    ) {
        if (LiveChatUtil.isFormEnabled() && (LiveChatUtil.isFormContextStarted() || LiveChatUtil.isProActiveFormContextStarted())) {
            showLeaveDialog()
            return
        }

        // Without forms the chat moves to status 5, is persisted and handleChat takes over.
        if (!LiveChatUtil.isFormEnabled()) {
            chat?.status = 5
            CursorUtility.syncConversation(chat)
            handleChat(chat, question, respondedMessage)
        } else if (chat != null) {

            // With automatic department selection the first department is assigned and the
            // question added and submitted at once; an empty list throws.
            if (ConversationFlow.shouldAutoSelectDepartment()) {
                // Assign the first department and send the question right away
                ConversationFlow.isAwaitingDepartment = false
                val departmentList: ArrayList<Department>? = DepartmentsUtil.getDepartments(true, null, chat?.convID)
                val department = departmentList!![0]
                chat?.deptid = department.id
                chat?.departmentName = department.name
                chat?.question = question
                chat?.status = 5
                CursorUtility.syncConversation(chat)
                val timeInUtcMilliSec = TimeUtil.currentTime()

                val message = Message.create(
                    chat!!.convID,
                    chat?.visitorid,
                    chat!!.chid,
                    Message.Type.Question,
                    Message.Status.Sending,
                    timeInUtcMilliSec,
                    "",
                    question,
                    timeInUtcMilliSec,
                    timeInUtcMilliSec,
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName()
                ).copy(
                    respondedMessage = respondedMessage
                )
                viewModel.addMessageAsync(message, getFirstVisibleIndex() == 0)
                submitQuestion(chat, message, false)
            } else {
                // Otherwise the question is stored, the message added as Sent and the form starts
                // in anchor mode, so attender details come from the chat.
                chat?.draft = ""
                chat?.status = 5
                chat?.question = question
                CursorUtility.syncConversation(chat)
                MessagesUtil.createMessage(
                    chat,
                    question,
                    TimeUtil.currentTime(),
                    LiveChatUtil.getAnnonID(),
                    LiveChatUtil.getVisitorName(),
                    null,
                    Message.Type.Question,
                    Message.Status.Sent
                )?.copy(respondedMessage = respondedMessage)?.let {
                    viewModel.addMessageBlocking(it)
                }
                sendFormMessage(true)
            }
        }
    }

    /**
     * Saves the input as draft unless the chat is in status 4 or consent is still required; the
     * chat and the view model both get the text.
     */
    fun saveDraft() {
        if (chat != null && chat!!.status != 4 && !LiveChatUtil.requireChatGDPRConsent()) {
            chat?.draft = chatViewHolder.inputField.text.toString()
            viewModel.saveDraft(chat?.draft)
        }
    }

    /**
     * Order: the clock stops first, then the flag, and the recorder is stopped, released and
     * dropped.
     */
    fun stopRecording() {
        resetRecordingState()
        isRecording = false
        audioRecorder?.stop()
        audioRecorder?.release()
        audioRecorder = null
    }

    /**
     * Refreshes everything when the screen returns. The first steps run on the main thread;
     * loading and refreshing switch dispatcher.
     */
    fun doOnResume() {

        lifecycleScope.launch {
            refreshChatViews()

            handleBottomView()

            withContext(Dispatchers.c()) {
                doOnResumeLoad()
            }

            FontManager.setChatWindowVisible(true)
            FontManager.isChatWindowMinimized = false
            FontManager.chatWindowListener?.onVisibilityChanged(true)

            // Marks the chat window open for this chat id, "temp_chid" or chatId2, unless the chat
            // is in status 4.
            if (currentChat == null || chat == null || chat!!.status != 4) {
                val listeningChid: String? =
                    if (chat != null) {
                        chat?.chid
                    } else {
                        if (chatId2 != null) chatId2 else "temp_chid"
                    }
                FontManager.isChatWindowOpen = true
                FontManager.openChatId = listeningChid
            }

            // The steps below need a chat.
            if (chat == null) return@launch
            updateQueueVisibility()

            if (chat == null || chat!!.status != 4) {
                withContext(Dispatchers.c()) {
                    doOnResumeRefresh()
                }
            }

            // Status 2 restarts the conversation countdown from the stored start and end times.
            if (currentChat?.status == 2) {
                startCountdown(chat!!.timerStartTime, chat!!.timerEndTime.toInt())
            }

            if (chat?.status == 1 || chat?.status == 5 || chat?.status == 2) {

                // A queued chat restarts the queue timer with position × end time (3 × 30 gives
                // 90); otherwise, outside status 2, a stored waiting start restarts the waiting
                // timer.
                if (chat!!.canShowQueue()) {
                    val startTime = chat!!.queueStartTime
                    val s = chat!!.queuePosition * chat!!.queueEndTime
                    val endTime = LiveChatUtil.getInteger(s).toInt()
                    startQueueTimer(startTime, endTime)
                } else if (chat!!.status != 2
                    && chat!!.waitingTimerStartTime > 0
                    && LiveChatUtil.getChatWaitingTime() > 0
                ) {
                    startChatTimer(chat!!.waitingTimerStartTime, LiveChatUtil.getChatWaitingTime())
                }
            }

            // The draft is restored only when no reply or edit is active.
            if (chat?.draft != null && !chat!!.draft.isEmpty()) {
                if (viewModel.replyMessageUId.value.isNullOrEmpty() && viewModel.currentEditMessage.value?.uniqueID.isNullOrEmpty()) {
                    setMessageText(chatViewHolder.inputField, chat?.draft)
                }
            }

            updateOfflineMessageVisibility()
        }


    }

    /**
     * Like sendQuestion with a chosen option, but the message can carry a string resource id and
     * is added after the send has started.
     */
    fun sendQuestionWithResId(question: String?, messageStringResourceId: Int?) {
        if (LiveChatUtil.isFormEnabled() && (LiveChatUtil.isFormContextStarted() || LiveChatUtil.isProActiveFormContextStarted())) {
            showLeaveDialog()
            return
        }

        if (!LiveChatUtil.isFormEnabled()) {
            handleChat(chat, question, null)
        } else {
            var message = MessagesUtil.createMessage(
                chat,
                question,
                TimeUtil.currentTime(),
                LiveChatUtil.getAnnonID(),
                LiveChatUtil.getVisitorName(),
                null,
                Message.Type.Question,
                Message.Status.Sent,
                messageStringResourceId
            )
            // Automatic department selection submits the stored question, and the new message is
            // then added as Sending.
            if (ConversationFlow.shouldAutoSelectDepartment()) {
                ConversationFlow.isAwaitingDepartment = false
                val departmentList: ArrayList<Department>? = DepartmentsUtil.getDepartments(true, null, chat?.convID)
                val department = departmentList!![0]
                chat?.deptid = department.id
                chat?.departmentName = department.name
                chat?.question = question
                chat?.status = 5
                CursorUtility.syncConversation(chat)
                submitQuestion(
                    chat,
                    chat?.chid?.let { viewModel.getQuestionBlocking(it) }, false
                )
                message = message?.copy(status = Message.Status.Sending)
            } else {
                chat?.draft = ""
                chat?.status = 5
                chat?.question = question
                CursorUtility.syncConversation(chat)
                sendFormMessage(true)
            }
            message?.let { viewModel.addMessageBlocking(it) }
        }
    }

    /**
     * Scrolls further only when the first child (the newest message) is taller than the list, so
     * its top is visible.
     */
    fun scrollToBottom(recyclerView: RecyclerView) {
        if (recyclerView.childCount > 0) {
            val h0 = recyclerView.getChildAt(0).height
            if (h0 > recyclerView.height) {
                val r = Rect()
                val rootView = activity?.window?.decorView?.rootView
                rootView?.getWindowVisibleDisplayFrame(r)
                val screenHeight = StreamReader.orZero(rootView?.height)
                // With the keyboard up, its height is the screen height minus the visible frame
                // bottom; child 2400, list 1600, screen 2340 and frame bottom 1500 give 840 and dy
                // 1640.
                val keyboardHeight: Int =
                    if (isKeyboardVisible()) screenHeight - r.bottom else r.bottom
                val dy = h0 - recyclerView.height + keyboardHeight
                // With one item the scroll is posted so it runs after layout.
                if (recyclerView.layoutManager?.itemCount == 1) {
                    recyclerView.post {
                        recyclerView.scrollBy(0, dy)
                    }
                } else {
                    recyclerView.scrollBy(0, dy)
                }
            }
        }
    }

    /**
     * Remaining time is in seconds. A positive value starts a countdown for the chat id that
     * reports here; otherwise a chat not in status 2 is started at once.
     */
    fun startChatTimer(startTime: Long, endTime: Long) {
        val remaining = LiveChatUtil.getTimeRemaining(startTime, LiveChatUtil.getInteger(endTime))
        inputViewHolder?.cancel()
        if (remaining > 0) {
            inputViewHolder = TagCountDownTimer(
                chat?.chid,
                (remaining * 1000).toLong(),
                1000
            ).also { it.addListener(this) }
            inputViewHolder?.start()
        } else {
            if (chat != null && chat?.status != 2) {
                ChatStarter(chat?.visitorid, true).start()
            }
        }
    }

    /**
     * Jumps to position 0, which is the newest message because the layout is reversed, and asks
     * the scroll listener for one more scroll to the bottom.
     */
    fun resetScrollPosition() {
        val firstCompletelyVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition()
        val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition()
        layoutManager?.scrollToPosition(0)
        isBotActive = true
        // If item 0 is only partly visible, it is taller than the list, so scrollToBottom runs
        // now.
        if (
            firstVisibleItem != null && firstVisibleItem == 0
            &&
            firstCompletelyVisibleItem != null && firstCompletelyVisibleItem == -1
        ) {
            scrollToBottom(chatViewHolder.chatRecyclerView)
        }
    }

    /**
     * Validates against the last message's display card; with no rule the text is valid, and with
     * no messages the callback is never called.
     */
    fun validateAndSendMessage(
        enteredTextMessage: String?,
        isFormMessage: Boolean,
        validationCallback: (Boolean) -> Unit
    ) {
        var isValid = true
        var errorMsg: String? = null
        val message = viewModel.messagesStateFlow.value?.lastOrNull() ?: return
        message.meta?.displayCard?.validation?.let { validation ->
            enteredTextMessage?.also {
                isValid = validation.validate(it)
                errorMsg = validation.error
            }
        }
        // The toast and the callback run on the main thread in a lifecycle coroutine.
        lifecycleScope.launch {
            if (!isValid) {
                errorMsg?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            }
            validationCallback(isValid)
        }
    }

    /**
     * Opens the file picker for the message's input card, limited to the MIME types of its allowed
     * extensions; "pdf" and "png" give application/pdf and image/png.
     */
    override fun onMessageDeleted(message: Message) {
        val count = message.meta?.inputCard?.allowedFileExtensions
        if (message.meta?.inputCard != null && count != null) {
            filePickerLauncher.launch(
                Intent(Intent.ACTION_GET_CONTENT).apply {
                    putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        getMimeTypesFromExtensions(count)
                    )
                    // Multiple selection is allowed only when the card's maximum is above 1.
                    if (message.meta!!.inputCard!!.maximumLimit > 1) {
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                },
            )
        }
    }

    /**
     * Jumps to the position (with an offset when given) and calls onMessageReached right after the
     * request, not after the list has settled; isScrollTowardsUp is not read.
     */
    fun RecyclerView.doSmoothLandingScroll(
        targetPosition: Int,
        offset: Int?,
        isScrollTowardsUp: Boolean,
        onMessageReached: () -> Unit
    ) {
        lifecycleScope.launch {
            val linearLayoutManager =
                this@doSmoothLandingScroll.layoutManager as? LinearLayoutManager ?: return@launch
            if (offset != null) {
                linearLayoutManager.scrollToPositionWithOffset(targetPosition, offset)
            } else {
                linearLayoutManager.scrollToPosition(targetPosition)
            }
            onMessageReached()
        }
    }

    /**
     * Sets up inset handling only while the list shows the newest message.
     */
    fun refreshChatIfEmpty() {
        if (getFirstVisibleIndex() == 0) {
            setupWindowInsets()
        }
    }

    /**
     * Resolves the chat by id, then "temp_chid", then chatId2 or "trigger_temp_chid", and
     * continues according to its status and department.
     */
    override fun onChatInitiated(chatId: String) {
        chat = LiveChatUtil.getChat(chatId)
        if (chat == null) {
            chat = LiveChatUtil.getChat("temp_chid")
        }
        if (chat == null) {
            chat = LiveChatUtil.getChat(chatId2 ?: "trigger_temp_chid")
        }
        if (chat != null) {
            val department = DepartmentUtil.getDepartment(chat?.deptid)
            // Status 7 asks for consent, and an unavailable department with a waiting time ends as
            // a missed chat.
            if (chat?.status == 7) {
                showChatConsent(chat, LiveChatUtil.getChatConsentConfig())
            } else if (!department.isAvailable && LiveChatUtil.getChatWaitingTime() > 0L) {
                leaveAsMissedChat(chat!!.chid)
            } else {
                // A chat that already has its own id (not a temporary or triggered one) continues as a proactive chat
                if (
                    chat?.chid != null
                    &&
                    !chat?.chid.equals("temp_chid", ignoreCase = true)
                    &&
                    chat?.isTriggeredChat == false
                    &&
                    chat?.chid != chat?.convID
                ) {
                    startProactiveQuestion(chat)
                    return
                }
                // Otherwise the stored question is read and sent.
                val chatObj = chat
                val messageToSend = viewModel.getQuestionBlocking(chat!!.chid)
                sendQuestion(chatObj, messageToSend, false)
            }
        }
    }

    /**
     * Creates the handlers first, since later steps may post to them, then sets up the view for a
     * new chat or for an existing chat's status.
     */
    internal suspend fun initializeChatView() {
        handler = DraftSyncHandler()
        timerHandler = RecordingTimerHandler()
        timeoutHandler = UiHandler()
        // The shadow is hidden in the dark theme and shown otherwise.
        chatViewHolder.headerLayout?.let {
            if (ThemeUtil.getThemeMode(it.context)
                    .equals("DARK", ignoreCase = true)
            ) {
                chatViewHolder.shadowView.visibility = View.GONE
            } else {
                chatViewHolder.shadowView.visibility = View.VISIBLE
            }
        }

        val c = chat

        // No chat yet: the spinner is hidden, a passed question fills the input and departments
        // are fetched when needed.
        if (c == null) {
            chatViewHolder.loadingProgress.visibility = View.GONE
            val question = applyInitialQuestion()
            prepareChatView()
            if (chat == null || (chat?.status != 2 && chat?.status != 7)) {
                if (UploadJobRegistry.canFetchDepartments()) {
                    if (!LiveChatUtil.isConversationEnabled() && !LiveChatUtil.isArticlesEnabled()) {
                        DepartmentFetchThread(LiveChatUtil.getAppID()).start()
                    }
                }
            }
            val pageLayout = UploadJobRegistry.getDepartmentSelection()
            val departmentFilter = UploadJobRegistry.departmentFilter

            // Without any department configuration the chat is treated as single-department
            val hasOnlySingleDepartment: Boolean = (departmentFilter == null &&
                    pageLayout == null) ||
                    LiveChatUtil.hasOnlySingleDepartment(chat?.convID, departmentFilter) ||
                    LiveChatUtil.hasOnlySingleDepartment(chat?.convID, pageLayout)

            // Sending needs both a question and the "question" argument; a question that only
            // comes from the global setting just fills the input.
            if (question != null) {
                val extras = arguments
                var isInitiated: String? = null
                isInitiated = extras?.getString(
                    "question",
                    null
                )
                // Without a connection the chat is reset instead of sent.
                if (isInitiated != null) {
                    //send message
                    if (!LiveChatAdapter.isConnected() && !WmsUtil.ensureConnection()) {
                        resetChat()
                    } else {
                        if (LiveChatUtil.requireChatGDPRConsent()) {
                            showConfirmationDialog(question) { dialog, which ->
                                onFormConfirmed(
                                    this,
                                    hasOnlySingleDepartment,
                                    question,
                                    dialog,
                                    which
                                )
                            }
                        } else if (!LiveChatUtil.isFormEnabled() || hasOnlySingleDepartment) {
                            sendMessage2(question)
                        } else {
                            sendMessage(question)
                        }
                    }
                }
            }
        } else {
            // Existing chat: statuses 1, 5 and 6 may resend the first question, 7 may join a
            // proactive chat, 2 joins the live chat and 4 removes expired feedback cards.
            when (c.status) {
                1, 5, 6 -> {
                    if (chat != null && chat?.visitorid == null) {
                        val list = viewModel.messagesStateFlow.value
                        val lastMsg = list?.lastOrNull()
                        val lastMessageMeta = lastMsg?.meta
                        val shouldShowForm =
                            lastMessageMeta?.isFormMessage == true
                        if (shouldShowForm) {
                            viewModel.loadDraftIntoConversation()
                        }
                    }
                    val message =
                        viewModel.getQuestion(chat!!.chid)
                    // No visitor id yet and a question that did not fail means it was never
                    // delivered, so it is sent again.
                    if (chat?.visitorid == null && message != null && message.status != Message.Status.Failure) {
                        if (!LiveChatUtil.isFormContextStarted()) {
                            val d: Department? =
                                DepartmentsUtil.getDepartment(
                                    chat?.deptid
                                )
                            if (d != null && !d.isAvailable && LiveChatUtil.getChatWaitingTime() > 0) {
                                leaveAsMissedChat(chat!!.chid)
                            } else {
                                if (chat?.chid != null && !"temp_chid".equals(
                                        chat?.chid,
                                        ignoreCase = true
                                    )
                                    && chat?.isTriggeredChat == false
                                ) {
                                    // A chat whose chid equals its convID, or when a server time
                                    // offset is known or a reopen is running, sends the question;
                                    // otherwise it continues as proactive.
                                    if (chat?.chid == chat?.convID || (TimeUtil.getServerTimeOffset() != null ||
                                                UploadJobRegistry.isChatReopening())
                                    ) {
                                        sendQuestion(chat, message, false)
                                    } else {
                                        startProactiveQuestion(chat)
                                    }
                                } else if ("temp_chid".equals(
                                        chat?.chid,
                                        ignoreCase = true
                                    ) || chat?.isTriggeredChat == true
                                ) {
                                    // The placeholder or a triggered chat is persisted and sent
                                    // only when it has a department.
                                    if (chat?.deptid != null) {
                                        CursorUtility.syncConversation(chat)
                                        sendQuestion(chat, message, false)
                                    }
                                }
                            }
                        }
                    } else {
                        // Otherwise a "question" argument is sent as a new question with
                        // insertion.
                        val extras1 = arguments
                        var isInitiated1: String? = null
                        isInitiated1 = extras1?.getString(
                            "question"
                        )
                        if (isInitiated1 != null) {
                            //send message
                            if (!LiveChatAdapter.isConnected() && !WmsUtil.ensureConnection()) {
                                resetChat()
                            } else {
                                if (chat != null && chat?.chid != null) {
                                    val chatMessage = createMessage(
                                        this,
                                        chat,
                                        requireArguments().getString(
                                            "question"
                                        ),
                                        type = Message.Type.Question
                                    )
                                    sendQuestion(chat, chatMessage, true)
                                }
                            }
                        } else {
                            if (chat != null && chat?.visitorid == null) {
                                applyInitialQuestion()
                            }
                        }
                    }
                }

                7 -> {
                    if (arguments?.getBoolean("join_proactive_chat", false) == true) {
                        chat?.let { checkChatConsent(it, LiveChatUtil.getChatConsentConfig()) }
                    }
                }

                2 -> {
                    if (!LiveChatAdapter.isConnected()) {
                        TimeUtil.syncServerTime()
                    }
                    if (chat?.chid != null && chat?.visitorid != null) {
                        viewModel.join(chat?.chid!!, chat?.visitorid!!)
                    }
                }

                4 -> {
                    chat?.chid?.let { viewModel.deleteFeedbackCardsIfExpired(it) }
                }
            }

            if (chat?.status == 4 || chat?.status == 3) {
                val extras3 = arguments
                val isInitiated3 = extras3?.getBoolean(
                    "should_reopen_chat",
                    false
                ) == true
                // A reopen request marks the opening call as running, clears the attender fields
                // and builds a ReopenQuestion at server time.
                if (isInitiated3) {
                    viewModel.setChatOpeningApiInProgress(true)
                    applyInitialQuestion()
                    chat?.attenderName = ""
                    chat?.attenderEmail = ""
                    chat?.attenderid = ""
                    chat?.attenderImgkey = ""
                    val time = TimeUtil.getServerTime()
                    val message =
                        createMessage(
                            this,
                            chat,
                            arguments?.getString("question"),
                            time,
                            Message.Type.ReopenQuestion
                        )
                    if (message?.content != null) {
                        enableChatInput()
                    }

                    // Without a connection the running flag is cleared and the chat reset.
                    if (!LiveChatAdapter.isConnected() && !WmsUtil.ensureConnection()) {
                        viewModel.setChatOpeningApiInProgress(false)
                        resetChat()
                    } else {
                        if (message?.content != null) {
                            withContext(Dispatchers.Main) {
                                handleBottomView()
                            }
                            // The question is sent from the callback, after the message is in the
                            // list.
                            viewModel.addMessageAsync(
                                message,
                                getFirstVisibleIndex() == 0,
                                { sendQuestion(chat, message, false) },
                            )
                        }
                    }
                }
            }
        }
        // Publishes the current chat ids, or "temp_chid" without a chat.
        if (chat != null) {
            LiveChatUtil.setCurrentChatPKID(chat?.pkid)
            LiveChatUtil.setCurrentChatID(chat?.chid)
        } else {
            LiveChatUtil.setCurrentChatID("temp_chid")
        }
    }

    var tagCountDownTimer: TagCountDownTimer? = null

    var audioFileUri: Uri? = null

    var recordingStartTime: Long = 0

    var recordingDuration: Int = 0

    var inputText: String = ""

    /**
     * Finds the message by unique id, else by local id. A visible message is only refreshed, an
     * off-screen one is scrolled to, and a missing one may be fetched from the server.
     */
    fun scrollToMessage(message: Message, fetchFromRemoteIfNotExists: Boolean, offset: Int? = null) {
        val firstVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition().orZero()
        val lastVisibleItem = layoutManager?.findLastCompletelyVisibleItemPosition().orZero()
        val pos = if (message.uniqueID.isNotNullOrEmpty()) viewModel.getMessagePositionUID(message.uniqueID) else viewModel.getMessagePositionById(message.id)
        if (pos != -1) {
            if (editingMessage?.id == message.id) {
                editingMessage = null
            }
            // Only fully visible rows count as on screen; without a layout manager both bounds are
            // 0.
            if (pos in firstVisibleItem..lastVisibleItem) {
                refreshMessageHolder(pos)
            } else {
                scrollPosition = pos
                // Without an offset the third argument is true.
                chatViewHolder.chatRecyclerView.smoothScrollToMessage(pos, offset, offset == null) { refreshMessageHolder(pos) }
            }
        } else if (fetchFromRemoteIfNotExists) {
            // Shows the loading overlay while the transcript around the message is fetched.
            newMessageLayout.show()
            val chatId = chat?.chid
            if (chatId != null) {
                // Fetches the transcript around the message, then scrolls to it again without fetching
                viewModel.syncMessagesTranscript(chat?.convID, chat?.visitorid, chatId, chat?.rchatid, messageLocalID = message.uniqueID, messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.ScrollToMessage) { success ->
                    if (success) {
                        editingMessage = message
                        // Retries once with fetching off, so a message still missing does not
                        // trigger another fetch.
                        scrollToMessage(message, false)
                    } else {
                        newMessageLayout.hide()
                        MobilistenUtil.showToast(R.string.error_message, 0)
                    }
                }
            }
        }
    }

    /**
     * Waits for a pending bot trigger. The first call starts a ten-second job; a job still active
     * is not started again.
     */
    suspend fun waitForTriggerIfNeeded() {
        val triggerDetails = UtsHelper.getWaitingChatDetails(chatId)
        if (triggerDetails != null) {
            if (coroutineJob?.isActive != true) {
                coroutineJob = lifecycleScope.launch {
                    // After 10 seconds without the trigger, debug info is logged, the bot's
                    // actions are marked delayed and the input is enabled again.
                    delay(10_000)
                    viewModel.logDebugInfo(DebugInfo.Details(hashMapOf("type" to "bot_trigger_waiting_timed_out", "bot_id" to triggerDetails.botId, "bot_name" to triggerDetails.botName)))
                    triggerDetails.botId?.let {
                        UTSUtil.updateBotTriggeredActionsList(it, UTSUtil.ActionState.Delayed, UTSUtil.getCustomActions(it))
                    }
                    chatViewHolder.editText?.isEnabled = true
                    chatViewHolder.emptyLayout.alpha = 1.0f
                }
            }

            // A null cause means the job finished normally, which shows an error toast if the bot
            // still waits; a cancelled job skips the toast. In both cases the waiting details are
            // removed.
            coroutineJob?.invokeOnCompletion {
                if (it == null && UtsHelper.getWaitingChatDetails(pendingChatId)?.botId != null) {
                    MobilistenUtil.showToast(R.string.error_message, 0)
                }
                UtsHelper.removeWaitingChatDetails(pendingChatId)
                if (chat == null) {
                    chatId2 = "temp_chid"
                    chatId = null
                    updateMessages(emptyList())
                }
            }
            // Without a chat the list is rebuilt at once, which shows the waiting bot placeholder.
            if (chat == null) {
                updateMessages(emptyList())
            }
        } else {
            // No waiting trigger but a triggered chat or a bot id in the arguments loads that chat
            // directly.
            if (arguments?.getBoolean("is_triggered_chat") == true || arguments?.getString("bot_id") != null) {
                isScrolledToBottom = true
                loadTriggeredChat(chatId)
            }
        }
    }

    /**
     * Asks for confirmation with the message in the primary text colour; accepting runs
     * onEndChatConfirmed.
     */
    fun showClearChatDialog() {
        val stringName = getString(R.string.confirmation_message)
        val colorSpan = ForegroundColorSpan(ThemeUtil.getAttrColor(context, android.R.attr.textColorPrimary))
        val spannablestring = SpannableStringBuilder(stringName)
        spannablestring.setSpan(colorSpan, 0, stringName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        MobilistenAlertDialog.show(context, message = spannablestring,
            positiveButtonText = getString(R.string.positive_button_text),
            onPositiveButtonClick = ::onEndChatConfirmed,
            negativeButtonTextColor = ThemeUtil.getAttrColor(context, R.attr.negativeButtonTextColor),
            negativeButtonText = getString(R.string.negative_button_text)
        )
    }

    /**
     * Hides the countdown banner shown by onTick(Int).
     */
    override fun onFinish() {
        chatViewHolder.topLayout.visibility = View.GONE
    }

    /**
     * Sets up the reversed list (newest at position 0, at the bottom), loads the chat on IO and
     * requests the newest messages.
     */
    suspend fun initializeRecyclerView(convID: String?, chatId: String?) {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true).apply { stackFromEnd = true }
        // The adapter callback attaches the scroll helper only while enabled and the chat is in
        // status 2.
        messagesAdapter = MessagesAdapter(emptyList(), chat, layoutManager!!.reverseLayout, this) { enabled ->
            // The helper stays attached to the list only while the chat is open
            if (enabled && chat?.status == 2) {
                chatHelper.attachToRecyclerView(chatViewHolder.recyclerView)
            } else {
                chatHelper.attachToRecyclerView(null)
            }
        }
        // Runs after the first layout, once the list has a size.
        chatViewHolder.recyclerView.post { onChatViewMeasured() }
        messagesAdapter?.listener = this
        chatViewHolder.recyclerView.layoutManager = layoutManager
        chatViewHolder.recyclerView.adapter = messagesAdapter
        chatViewHolder.recyclerView.addOnScrollListener(scrollListener)
        withContext(Dispatchers.IO) {
            // A conversation id takes priority over the chat id for the lookup.
            chat = if (convID != null) LiveChatUtil.getChatFromConvID(convID) else LiveChatUtil.getChat(chatId)
            // Only chats with a visitor id, or in status 7, have a server transcript; isDraftSaved
            // is set so the scroll listener's next request is not marked as the first one.
            if (chat?.visitorid != null || chat?.status == 7) {
                viewModel.syncMessagesTranscript(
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
                isDraftSaved = true
            }
            if (viewModel.isActionEnabled(MessageAction.Reply)) {
                withContext(Dispatchers.Main) {
                    onReplyActionEnabled()
                }
            }
        }
        chat?.let { viewModel.setAndRefreshCurrentConversationData(it.convID, it.chid) }
        chatViewHolder.scrollButton.setOnClickListener { onScrollButtonClicked(it) }
    }

    /**
     * Sends a tapped suggestion; returns true only for status 2, where the text is sent at once.
     */
    override fun onSuggestionClicked(suggestionsLayout: View, message: String, type: Message.Type?, value: String?, id: String?): Boolean {
        var messageToSend: String = message
        var responseMessage: Message.RespondedMessage? = null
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
                // For 5 and 6 the layout is kept as actionView. Without forms the answer goes out
                // directly; with forms, consent may be asked first.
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
                        if (!TextUtils.isEmpty(chatConsentPolicyUrl)) {
                            policyText = SpannableString("$requiredText $requiredPolicyText")
                            // The policy link and colour start after the consent text and one
                            // space.
                            policyText.setSpan(UrlClickableSpan2(chatConsentPolicyUrl!!, this@ChatFragment), requiredText.length + 1, policyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val foregroundColorSpan = ForegroundColorSpan(ThemeUtil.getThemeColor(activity))
                            policyText.setSpan(foregroundColorSpan, requiredText.length + 1, policyText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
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

    /**
     * Sends a form answer: either inserts a new Sending message, or marks an existing one
     * (messageId) as Sending again for a retry.
     */
    fun sendFormMessage(enteredTextMessage: String, insertMessage: Boolean, messageId: Long?) {
        var chatMessage: String = enteredTextMessage
        // Without an id the current time serves as both message time and id.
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
                // Marks the message as a form message in its meta.
                val formMsgExtras = JsonObject()
                formMsgExtras.addProperty("form_msg",true)
                it.copy(meta = gson.fromJsonSafely(formMsgExtras, Message.Meta::class.java))
            }
            message?.let { viewModel.addMessageAsync(it, getFirstVisibleIndex() == 0) }

        } else chat?.chid?.let { chid -> viewModel.updateMessageStatus(chid, messageId.toString(), Message.Status.Sending) }
        // Form answers for visitor fields are also stored as visitor details
        ClampUtils.getCurrentForm()?.let {
            // Answers to visitor name, email or phone questions are also stored as visitor
            // details.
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
        // The answer goes to the server on its own thread, and results come back to this fragment.
        val formMessageSender = FormMessageSender(chat, LiveChatUtil.getAVUID(), chatMessage, msgId.toString())
        formMessageSender.listener = this
        formMessageSender.start()
    }

    /**
     * Sends only when the chat has both a chid and a visitor id; otherwise nothing happens.
     */
    fun sendMessage(chat: SalesIQChat?, message: Message) {
        chat?.chid?.let { chid ->
            chat.visitorid?.let { visid ->
                viewModel.sendMessage(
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

    var pendingDelayedMID: String? = null

    /**
     * Read from the card layout's W parameter, the value setLayoutPercentage writes; 0 means the
     * reply or edit card is collapsed.
     */
    val layoutBias: Float get() = (chatViewHolder.cardLayout.layoutParams as ConstraintLayout.LayoutParams).W

    /**
     * Computed once on first use.
     */
    val chatVisibility: Lazy<Boolean> = lazy {
        val onchat = LiveChatUtil.isChatOrOngoing()
        val onpreviewchat = LiveChatUtil.isPreviewChat()
        onchat || onpreviewchat
    }

    val isCurrentlyVisible: Boolean get() = chatVisibility.value

    /**
     * A null string does nothing. Outside edit mode the list jumps to the newest message before
     * the new message appears.
     */
    fun sendTextMessage(string: String?, respondedMessage: Message.RespondedMessage? = null) {
        if (string == null) return
        if(viewModel.currentEditMessage.value == null) {
            resetScrollPosition()
        }
        val curr = TimeUtil.currentTime()
        var tempmsg: Message? = null

        var meta:Message.Meta ?= null
        if(respondedMessage != null) {
            // A chosen option is stored in the meta as "card_data".
            meta = JsonParser2.fromJson(gson, JsonObject().apply { add("card_data", gson.toJsonTree(respondedMessage)) }, Message.Meta::class.java)
        }

        // unsafeText keeps the text with markdown removed.
        MessagesUtil.createMessage(chat, string, curr, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName())?.let{ msg ->
            tempmsg = msg.copy(meta = meta, respondedMessage = respondedMessage,
                unsafeText = MarkdownParser.stripMarkdown(string))

        }

        tempmsg?.let {
                msg ->  viewModel.addMessageAsync(msg,getFirstVisibleIndex() == 0)
        }

        chat?.lastmsgtime = curr
        tempmsg?.let { msg -> sendChatMessage(chat, msg) }
    }

    /**
     * Remembers where the replying message sat before jumping to the replied one: offset = list
     * height minus bottom padding minus the row's bottom, so 1600, 100 and 1200 give 300.
     */
    override fun onMessageEdited(message: Message) {
        if (message.replyTo?.uniqueID != null) {
            val threshold = chatViewHolder.messageList.height - chatViewHolder.messageList.paddingBottom
            // A row that is not laid out has no view, so its bottom counts as 0 and the offset is
            // the full threshold.
            val endPosition = (layoutManager?.findViewByPosition(viewModel.getMessagePositionUID(message.uniqueID)))?.bottom.toIntOrZero()
            getScrollDataHelper().add(MessageOffset(message, threshold - endPosition))
            sendMessageWithDefaults(message.replyTo)
        }else {
            LiveChatUtil.log("Replied message UID must be non-null")
        }
    }

    /**
     * Builds an attachment message from a local file, with image size and media duration when they
     * can be read.
     */
    fun createAttachmentMessage(file: File, mimetype: String?, size: Long, fileName: String?, messageTime: Long? = null): Message? {

        val curr = if(messageTime != null) messageTime else TimeUtil.currentTime()

        // Image size is read only for images up to 51200000 bytes; only the bounds are decoded, so
        // no pixels are loaded.
        val dimension: Message.Attachment.Dimension? = if(size <= 51200000L && mimetype != null && mimetype.startsWith("image")) {
            var options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inPreferredConfig = Bitmap.Config.ALPHA_8
            options.inDither = true
            options.inPurgeable = true
            options.inInputShareable = false

            BitmapFactory.decodeFile(file.absolutePath, options)

            ImageUtils.getDimensions(options.outWidth, options.outHeight)
        } else { null }

        var failed = false
        var durationInMillis = -1L
        var duration: String? = null
        if ((mimetype != null && mimetype.startsWith("video")) || (mimetype != null && mimetype.startsWith("audio"))) {
            context?.let { ctx ->
                val retriever = MediaMetadataRetriever()
                // A file that cannot be read as media sets failed, so a video becomes a plain
                // file.
                runCatching { retriever.setDataSource(ctx, Uri.fromFile(file)) }.onFailure { e ->
                    LiveChatUtil.log(e)
                    failed = true
                }

                durationInMillis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: -1L
                if (durationInMillis != -1L) {
                    // Duration as mm:ss: 75000 ms gives "01:15" and 605000 gives "10:05"; without
                    // metadata it stays -1 and the text null.
                    val durationInSec = durationInMillis / 1000
                    val minutes = durationInSec / 60
                    val seconds = durationInSec % 60

                    duration = "${if (minutes < 10) "0" else ""}$minutes:${if (seconds < 10) "0" else ""}$seconds"
                }
                retriever.release()
            }
        }

        createChatMessage(this.chat, null, curr,
            run {
                when {
                    mimetype != null && mimetype.startsWith("image") -> Message.Type.Image
                    mimetype != null && mimetype.startsWith("video") && !failed -> Message.Type.Video
                    mimetype != null && mimetype.startsWith("audio") -> Message.Type.Audio
                    else -> Message.Type.File
                }
            }
        )?.let { msg ->
            return msg.copy(
                attachment = Message.Attachment(localPath = file.absolutePath, fileSize = size, mimeType = mimetype, fileUrl = mimetype, name = fileName, dimension = dimension),
                extras = Message.Extras(localPath = file.absolutePath, originalFileName = file.name, fileSize = size, uploadFileType = UploadFileType.Attachment, duration = durationInMillis, durationStr = duration)
            )
        }
        return null
    }

    /**
     * Read from the arguments each time, so removing the key changes the result at once.
     */
    val isFromStartChat: Boolean
        get() = arguments?.getBoolean("is_from_start_chat") ?: false

    /**
     * The waiting timer ended, so the chat is started.
     */
    override fun onFinished() {
        ChatStarter(chat?.visitorid, true).start()
    }

    /**
     * False when there is no root view or no insets yet.
     */
    fun isKeyboardVisible(): Boolean {
        return getInputView()?.let { view -> ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) } ?: false
    }

    /**
     * While waiting for an agent the action button is 50 dp wide and its state follows
     * computeSendEnabled; otherwise it shrinks to 0 width and is not clickable. The input's start
     * padding is 12 dp and 16 dp respectively.
     */
    fun updateAttachButton() {
        if (isWaitingForAgent()) {
            val startPadding = DeviceConfig.dpToPx(12f)
            chatViewHolder.inputField.setPadding(startPadding, chatViewHolder.inputField.paddingTop, chatViewHolder.inputField.paddingEnd, chatViewHolder.inputField.paddingBottom)
            chatViewHolder.actionLayout.layoutParams.width = DeviceConfig.dpToPx(50f)
            val sendEnabled = computeSendEnabled()
            if (sendEnabled) {
                chatViewHolder.actionLayout.setOnClickListener(this)
                LiveChatUtil.applySelectableItemBackground(chatViewHolder.actionLayout)
                chatViewHolder.avatarImage.alpha = 1f
            } else {
                chatViewHolder.actionLayout.setOnClickListener(null)
                chatViewHolder.actionLayout.isClickable = false
                chatViewHolder.actionLayout.setBackgroundResource(0)
                chatViewHolder.avatarImage.alpha = 0.38f
            }
            context?.let { c ->
                val colorId = if (sendEnabled) ResourceIds.ColorIds.actionIconEnabled else ResourceIds.ColorIds.actionIconDisabled
                chatViewHolder.avatarImage.drawable.setColorFilter(ThemeUtil.getColor(c, colorId), PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            val startPadding = DeviceConfig.dpToPx(16f)
            chatViewHolder.inputField.setPadding(startPadding, chatViewHolder.inputField.paddingTop, chatViewHolder.inputField.paddingEnd, chatViewHolder.inputField.paddingBottom)
            chatViewHolder.actionLayout.layoutParams.width = DeviceConfig.dpToPx(0f)
            chatViewHolder.actionLayout.requestLayout()
            chatViewHolder.actionLayout.setOnClickListener(null)
            chatViewHolder.actionLayout.isClickable = false
            chatViewHolder.actionLayout.setBackgroundResource(0)
        }
    }

    /**
     * Puts ChatEndedFragment with the chat id into the fragment container and adds the step to the
     * back stack.
     */
    override fun onChatClosed() {
        val fragment = ChatEndedFragment()
        val args = Bundle()
        args.putString("chid", chat?.chid)
        fragment.arguments = args
        if (activity != null) {
            val manager = activity?.supportFragmentManager
            manager?.beginTransaction()?.g(ResourceIds.ViewIds.fragmentContainer, fragment, ChatEndedFragment::class.java.name)?.addToBackStack(ChatEndedFragment::class.java.name)?.r()
        }
    }

    /**
     * Index 0 is the newest message in the reversed list, so 0 means the view is at the bottom;
     * with no fully visible row the first partly visible one is used.
     */
    fun getFirstVisibleIndex(): Int {
        val firstCompletelyVisibleItemPosition = layoutManager?.findFirstCompletelyVisibleItemPosition()?.takeIf { it != -1 }
        return firstCompletelyVisibleItemPosition ?: layoutManager?.findFirstVisibleItemPosition().toIntOrZero()
    }

    // Blank means nothing is left after trimming control and space characters
    fun isInputBlank(): Boolean {
        return chatViewHolder.inputField.text.toString().trim { it <= ' ' }.isEmpty()
    }

    /**
     * Stores consent so later checks skip the dialog, and persists the chat.
     */
    fun acceptGdprConsent() {
        DeviceConfig.preferences()?.edit()?.putBoolean("chat_gdpr_consent", true)?.apply()
        chat?.let {
            CursorUtility.syncConversation(it)
        }
    }

    /**
     * Not synchronized, so it must be first read on the main thread.
     */
    val lazyValue =
        lazy(LazyThreadSafetyMode.NONE) {
            UiHandler()
        }

    /**
     * lateinit: isFlagSet() and isFormSubmittable throw until it is assigned.
     */
    private lateinit var isFlagSet: Lazy<Boolean>

    /**
     * lateinit: chatHelper throws until it is assigned.
     */
    private lateinit var helper: Lazy<MessageScrollHelper>

    var isPending = false

    /**
     * Needs a network. The text is shown as the visitor's message, then sent for the chat found by
     * proactive id, "temp_chid" or trigger id.
     */
    override fun onTypingStateChanged(text: String, more: Boolean) {
        if (FontManager.isNetworkAvailable()) {
            if (chatViewHolder.inputField != null) {
                LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
            }

            val timestamp = TimeUtil.currentTime()
            val msg: Message? = MessagesUtil.createMessage(
                chat, text, timestamp, LiveChatUtil.getAnnonID(), LiveChatUtil.getVisitorName(), "",
                Message.Type.Text, Message.Status.Sending
            )
            if (msg != null) {
                viewModel.addMessageAsync(msg, getFirstVisibleIndex() == 0)
            }
            val pro_chid = FontManager.getPreferences()?.getString("proactive_chid", null)
            var c: SalesIQChat? = if (pro_chid == null || !LiveChatUtil.isProActiveFormContextStarted()) null else LiveChatUtil.getChat(pro_chid)

            if (c == null) c = LiveChatUtil.getChat("temp_chid")
            if (c == null) c = LiveChatUtil.getChat(chatId2?:"trigger_temp_chid")

            // The form sender gets more as the text "true" or "false" together with the message
            // id.
            val formMessageSender: FormMessageSender? = msg?.id?.let { FormMessageSender(c, LiveChatUtil.getAVUID(), more.toString(), it) }
            formMessageSender?.setListener(this)
            formMessageSender?.start()
        } else {
            Toast.makeText(context, R.string.mobilisten_mobilisten_internet_not_available_message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * True when the adapter holds at least one message.
     */
    fun hasMessages(): Boolean {
        val c = messagesAdapter
        return StreamReader.nullToZero(c?.messages?.size) > 0
    }

    /**
     * Uses the configured chat title, else the default title.
     */
    fun updateTitle() {
        if (ZohoSalesIQ.Chat.getTitle().isNullOrEmpty()) {
            actionBar?.setTitle(R.string.mobilisten_mobilisten_chat_default_title)
        } else {
            actionBar?.setTitle(ZohoSalesIQ.Chat.getTitle())
        }
    }

    /**
     * Opens the image viewer fragment for the message and restores the banner on close if the list
     * was at the newest message.
     */
    override fun onImageLoaded(imageView: ImageView, message: Message) {
        try {
            LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
            val target: ImageViewerFragment
            val firstVisibleIndex = getFirstVisibleIndex()
            val isFirstItemVisible = firstVisibleIndex == 0

            target = ImageViewerFragment().also { fragment ->
                fragment.setOnDestroyViewCallback {
                    chatViewHolder.rootLayout.setPadding(0, 0, 0, 0)
                    chatViewHolder.rootLayout.post {
                        if(isFirstItemVisible)
                            showNewMessageBanner()
                    }
                }
            }
            val bundle = Bundle()
            bundle.putString("chat_id", chat?.chid)
            bundle.putString("message_id", message.id)
            // Server time is used when set, otherwise the client time.
            val messageTime = if (message.serverTime > 0) message.serverTime else message.clientTime
            bundle.putLong("time", messageTime)
            val sender = message.sender
            // Senders with "$" get a generic display name.
            if (sender != null && sender.contains("$") && context != null) {
                val resources = context?.resources
                if (resources != null) {
                    val cdisay = resources.getString(R.string.mobilisten_mobilisten_cdisay)
                    bundle.putString("display_name", cdisay)
                }
            } else {
                val displayName = MessageRenderer.getInstance().format(message.displayName)
                bundle.putString("display_name", displayName.toString())
            }
            message.attachment?.fileName?.let {
                bundle.putString("file_name", it)
            }
            target.setArguments(bundle)
            activity?.let { act ->
                act.supportFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.chat_fragment_container, target, ImageViewerFragment::class.java.name)
                    .addToBackStack(ImageViewerFragment::class.java.name)
                    .commit()
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    fun isFlagSet() = isFlagSet.value

    /**
     * First access adds the loading overlay to the view.
     */
    val newMessageLayout: ConstraintLayout
        get() = loadMessagesDialogView

    val messageActionsSheet: MessageActionsBottomSheet
        get() = messageActionsBottomSheetView

    val chatHelper: MessageScrollHelper
        get() = helper.value

    /**
     * Reloads the chat by chatId2 and checks consent for it.
     */
    fun reloadChat() {
        checkChatConsent(LiveChatUtil.getChat(chatId2).also { chat = it }, LiveChatUtil.getChatConsentConfig())
    }

    /**
     * Places the caret at the end and refreshes the send button.
     */
    fun setMessageText(messageEditText: EditText, text: String) {
        messageEditText.apply {
            setText(text)
            setSelection(length())
        }
        updateSendButton(false)
    }

    /**
     * The queue time ran out: the ended text is shown, the start time reset to now and stored, and
     * after 2000 ms the timer starts again on the UI thread with position × end time.
     */
    override fun onCancelled() {
        chatViewHolder.infoText.setText(resources.getString(R.string.mobilisten_mobilisten_chat_queued_ended))
        chat?.queueStartTime=TimeUtil.currentTime()
        CursorUtility.syncConversation(chat)
        Timer().schedule(object : TimerTask() {
            override fun run() {
                if (activity != null && chat != null) activity?.runOnUiThread {
                    val queueStartTime = chat!!.queueStartTime
                    val position = chat!!.queuePosition
                    val endTime = LiveChatUtil.getInteger(chat!!.queueEndTime * position)
                    startQueueTimer(queueStartTime, endTime.toInt())
                }
            }
        }, 2000)
    }

    /**
     * Forgets the current chat: the "question" argument is removed so it is not sent again, and
     * the list is emptied.
     */
    fun resetChat() {
        arguments?.remove("question")
        chat = null
        chatId2 = "temp_chid"
        chatId = null
        updateMessages(emptyList())

    }

    /**
     * Redraws the send icon and sets its click and touch listeners. isDisabled forces the disabled
     * state.
     */
    fun updateSendButton(isDisabled: Boolean = false) {
        // While a start-chat opening call runs for an empty chat, the button is left as it is.
        if (isFromStartChat() && viewModel.isChatOpeningApiInProgress != false && chat != null
            && viewModel.messagesStateFlow.value.isNullOrEmpty()
            && viewModel.messagesStateFlow.value?.firstOrNull()?.meta?.isFormMessage != true
        ) return

        val isInitialRender = isFirstLoad==null
        val hasPendingEdit = hasPendingEdit()
        val isSendEnabled = computeSendEnabled()
        val isFormSubmittable = isFormSubmittable()

        // A submittable form draws the enabled icon once, coloured by computeSendEnabled.
        if (isFormSubmittable) {
            isFirstLoad = false
            if (isSending != true) {
                chatViewHolder.bannerImage.setImageResource(R.drawable.mobilisten_send)
                context?.let {
                    val colorRes = if (isSendEnabled) R.attr.mobilisten_blue else R.attr.mobilisten_blue_disabled
                    chatViewHolder.bannerImage.drawable.setColorFilter(
                        PorterDuffColorFilter(ThemeUtil.getColor(it, colorRes), PorterDuff.Mode.SRC_ATOP)
                    )
                }
                isSending = true
            }
        } else {
            // Otherwise the disabled icon is drawn unless it already is.
            isSending=false
            if (isFirstLoad != true) {
                context?.let {
                    chatViewHolder.bannerImage.setImageDrawable(
                        LiveChatUtil.changeDrawableColor(
                            it,
                            R.drawable.mobilisten_send_disabled,
                            ThemeUtil.getColor(it,R.attr.mobilisten_light_grayish_blue)
                        )
                    )

                }
            }
            isFirstLoad=true
        }


        // Enabled when the form can be sent or an edit is pending, and not disabled.
        val isEnabledStateChanged = (isFormSubmittable && isSendEnabled && !isDisabled) || (hasPendingEdit && !isDisabled)
        if (isEnabledStateChanged) {
            // Listeners change only when the state changes or on the first draw.
            if (!chatViewHolder.bannerLayout.hasOnClickListeners() || isInitialRender) {
                chatViewHolder.bannerLayout.setOnClickListener(this)
                chatViewHolder.bannerLayout.setOnTouchListener(this)
                LiveChatUtil.applySelectableItemBackground(chatViewHolder.bannerLayout)
                chatViewHolder.bannerImage.setAlpha(1F)

            }
        } else {
            if (chatViewHolder.bannerLayout.hasOnClickListeners() || isInitialRender) {
                chatViewHolder.bannerLayout.setOnClickListener(null)
                chatViewHolder.bannerLayout.setOnTouchListener(null)
                chatViewHolder.bannerLayout.setBackgroundResource(0)
                chatViewHolder.bannerImage.setAlpha(0.52F)
            }
        }
    }

    /**
     * Turns on the options menu and sets the action bar colour and home-as-up button.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        if (activity != null) {
            actionBar = (activity as? AppCompatActivity)?.supportActionBar
        }
        toolbar = (activity as? ChatActivity)?.toolbar
        actionBar?.let {
            if (context != null)
                it.setBackgroundDrawable(
                    ColorDrawable(
                        ThemeUtil.getColor(
                            context,
                            R.attr.mobilisten_window_background
                        )
                    )
                )
            it.setDisplayShowHomeEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.subtitle = null
        }
    }

    /**
     * Ignores result code and data; only the request code is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lifecycleScope.launch {
            handleActivityResult(requestCode)
        }
    }

    var infoMessageVisibility = View.GONE

    var lastUpdateTime: Long = 0

    /**
     * Handles the attachment and send buttons, with click tracking around the work.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        QAPMActionInstrumentation.onClickEventEnter(v, this@ChatFragment)
        if(v == chatViewHolder.cardActionLayout) {
            if (LiveChatUtil.isFileSharingEnabled()) {
                val activity = activity
                val dialog = if (activity != null) MobilistenAlertDialog.createBuilder(activity) else null
                val adapter = ActionListAdapter()
                // The screenshot item is offered only when allowed and not blocked, and the file
                // item only when file sharing is shown.
                if (LiveChatUtil.canShowScreenshotOption() && !ScreenshotState.isBlocked) {
                    adapter.addItem(MenuItem2(getString(R.string.attachment_screenshot), R.drawable.ic_attachment_screenshot))
                }
                adapter.addItem(MenuItem2(getString(R.string.attachment_media), R.drawable.ic_attachment_media))
                if (LiveChatUtil.showFileShare()) {
                    adapter.addItem(MenuItem2(getString(R.string.attachment_file), R.drawable.ic_attachment_file))
                }
                val recyclerView = RecyclerView(requireContext())
                recyclerView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val layoutManager = LinearLayoutManager(context)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
                dialog?.setView(recyclerView)
                adapter.onItemClickListener = { position ->
                    onDialogItemSelected(adapter, this@ChatFragment, position)
                }

                this.alertDialog = dialog?.create()
                this.alertDialog?.show()
            }
        } else if (v == chatViewHolder.sendButton) {
            UtsHelper.notifyUserAction(chatId)
            val t = chatViewHolder.inputField.text.toString().trim { it <= ' ' }
            // Empty text returns early, and the tracking calls are made here so they stay paired.
            if (TextUtils.isEmpty(t)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                QAPMActionInstrumentation.onClickEventExit()
                return
            }

            val dconsumer = UploadJobRegistry.getConsumerDepartment()
            val dVisitorChat = UploadJobRegistry.visitorChatDepartment
            var isSingleDepartment = true

            // Several departments are assumed only when a department setting exists and neither
            // setting holds a single one.
            if (dVisitorChat != null || dconsumer != null) {
                if (!LiveChatUtil.hasOnlySingleDepartment(chat?.convID, dVisitorChat) && !LiveChatUtil.hasOnlySingleDepartment(chat?.convID, dconsumer)) {
                    isSingleDepartment = false
                }
            }

            // Forms with several departments may ask for consent first; other cases use
            // sendMessage2.
            if (LiveChatUtil.isFormEnabled() && !isSingleDepartment) {
                if (LiveChatUtil.requireChatGDPRConsent()) {
                    showConfirmationDialog(t, DialogInterface.OnClickListener { dialog, which ->
                        onSendMessageConfirmed(this@ChatFragment, t, dialog, which)
                    })
                } else {
                    sendMessage(t)
                }
            } else {
                sendMessage2(t)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        QAPMActionInstrumentation.onClickEventExit()
    }

    /**
     * Reapplies the locale and updates message width after layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyLocale()
        chatViewHolder.messageList.post {
            updateMessageWidth(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window resizes for the keyboard, which is shown on entry.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    /**
     * Builds the menu: end chat (id 2) or email transcript (id 1), and colours the status and
     * action bars.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        try {
            val typeface: Typeface = FontManager.getTypeface()
            val spanString: SpannableString
            val customTypefaceSpan: CustomTypefaceSpan = CustomTypefaceSpan(typeface)
            val conversationsHelper: ConversationsHelper = ConversationsHelper
            // End chat needs the option enabled, a visitor id and a status other than 7, 6, 4 and
            // 3.
            if (conversationsHelper.canShowEndChatOption() && chat?.status != 7 && chat?.status != 6 && chat?.status != 4 && chat?.status != 3 && chat?.visitorid != null) {
                // Queued and bot chats have their own setting; chats with status 1 can always be ended
                val canEndChat = if (chat?.canShowQueue() == true) {
                    conversationsHelper.canShowEndChatForQueue()
                } else if (chat?.isBotAttender() == true) {
                    conversationsHelper.canShowEndChatForBot()
                } else {
                    chat?.status == 1 || conversationsHelper.canShowEndChatForOperator()
                }
                if (canEndChat) {
                    spanString = SpannableString(context?.getString(R.string.menu_end_chat))
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    spanString.setSpan(customTypefaceSpan, 0, spanString.length, 33)
                    menu.add(0, 2, 0, spanString)
                }
            } else if (chat != null && (chat?.status == 4 || chat?.status == 3) && (!TextUtils.isEmpty(chat?.visitorid) && LiveChatUtil.isEmailTranscriptOptionEnabled() && LiveChatUtil.showEmailTranscript())) {
                spanString = SpannableString(context?.getString(R.string.menu_email_transcript))
                spanString.setSpan(customTypefaceSpan, 0, spanString.length, 33)
                menu.add(0, 1, 0, spanString)
            }
            val activity1 = activity
            if (activity1 != null) {
                activity1.window?.statusBarColor =
                    ThemeUtil.getAttrColor(activity1, R.attr.chatStatusBarColor)
            }
            val ctx = context
            if (!(ctx == null || actionBar == null)) {
                actionBar?.setBackgroundDrawable(
                    ColorDrawable(
                        ThemeUtil.getAttrColor(
                            ctx,
                            R.attr.chatToolbarColor
                        )
                    )
                )
            }
            updateTitle2()
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    inner class BottomViewRefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            handleBottomView()
        }
    }

    private var anchorView: View? = null

    /**
     * Receiver with an empty body.
     */
    init {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {}
        }
    }

    private lateinit var chatModel: ChatViewModel

    /**
     * Inflates the view, reads the chat ids and may start the trigger call, then initializes the
     * list.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Scoped to the activity, so the view model is shared.
        viewModel = ViewModelProvider(requireActivity())[ChatViewModel::class.java]

        if (activity != null) {
            LocalBroadcastManager
                .getInstance(requireActivity())
                .registerReceiver(
                    chatReceiver,
                    IntentFilter("receivelivechat"),
                )
        }
        val view = inflater.inflate(ResourceIds.LayoutIds.driverOperationGuidelines, container, false)
        chatViewHolder = ChatViewHolder(view)

        chatViewHolder.inputField?.setOnFocusChangeListener { _, _ -> }

        chatViewHolder.inputField?.setOnClickListener { }

        if (arguments != null) {
            chatId2 = arguments?.getString("chid", null)
            // The conversation id is convID, else the acknowledgement key.
            chatId = arguments?.getString("convID", null) ?: arguments?.getString("acknowledgement_key", null)
            departmentId = arguments?.getString("department_id", null)
            departmentName = arguments?.getString("department_name", null)
            pendingCode = arguments?.getInt("unreadCount", 0)

            if (chatId.isNotNullAndEmpty()) {
                val isTriggeredChat = arguments?.getBoolean("is_triggered_chat") == true
                if (isTriggeredChat) {
                    val safeChatId = chatId
                    val effectiveChId = chatId2 ?: safeChatId ?: "trigger_temp_chid"
                    viewModel.setAndRefreshCurrentConversationData(safeChatId, effectiveChId)
                }

                if (arguments?.getBoolean("initiate_trigger_api", false) == true) {
                    lifecycleScope.launch {
                        val isWidgetInteraction = arguments?.getBoolean("is_widget_interaction", false).orFalse()
                        val result = viewModel.initiateTriggerApi(chatId!!, isWidgetInteraction = isWidgetInteraction)
                        // On failure the error is shown only while a bot is waiting, the ids are
                        // reset, the input enabled and the wait job cancelled.
                        if (!result.isSuccess()) {
                            val error = result.error as SalesIQResult.Error

                            UtsHelper.getWaitingChatDetails(getPendingChatId())?.botId?.let {
                                if (error.message.isNotNullAndEmpty()) {
                                    MobilistenUtil.showMessage(error.message!!)
                                } else {
                                    MobilistenUtil.showMessageFromResource(ResourceIds.StringIds.defaultErrorMessage)
                                }
                            }
                            chatId2 = "temp_chid"
                            chatId = null
                            chatViewHolder.inputField?.isEnabled = true
                            chatViewHolder.emptyLayout.alpha = 1f
                            coroutineJob?.cancel()
                            updateMessages(emptyList())
                        }
                    }
                }
            }

            // Runs only when arguments exist: it waits for any trigger, then loads the list.
            lifecycleScope.launch {
                waitForTriggerIfNeeded()
                initializeRecyclerView(getPendingChatId(), chatId2)
                scrollToLatest()
            }
        }
        return view
    }

    /**
     * Removes listeners, stops the draft loop and, when conversations are not allowed, deletes a
     * closed chat.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (globalLayoutListenerAttached) {
            chatViewHolder.messageList.viewTreeObserver
                .removeOnGlobalLayoutListener(
                    globalLayoutListener,
                )
            globalLayoutListenerAttached = false
        }

        handler?.removeCallbacksAndMessages(null)
        FontManager.setChatOpen(false, "temp_chid")
        MobilistenCoroutine.applicationScope.launch {
            if (!LiveChatUtil.isConversationAllowedFromSalesIQ()) {
                val chat = LiveChatUtil.getChat(getPendingQuestion())

                if ((chat != null) && (chat.status == 4 || chat.status == 3)) {
                    CursorUtility.deleteConversation(MobilistenInitProvider.applicationContext()?.contentResolver, chat.visitorid, chat.chid, true, false)
                }
            }
        }
    }

    /**
     * Cancels the wait job and unregisters the receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        coroutineJob?.cancel()
        if (activity != null) {
            LocalBroadcastManager
                .getInstance(requireActivity())
                .unregisterReceiver(chatReceiver)
        }
    }

    /**
     * Home goes back; item 1 runs onKeyboardHidden; item 2 loads the chat if needed and asks to
     * end it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.itemId
        if (itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        } else if (itemId == R.id.d7) {
            return true
        } else if (itemId == 1) {
            onKeyboardHidden()
            return true
        } else if (itemId == 2) {
            if (chat == null) {
                val chatId: String? = arguments?.getString("chid", null)
                val convId: String? = arguments?.getString("convID", null)
                chat = if (convId != null) {
                    LiveChatUtil.getChatFromConvID(convId)
                } else {
                    LiveChatUtil.getChat(chatId)
                }
            }

            chat?.let {
                showClearChatDialog()
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Hides the keyboard, cancels all timers, saves the draft and releases resources.
     */
    override fun onPause() {
        super.onPause()
        LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
        chatViewHolder.inputField.clearFocus()
       FontManager.putBoolean(false,"temp_chid")

        if (chat?.status == 2) {
           FontManager.pausedChatId = chat?.chid
        }
        if (this.inputViewHolder != null) {
            this.inputViewHolder!!.cancel()
        }
        if (this.chatInputHelper != null) {
            this.chatInputHelper?.cancel()
        }
        if (attachmentState != null) {
            attachmentState?.cancel()
        }
        saveDraft()
         ChatCleanupUtil.release()
    }

    override fun onResume() {
        super.onResume()
        doOnResume()

    }

    /**
     * Refreshes the send button on each change. When connected, a status-2 chat with no draft
     * restarts the three-second draft loop.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        updateSendButton(isInputHidden())
        if (!LiveChatAdapter.isConnected()) {
            lifecycleScope.launch(Dispatchers.Default) {
                onTextChangedAction()
            }
        } else if (chat?.status == 2 && draftText.isEmpty()) {
            // Removing first keeps one loop pending.
            handler?.let{
                it.removeMessages(0)
                it.sendEmptyMessage(0)
            }
        }
        // A line count change while the list sits at the newest message scrolls it there again.
        val size: Int = chatViewHolder.inputField.lineCount

        // Check if input field size has changed
        if(errorCode==null || (size != errorCode)){
            // Scroll again when the list was at the first visible index
            if (lastLineState == 0) {
                resetScrollPosition()
            }
        }

        // Remember the line count and first visible index for the next change
        errorCode = size
        lastLineState = getFirstVisibleIndex()
    }

    /**
     * Shows the countdown banner with the remaining time, coloured from the placeholder to the
     * end.
     */
    override fun onTick(time: Int) {
        if (chat != null && chat!!.timerEndTime != 0) {
            val minutes = getFirstVisibleIndex()

            // When the banner first appears at the bottom, the list is scrolled to the newest
            // message.
            val hasMessageListPaging = minutes==0 && chatViewHolder.topLayout.visibility!=View.VISIBLE

            chatViewHolder.topLayout.visibility = View.VISIBLE

            val resText: String = resources.getString(R.string.B2)
            val index: Int = resText.indexOf("%1\$s")
            val sequence: CharSequence = String.format(resText, time.toString())
            val spannableString = SpannableString(sequence)
            val color: Int =  DrawableUtil.getThemeColor(chatViewHolder.rootLayout.context, R.attr.Lm)
            spannableString.setSpan(ForegroundColorSpan(color), index, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            chatViewHolder.titleText.text = spannableString

            if(hasMessageListPaging){
                resetScrollPosition()
            }
        }
    }

    /**
     * Hold-to-record works only with blank input; other touches return false so a normal click can
     * send.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (isInputBlank()) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Without the microphone permission, a rationale dialog or request is shown
                    // and recording does not start.
                    if (activity != null && ContextCompat.checkSelfPermission(requireActivity(),
                            Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                        ) {
                        if (PermissionUtil.shouldShowRationale(Manifest.permission.RECORD_AUDIO)) {
                            val dialog = PermissionUtil.showPermissionDialog(activity, 305,resources.getString(R.string.H3))
                            dialog.setOnDismissListener {di ->
                                onInputDialogDismiss(this, di)
                            }
                        } else {
                            filePickerLauncher2.launch(Manifest.permission.RECORD_AUDIO)
                        }
                        return true
                    } else {
                        // Shows the recording overlay and saves the start position and the
                        // quarter-width limit before recording.
                        chatViewHolder.overlayLayout.visibility = View.VISIBLE
                        chatViewHolder.closeIcon.setColorFilter(
                            ThemeUtil.getAttributeColor(chatViewHolder.closeIcon.context, R.attr.Fl), android.graphics.PorterDuff.Mode.SRC_ATOP)
                        chatViewHolder.emptyLayout.visibility = View.INVISIBLE
                        this.pendingCount = event.rawX.toInt()
                        this.pageIndex = FontManager.getScreenWidth()/4
                        startVoiceRecording()
                        return true
                    }
                }
                // Cancel and release stop recording; a recording is sent when it was running and
                // getPageIndex() is at least 1, unless the chat is in status 4.
                MotionEvent.ACTION_CANCEL -> {
                    val v : Boolean = isRecording
                    stopRecording()
                    if (v && getPageIndex() >= 1) {
                        if (chat?.status == 4) {
                            resetViewsAfterAnimation()
                            hideKeyboard()
                            return true
                        } else {
                            var file: File? = null
                            if (attachmentUri?.getPath() != null) {
                                file = File(attachmentUri?.getPath())
                            }
                            if (attachmentUri?.getPath() != null) {
                                MediaScannerConnection.scanFile(activity, arrayOf(
                                    file?.getAbsolutePath()), null
                                ) { _, _ -> }
                            }
                            val mimetype: String = MobilistenUtil.FileUtil.getMimeType(attachmentUri)
                            var filename: String = ImageUtils.getFileNameFromUri(attachmentUri)
                            // The name is cut at its last "_", so Voice_note_<time>.mp3 gives
                            // Voice_note.mp3.
                            var indexOfUnderscore: Int = filename.lastIndexOf("_")
                            if (indexOfUnderscore < 0) {
                                indexOfUnderscore = filename.length
                            }
                            var substring: String = filename.substring(0, indexOfUnderscore)
                            substring = "$substring.mp3"
                            try {
                                var fileToSend: File? = null
                                if (file != null) {
                                    val destFile = File("${file.parentFile?.absolutePath}/$filename")
                                    destFile.createNewFile()
                                    if (file.exists()) {
                                        file.renameTo(destFile)
                                    }
                                    fileToSend = destFile
                                }
                                shareFile(null, fileToSend, mimetype, fileToSend?.length() ?: 0L, substring, this.lastReadTime, true)
                            } catch (e: Exception) {
                                LiveChatUtil.log(e)
                            }
                        }
                    }
                    hideKeyboard()
                    resetViewsAfterAnimation()
                }
                MotionEvent.ACTION_UP -> {
                    val v : Boolean = isRecording
                    stopRecording()
                    if (v && getPageIndex() >= 1) {
                        if (chat?.status == 4) {
                            resetViewsAfterAnimation()
                            hideKeyboard()
                            return true
                        } else {
                            var file: File? = null
                            if (attachmentUri?.getPath() != null) {
                                file = File(attachmentUri?.getPath())
                            }
                            if (attachmentUri?.getPath() != null) {
                                MediaScannerConnection.scanFile(activity, arrayOf(
                                    file?.getAbsolutePath()), null
                                ) { _, _ -> }
                            }
                            val mimetype: String = MobilistenUtil.FileUtil.getMimeType(attachmentUri)
                            var filename: String = ImageUtils.getFileNameFromUri(attachmentUri)
                            var indexOfUnderscore: Int = filename.lastIndexOf("_")
                            if (indexOfUnderscore < 0) {
                                indexOfUnderscore = filename.length
                            }
                            var substring: String = filename.substring(0, indexOfUnderscore)
                            substring = "$substring.mp3"
                            try {
                                var fileToSend: File? = null
                                if (file != null) {
                                    val destFile = File("${file.parentFile?.absolutePath}/$filename")
                                    destFile.createNewFile()
                                    if (file.exists()) {
                                        file.renameTo(destFile)
                                    }
                                    fileToSend = destFile
                                }
                                shareFile(null, fileToSend, mimetype, fileToSend?.length() ?: 0L, substring, this.lastReadTime, true)
                            } catch (e: Exception) {
                                LiveChatUtil.log(e)
                            }
                        }
                    }
                    hideKeyboard()
                    resetViewsAfterAnimation()
                }
                // Moving the finger against the reading direction slides the UI and fades it.
                MotionEvent.ACTION_MOVE -> {
                    if (this.audioRecorder != null) {
                        if ((event.rawX - event.rawX.toInt()) > 0.5) {
                            audioRecorder?.setActive(false)
                        } else {
                            audioRecorder?.setActive(true)
                        }
                    }
                    // Slide distance from where the recording started
                    val dX = ((pendingCount - event.rawX)).toInt()
                    val isRtl = MobilistenUtil.isRtl()
                    // Alpha is (limit − distance) / limit: a limit of 270 and a slide of 135 give
                    // 0.5.
                    if ((isRtl && dX < 0) || (!isRtl && dX > 0)) {
                        chatViewHolder.actionsLayout.x = -dX.toFloat()
                        var alpha = (pageIndex - Math.abs(dX)).toFloat() / pageIndex
                        // Slid far enough: cancel the recording
                        if (alpha <= 0 || chat?.status == 4) {
                            // At the limit the recording stops and a synthetic release is sent;
                            // since recording is already off, it does not send.
                            if (!isRecording)
                                return true
                            try {
                                val context: Context? = activity
                                if (context != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        (context.getSystemService(Context.VIBRATOR_SERVICE) as  Vibrator).vibrate(
                                                VibrationEffect.createOneShot(150L,  10))
                                    } else {
                                        (context.getSystemService(Context.VIBRATOR_SERVICE) as  Vibrator).vibrate(150L)
                                    }
                                }
                            } catch (e: Exception) {
                                LiveChatUtil.log(e)
                            }
                            stopRecording()
                            hideKeyboard()
                            val cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, 0f, 0f, 0)
                            chatViewHolder.bannerLayout.dispatchTouchEvent(cancelEvent)
                            return true
                        } else {
                            chatViewHolder.actionsLayout.alpha = alpha
                        }
                    } else {
                        chatViewHolder.actionsLayout.x = 0f
                        chatViewHolder.actionsLayout.alpha = 1f
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Errors during setup are logged, then isInputEnabled runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            initChatView()
        } catch (throwable: Throwable) {
            LiveChatUtil.log(throwable)
            isInputEnabled()
        }
    }

    override fun onLinkPreview(chatId: String, message: String, questionId: String) {
        sendQuestionMessage(message, questionId)
    }

    fun getScrollDataHelper() = messageScrollDataHelper.value

    /**
     * Rebuilds the list, adding loading and waiting placeholder rows when needed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateMessages(messages: List<Message>) {
        if (messagesAdapter != null) {
            if (messagesAdapter?.chat == null || chat?.chid != messagesAdapter?.chat?.chid) {
                chat?.let { messagesAdapter?.chat = it }
            }
            val isBottom = layoutManager?.findFirstVisibleItemPosition() == 0

            val list: MutableList<Message?> = messages.toMutableList<Message?>()

            // For most statuses a null row at the end shows loading of older messages.
            if (chat?.status != null && chat?.status != 1 && chat?.status != 6 && chat?.status != 5) {
                var hasMoreMessages = false

                if (messages.isNotEmpty() && viewModel.messagesSyncDataStateFlow.value.isAllMessagesReceivedFromTop.not())
                    hasMoreMessages = (messages.sortedByDescending { it.serverTime }.firstOrNull()?.sequenceId == 1L).not()

                if (hasMoreMessages)
                    list.add(null)

                // A null row at position 0 shows loading of newer messages.
                if (messages.isEmpty() && viewModel.messagesSyncDataStateFlow.value.hasMoreDataAvailableAtBottom)
                    list.add(0, null)

            } else if (chatId.isValidUtsId() && UtsHelper.getWaitingChatDetails(chatId) != null) {
                // Placeholder bot message for a UTS chat that is still waiting
                val details: WaitingChatDetails? = UtsHelper.getWaitingChatDetails(chatId)
                // A waiting bot gets a typing placeholder at the bottom.
                val nativeNowTime: Long = TimeUtil.getNativeNowTime()
                val botName = details?.botName
                list.add(
                    0, Message(
                        chatId, null, "temp_chid", Message.Type.Text, Message.Status.Sending,
                        nativeNowTime.toString(), "", null, null, null, nativeNowTime, nativeNowTime,
                        details?.botId ?: "bot", botName, Message.Sender(botName, getImageKey(botName)),
                        isUTS = true, canScaleUpAndDown = false,
                        showAttenderImage = LiveChatUtil.canShowOperatorImageInChat(),
                        showAttenderName = true, displayTime = formatTime(nativeNowTime)
                    ).copy(attenderid = "bot", canRetry = true, isTyping = true)
                )
            }
            if (viewModel.dismissEditReplyLayoutInNextUpdate) {
                viewModel.dismissEditReplyLayoutInNextUpdate = false
                viewModel.resetMessageActionState()
            }
            val holder = chatViewHolder
            val scrollPosition: Parcelable? = holder.messageList.layoutManager?.onSaveInstanceState()
            val lastVisibleMessageIndex = getFirstVisibleIndex()
            if (hasMessages()) {
                messagesAdapter?.submitMessages(list)
            } else {
                messagesAdapter?.setMessages(list)
                messagesAdapter?.notifyDataSetChanged()
                resetScrollPosition()
            }

            if (lastVisibleMessageIndex == 0)
                resetScrollPosition()

            if (isBottom) {
                val holder = chatViewHolder
                holder.messageList.layoutManager?.onRestoreInstanceState(scrollPosition)
            }
            // The spinner is shown for a real chat with no messages.
            if ("temp_chid" != chid && !isFromStartChat() && messagesAdapter != null && messagesAdapter!!.messages.size == 0) {
                val holder = chatViewHolder
                holder.loadingProgress.visibility = View.VISIBLE
            } else {
                val holder = chatViewHolder
                holder.loadingProgress.visibility = View.GONE
            }
        }
        handleBottomView()

        updateHandOffView(messages)
    }

    private var previousPageIndex: Int = 0

    /**
     * Picks the title: closed chat question, form title, waiting text, attender name or default.
     */
    private fun refreshTitle() {
        if (chatViewHolder.closedChatLayout.visibility == View.VISIBLE && (chat?.status == 3 || chat?.status == 4)) {
            val question: Spannable = MarkdownParser.getInstance().parse(LiveChatUtil.unescapeHtml(chat?.question))
            val title: String = if (!chat?.visitid.isNullOrEmpty()) {
                "#" + chat?.visitid + " | " + question
            } else {
                question.toString()
            }
            actionBar?.setTitle(title)
            return
        }
        if (LiveChatUtil.isFormContextStarted() && chat != null && (chat?.status == 5 || chat?.status == 1)) {
            if (chat?.visitorid == null || chat?.isTriggeredChat == true ||
                (chat?.chid.equals(PreferenceHelper.getPreferences()?.getString("proactive_chid", ""), ignoreCase = true) &&
                    LiveChatUtil.isProActiveFormContextStarted())
            ) {
                actionBar?.setTitle(R.string.chat_form_title)
                return
            }
        }
        if (chat != null && (chat?.status == 1 || chat?.status == 5) && chat?.attenderEmail.isNullOrEmpty() &&
            chat?.chid != "temp_chid" && chat?.isTriggeredChat != true
        ) {
            actionBar?.setTitle(viewModel.getStatusMessage(chat?.chid, GetFlowMessageUseCase.Type.WaitingMessage))
            return
        }
        val title = ZohoSalesIQ.Chat.getTitle()
        if (title.isNullOrEmpty() && chat != null && !chat?.attenderName.isNullOrEmpty()) {
            val attenderName: Spannable = MarkdownParser.getInstance().parse(chat?.attenderName?.toDisplayName())
            actionBar?.setTitle(attenderName)
            return
        }
        setDefaultTitle()
    }

    /**
     * Form answers are resent through the form path; other messages are retried by the view model.
     */
    override fun onMessageRetry(message: Message) {
        if (chat != null && (chat?.status == 1 || chat?.status == 5) && LiveChatUtil.isFormContextStarted()) {
            sendTypedMessage(message.content ?: "", false, message.id.toLongSafely())
        } else if (chat != null && chat?.status == 7 && LiveChatUtil.isProActiveFormContextStarted()) {
            sendTypedMessage(message.content ?: "", false, message.id.toLongSafely())
        } else {
            viewModel.retrySendingMessage(message) { result ->
                if (result) showErrorDialog(false)
            }
        }
    }

    /**
     * Returns null without a chat.
     */
    fun createMessage(
        chat: SalesIQChat?,
        message: String,
        messageTime: Long,
        messageType: Message.Type,
        status: Message.Status
    ): Message? {
        return if (chat != null) Message.newMessage(
            chat.convID,
            chat.visitorid,
            chat.chid,
            messageType,
            status,
            messageTime,
            "",
            message,
            messageTime,
            messageTime,
            LiveChatUtil.getAnnonID(),
            LiveChatUtil.getVisitorName()
        ) else null
    }

    /**
     * Fills the input with the question and disables it while the start-chat call runs.
     */
    private fun applyInitialQuestion(): String? {
        val question: String? = arguments?.getString("question", null) ?: ZohoLiveChat.Chat.question
        if (question != null) {
            setMessageText(chatViewHolder.inputField, question)
        }
        if (isFromStartChat()) {
            chatViewHolder.bottomLayout.run {
                setOnClickListener(null)
                setOnTouchListener(null)
                setBackgroundResource(0)
            }
            chatViewHolder.bannerImage.alpha = 0.52f
            chatViewHolder.inputField.run {
                isEnabled = false
                alpha = .52f
            }
            chatViewHolder.emptyLayout.alpha = 0.38f
        }
        return question
    }

    var chatViewController: ChatViewController? = null

    var isActive: Boolean = false

    var position: Int = 0

    var currentText: String = ""

    // Shows a full-screen preview of the shared file and sends it once the share button is tapped.
    fun shareConfirmation(fileName: String?, mimetype: String?, stream: InputStream?, size: Long) {
        // Copies the file on IO, previews images and valid videos, and shows the overlay.
        lifecycleScope.launch {
            runCatching {
                val previewLayout = layoutInflater.inflate(R.layout.share_preview, null)
                val previewImageView = previewLayout.findViewById<ZoomableImageView>(R.id.preview_image)
                val backView = previewLayout.findViewById<ImageView>(R.id.back_button)
                val shareButton = previewLayout.findViewById<FrameLayout>(R.id.share_button)
                shareButton.background = ThemeUtil.createBorderDrawable(1, ThemeUtil.getThemeColor(shareButton.context, R.attr.share_button_color))
                val sendIcon = previewLayout.findViewById<ImageView>(R.id.share_icon)
                sendIcon.setImageDrawable(DrawableUtil.getTintedDrawable(shareButton.context, R.drawable.ic_share_send, Color.WHITE))
                val titleView = previewLayout.findViewById<TextView>(R.id.share_title)
                var spanNewText: SpannableString?
                val newTextFont = CustomTypefaceSpan(FontManager.getDefaultTypeface())
                spanNewText = SpannableString(titleView.context.getString(R.string.share_preview_title))
                spanNewText.setSpan(newTextFont, 0, spanNewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleView.text = spanNewText
                var file: File? = null
                var messageTime: Long = TimeUtil.getCurrentTime()
                val customTypefaceSpan = CustomTypefaceSpan(FontManager.regularTypeface)

                withContext(Dispatchers.IO) {
                    file = copyShareFile(stream, fileName, messageTime)
                }

                val retriever = MediaMetadataRetriever()
                var isImageInvalid = false
                runCatching {
                    retriever.setDataSource(file?.absolutePath)
                }.onFailure {
                    LiveChatUtil.log(it)
                    isImageInvalid = true
                }
                retriever.release()

                // Images are previewed even when media reading fails; unreadable videos get a file
                // icon.
                if (mimetype?.startsWith("image") == true || (mimetype?.startsWith("video") == true && !isImageInvalid)) {
                    spanNewText = SpannableString(titleView.context.getString(R.string.share_media_title))
                    spanNewText.setSpan(customTypefaceSpan, 0, spanNewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    titleView.text = spanNewText
                    ImageLoader.load(previewImageView, file?.absolutePath, listener = object : ImagePreviewListener(previewImageView) {})
                    previewImageView.isZoomable = true
                } else {
                    spanNewText = SpannableString(titleView.context.getString(R.string.share_file_title))
                    spanNewText.setSpan(customTypefaceSpan, 0, spanNewText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    titleView.text = spanNewText
                    previewImageView.isZoomable = true
                    previewImageView.setImageDrawable(
                        DrawableUtil.getTintedDrawable(
                            requireContext(),
                            R.drawable.ic_file_placeholder,
                            Color.parseColor("#333333")
                        )
                    )
                }

                val params = WindowManager.LayoutParams().apply {
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    type = WindowManager.LayoutParams.TYPE_APPLICATION
                    flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                }

                val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                windowManager?.addView(previewLayout, params)

                backView.setOnClickListener {
                    windowManager?.removeViewImmediate(previewLayout)
                }
                // On share, the time in the file name is replaced by the send time.
                shareButton.setOnClickListener {
                    // The file name carries the message time, so it is moved to the time of sending.
                    var nameAfterDeletion: String? = file?.name?.let { name ->
                        val previousTime = messageTime.toString()
                        messageTime = TimeUtil.getCurrentTime()
                        name.replace(previousTime, messageTime.toString())
                    }
                    if (nameAfterDeletion == null) {
                        nameAfterDeletion = ""
                    }
                    file?.let { current ->
                        if (FileUtil.isNameTaken(current, nameAfterDeletion)) {
                            file = File(file?.parent, nameAfterDeletion)
                        }
                    }
                    windowManager?.removeViewImmediate(previewLayout)
                    runCatching {
                        saveSharedFile(
                            stream,
                            file,
                            mimetype,
                            size,
                            fileName,
                            messageTime
                        )
                    }.onFailure {
                        LiveChatUtil.log(it)
                    }
                }
            }.onFailure {
                LiveChatUtil.log(it)
            }
        }
    }

    /**
     * Needs a network: sends "-" as a skip answer with the form meta.
     */
    override fun onAttachmentClick() {
        if (FontManager.isNetworkConnected()) {
            var form_message: Message? = null
            if (chatViewHolder.inputField != null) {
                LiveChatUtil.hideKeyboard(chatViewHolder.inputField)
            }
            chat?.draft = ""
            chat?.lastmsgtime = TimeUtil.getCurrentTime()
            CursorUtility.syncConversation(chat)
            chatViewHolder.inputField.setText("")
            createLocalMessage(chat, "-", TimeUtil.getCurrentTime() + 1, status = Message.Status.Sent)?.let {
                form_message = it.copy(
                    meta = JsonParser2.fromJsonObject(
                        gson,
                        JsonObject().apply { addProperty("form_msg", true) },
                        Message.Meta::class.java
                    )
                )
            }

            form_message?.let {
                viewModel.addMessageAsync(it, getFirstVisibleIndex() == 0)
                val formMessageSender = FormMessageSender(chat, LiveChatUtil.getAVUID(), "-", it.id)
                val params = Hashtable<String, String>()
                params["type"] = "skip"
                params["value"] = "-"
                formMessageSender.params = params
                formMessageSender.listener = (this@ChatFragment)
                formMessageSender.start()
            }
        } else {
            Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show()
        }
    }

    var countDownTimer: TagCountDownTimer? = null

    var delayedHandler: DelayedHandler? = null

    val lazyDelegate: Lazy<*> = lazy { null }

    /**
     * Returns the time even when no message could be built.
     */
    fun sendReopenQuestion(enteredMessage: String?): Long {
        val currentTime = TimeUtil.currentTime()
        val message = MessagesUtil.createMessage(chat,enteredMessage,currentTime,LiveChatUtil.getAnnonID(),
            LiveChatUtil.getVisitorName(),null, Message.Type.ReopenQuestion, Message.Status.Sending
        )?: return currentTime
        viewModel.addMessageAsync(message, getFirstVisibleIndex() == 0)
        return currentTime
    }

    /**
     * Sends a stored image once; the flag is cleared first.
     */
    fun sendPendingImage() {
        try {
            val pendingImage = PendingImage.image
            if (PendingImage.isPending && pendingImage != null) {
                PendingImage.isPending = false
                val fileName = pendingImage.name
                ImageUtils.putImageInSdcard(pendingImage, fileName).apply {
                    shareFile(null, this, "image/jpg", length(), fileName)
                }
                PendingImage.image = null
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    /**
     * Needs a department; the question starts now or is stored in TimeUtil for later.
     */
    fun  startProactiveQuestion(chat:SalesIQChat?){
        if (chat?.deptid != null) {
            val preferences = FontManager.getPreferences()
            val proactiveTime = preferences?.getString("proactive_question_time", "")
            val proactiveQuestion = ProactiveQuestion(chat.question, proactiveTime, chat.chid, chat.convID)
            if (LiveChatAdapter.isAvailable())
                proactiveQuestion.start() else {TimeUtil.reset(); TimeUtil.proactiveQuestion = proactiveQuestion}
        }
    }

    /**
     * Without a department or in status 7, the queue and registry are cleared.
     */
    fun leaveAsMissedChat(temporaryChatId: String?) {
        val chat = LiveChatUtil.getChat(temporaryChatId)
        if (chat?.deptid == null || (chat.status == 7)) {
            updateQueueVisibility()
            UploadJobRegistry.clearAll()
        } else {
            chatViewHolder.getInputField().setText("")
            viewModel.leaveAsMissedConversation(chat.chid,chat.convID,chat.deptid!!,chat.question,
                ZohoSalesIQ.ScopeProvider.getScope(activity))
        }
    }

    /**
     * Loads the triggered chat and reruns doOnResume.
     */
    suspend fun loadTriggeredChat(acknowledgementKey: String?) {
        withContext(Dispatchers.Main){
            val chat=  LiveChatUtil.getChat(acknowledgementKey?:"trigger_temp_chid")
            this@ChatFragment.chat = chat
        }
        chat?.let {
            messagesAdapter?.chat=it
            chatId = it.convID
            chid = it.chid
            viewModel.setAndRefreshCurrentConversationData(acknowledgementKey,acknowledgementKey?:"trigger_temp_chid")
            doOnResume()
        }
    }

    /**
     * Decides if the input is hidden for the last message.
     */
    fun isInputHidden(): Boolean {
        return when {
            chat != null && layoutManager != null -> {
                val lastMessage = viewModel.messagesStateFlow.value?.lastOrNull()
                when {
                    lastMessage != null -> {
                        if (chat?.isBotAttender == true) {
                            when {
                                ((lastMessage.sender == LiveChatUtil.getAnnonID())
                                            || lastMessage.isInputCard) -> true

                                (lastMessage.meta != null && !lastMessage.isUnImplementedCard &&
                                        lastMessage.meta!!.action != null &&
                                        (lastMessage.meta!!.action.equals("pending", ignoreCase = true))) -> {
                                    // A pending action within 180000 ms keeps input hidden and
                                    // rechecks when that time ends.
                                    val serverTime=TimeUtil.currentTime() - lastMessage.serverTime
                                    if (serverTime < 180000L) {
                                        timeoutHandler?.removeMessages(0)
                                        timeoutHandler?.sendEmptyMessageDelayed(0, 180000L - serverTime)
                                        true
                                    } else
                                        false
                                }

                                (lastMessage.meta != null && !lastMessage.isUnImplementedCard &&
                                        lastMessage.meta?.hideInput == true) -> true

                                else -> false
                            }.let {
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
            // Input is never hidden for status 3 or 4.
            return  (it == true) && (null == chat ||
                    (chat!!.status != 4 && chat!!.status != 3))
        }
    }

    /**
     * Shares the file on the main thread.
     */
    fun shareFile(
        stream: InputStream?,
        file: File?,
        mimetype: String?,
        size: Long,
        fileName: String?,
        messageTime: Long? = null,
        isVoiceNote: Boolean = false
    ){
        lifecycleScope.launch(Dispatchers.Main){
            shareFileTask(file,messageTime,stream,fileName,size,mimetype,this@ChatFragment,isVoiceNote)
        }
    }

    override fun onRatingIconClick(message: Message) {
        lifecycleScope.launch {
            onRatingIconClickTask(message,this@ChatFragment)
        }
    }

    /**
     * Resets the local file size to 0.
     */
    override fun onMessageReply(message: Message) {
        if(message.extras?.localFileSize.orZero()>0){
            viewModel.updateMessageExtras(message.id, message.extras?.copy(localFileSize = 0L))
        }
    }

    /**
     * Opens content URIs with the resolver and other paths as files; errors give null.
     */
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
        return `is`
    }

    var stateFlag = false

    var stateCount = 0

    var stateTime = 0L

    var stateIndex = 0

    var stateText: String? = null

    val lazyValueDelegate: Lazy<String> = lazy { "" }

    /**
     * Sends a card action for status 2 or 6.
     */
    override fun onMessageAction(
        message: String,
        type: Message.Type?,
        value: Any?,
        id: String?
    ) {
        val respondedMessage = if (type != null || value != null || id != null) Message.RespondedMessage(type, value, id) else null
        if (chat != null) {
            chatViewHolder.inputField?.let { LiveChatUtil.hideKeyboard(it) }
            if (chat?.status == 2) {
                sendTextMessage(message, respondedMessage)

            } else if (chat?.status == 6) {
                if (LiveChatUtil.requireChatGDPRConsent()) {
                    var leftAlertMessage: Spannable = SpannableString(getString(ResourceIds.StringIds.consentMessage))
                    val policyLinkText = getString(ResourceIds.StringIds.consentPolicyLink)
                    val chatConsentPolicyUrl: String? = LiveChatUtil.getChatConsentPolicyUrl()
                    if (!TextUtils.isEmpty(chatConsentPolicyUrl)) {
                        val policyLinkStart = leftAlertMessage.length + 1
                        leftAlertMessage = SpannableString("${leftAlertMessage.toString()} $policyLinkText")
                        leftAlertMessage.setSpan(ThemedLinkClickSpan(chatConsentPolicyUrl, this), policyLinkStart, leftAlertMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        leftAlertMessage.setSpan(ForegroundColorSpan(ThemeUtil.getThemeColor(activity)), policyLinkStart, leftAlertMessage.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    MobilistenAlertDialog.showDialog(context, getString(ResourceIds.StringIds.consentTitle), leftAlertMessage, getString(ResourceIds.StringIds.consentAccept), DialogInterface.OnClickListener { di, i -> onRespondConfirmed(this, respondedMessage, message, di, i)}, null, getString(ResourceIds.StringIds.consentDecline), null, ThemeUtil.getColor(context, ResourceIds.ColorIds.dialogNegativeButton), DialogInterface.OnCancelListener { dialogInterface -> onMessageDialogDismissed(this, message, dialogInterface) })

                } else {
                    if (respondedMessage != null) {
                        sendQuestion(message, respondedMessage)
                    } else {
                        showMessageDialogWithDefaults(message)
                    }
                    updateQueueVisibility()
                }

            }
        }
    }

    /**
     * Attaches the layout listener once.
     */
    fun attachGlobalLayoutListener() {
        if (!globalLayoutListenerAttached) {
            chatViewHolder.getMessageList().viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListenerAttached = true
        }
    }

    fun showAlertDialog(alertMessage: String, positiveBtnText: String, positiveBtnListener: DialogInterface.OnClickListener, dimsissListener: DialogInterface.OnDismissListener) {
        MobilistenAlertDialog.showDialog(context, null, alertMessage, positiveBtnText, positiveBtnListener, null, null, null, null, null, dimsissListener)
    }

    /**
     * Sends a department, asking for consent if needed.
     */
    override fun onDepartmentChosen(department: Department) {
        if (LiveChatUtil.requireChatGDPRConsent()) {
            val enteredMessage = "";
            showConfirmationDialog(enteredMessage) { di, i -> onDepartmentSelected(this, department, di, i)}

        } else {
            sendDepartmentMessage(department)
        }
    }

    /**
     * Shows the dialog or requests the camera permission.
     */
    fun requestCameraPermission() {
        if (activity != null) {
            if (PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
                PermissionUtil.createPermissionDialog(activity, 301, activity?.getString(ResourceIds.StringIds.cameraPermissionMessage)).setOnDismissListener { dialog ->
                    onPickerDismissed(this, dialog)
                }
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Shows the advertise badge when allowed.
     */
    fun updateAdvertiseBadge() {
        var isAdvertiseNeedtoShow = false
        if (chat != null && chat?.status != 4 && chat?.status != 3) {
            if (LiveChatUtil.canShowAdvertiseBadge()) {
                isAdvertiseNeedtoShow = true
                chatViewHolder.getLeftLayout().visibility = View.VISIBLE
                chatViewHolder.getRightLayout().setOnClickListener(AdvertiseBadgeClickListener(0))
                if (chatViewHolder.getMessageList() != null) {
                    resetScrollPosition()
                }
            }
        } else if (chat == null && LiveChatUtil.canShowAdvertiseBadge()) {
            isAdvertiseNeedtoShow = true
            chatViewHolder.getLeftLayout().visibility = View.VISIBLE
            chatViewHolder.getRightLayout().setOnClickListener(NoChatAdvertiseBadgeClickListener(0))
            if (chatViewHolder.getMessageList() != null) {
                resetScrollPosition()
            }
        }
        if (!isAdvertiseNeedtoShow) {
            ShapeUtils.hide(chatViewHolder.getLeftLayout())
        }
    }

    // Picks the department for the chat, asking the visitor when several are available.
    fun selectDepartmentAndStartChat(chat: SalesIQChat?, message: String?, respondedMessage: Message.RespondedMessage?) {
        // Falls back to "temp_chid" and then the trigger chat.
        this.chat = chat ?: LiveChatUtil.getChat("temp_chid")
        if (this.chat == null) {
            this.chat = LiveChatUtil.getChat(currentChatId ?: "trigger_temp_chid")
        }
        if (this.chat != null) {
            this.chat?.question = message
            val requireChatGDPRConsent = LiveChatUtil.requireChatGDPRConsent()
            if (!requireChatGDPRConsent) {
                CursorUtility.syncConversation(this.chat)
            }
            val isInactiveChat = this.chat?.status == 6 || this.chat?.status == 5
            val departments = DepartmentUtil.getDepartments(isInactiveChat, null, this.chat?.convID)
            if (this.chat?.deptid != null && this.chat?.deptid?.isNotEmpty() == true) {
                if (this.chat?.status == 6) {
                    this.chat?.status = 5
                    CursorUtility.syncConversation(this.chat)
                }
                val department = DepartmentUtil.getDepartment(this.chat?.deptid)
                handleChatAvailability(this.chat, this.chat?.question, LiveChatUtil.getChatConsentConfig(), department.isAvailable, respondedMessage)
                return
            }
            // One department is used at once; several show a list.
            if (departments.size == 1) {
                this.chat?.deptid = departments.first().id
                this.chat?.departmentName = departments.first().name
                if (!requireChatGDPRConsent || this.chat?.status == 6) {
                    if (this.chat?.status == 6) {
                        this.chat?.status = 5
                    }
                    CursorUtility.syncConversation(this.chat)
                }
                val department = DepartmentUtil.getDepartment(departments.first().id)
                handleChatAvailability(this.chat, this.chat?.question, LiveChatUtil.getChatConsentConfig(), department.isAvailable, respondedMessage)
            } else if (departments.isNotEmpty()) {
                val departmentAdapter = DepartmentListAdapter(activity, departments)
                val dialogBuilder = activity?.let { MobilistenAlertDialog.createBuilder(it) }
                val layout = RelativeLayout(activity)
                layout.setPadding(0, 0, 0, FontManager.dpToPx(10.0f))
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                val deptListView = ListView(activity)
                deptListView.layoutParams = params
                deptListView.adapter = departmentAdapter
                deptListView.divider = null
                layout.addView(deptListView)
                val titleView = TextView(activity)
                titleView.setText(ResourceIds.StringIds.chooseDepartmentTitle)
                titleView.setPadding(FontManager.dpToPx(10.0f), FontManager.dpToPx(20.0f), FontManager.dpToPx(10.0f), 0)
                titleView.gravity = Gravity.CENTER
                titleView.textSize = 20.0f
                dialogBuilder?.setCustomTitle(titleView)
                dialogBuilder?.setView(layout)
                val dialog = dialogBuilder?.create()
                deptListView.setOnItemClickListener { parent, view, position, rowId ->
                    onDepartmentItemClicked(deptListView, this, requireChatGDPRConsent, respondedMessage, dialog, parent, view, position, rowId)
                }
                dialog?.setOnCancelListener { dialogInterface -> onDialogCancelled(this, dialogInterface) }
                dialog?.show()
            } else {
                // No departments clears the question or deletes the chat.
                if (this.chat?.status == 5 || this.chat?.status == 6) {
                    this.chat?.question = ""
                    this.chat?.status = 6
                    CursorUtility.syncConversation(this.chat)
                    this.chat?.chid?.let { chid -> viewModel.deleteMessage(chid, Message.Type.Question) }
                } else {
                    CursorUtility.delete(activity?.contentResolver, ZohoLDContract.Chats.CONTENT_URI, "CHATID=?", arrayOf(this.chat?.chid))
                    this.chat = null
                    LiveChatUtil.removeActiveChatPKID()
                }
                resetChatState()
            }
        }
    }

    /**
     * Opens the file with the matching viewer.
     */
    override fun onFileDownloaded(file: File) {
        val openIntent = Intent(Intent.ACTION_VIEW)
        openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val uri: Uri? = activity?.let { FileProvider.getUriForFile(it, MobilistenUtil.getAppId() + ".siqfileprovider", file) }
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.name))
        if (mimeType == null) {
            mimeType = "*/*"
        } else if (mimeType.startsWith("text/")) {
            mimeType = "text/*"
        }
        openIntent.setDataAndType(uri, mimeType)
        try {
            activity?.startActivity(openIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, ResourceIds.StringIds.noAppToOpenFile, Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Needs a network; sends the department name for the chat.
     */
    override fun onDepartmentChanged(department: Department, chatId: String) {
        if (FontManager.isNetworkAvailable()) {
            chat = LiveChatUtil.getChat(chatId)
            if (chat == null) {
                chat = LiveChatUtil.getChat("temp_chid")
            }
            if (chat == null) {
                chat = LiveChatUtil.getChat(currentChatId ?: "trigger_temp_chid")
            }
            val formMessageSender = FormMessageSender(chat, LiveChatUtil.getAVUID(), department.name, "")
            formMessageSender.listener = this
            formMessageSender.start()
            updateQueueVisibility()
        } else {
            Toast.makeText(context, ResourceIds.StringIds.noInternetConnection, Toast.LENGTH_SHORT).show()
        }
    }

    private var isInitialized = false

    override fun afterTextChanged(editable: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Consent dialog that restores the text on decline.
     */
    private fun showConfirmationDialog(
            enteredMessage: String,
            positiveButtonClickListener: DialogInterface.OnClickListener
    ) {
        val defaultText = SpannableString(getString(R.string.livechat_dialog_msg_1))
        val defaultText2 = getString(R.string.livechat_dialog_msg_2)
        val policyUrl = LiveChatUtil.getChatConsentPolicyUrl()
        val message: SpannableString
        if (TextUtils.isEmpty(policyUrl)) {
            message = defaultText
        } else {
            message = SpannableString("$defaultText $defaultText2")
            message.setSpan(UrlClickableSpan(policyUrl), defaultText.length + 1, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            message.setSpan(ForegroundColorSpan(ThemeUtil.getThemeColor(activity)), defaultText.length + 1, message.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        MobilistenAlertDialog.show(
                context = context,
                title = getString(R.string.livechat_dialog_title),
                message = message,
                positiveButton = getString(R.string.livechat_dialog_positive_button),
                positiveButtonListener = positiveButtonClickListener,
                negativeButton = getString(R.string.livechat_dialog_negative_button),
                negativeButtonListener = { dialog, _ ->
                    restoreMessageText(
                            enteredMessage,
                            dialog
                    )
                },
                positiveButtonTextColor = ThemeUtil.getAttributeColor(context, R.attr.livechat_dialog_button_positive_color),
                dismiss = { restoreMessageText(enteredMessage, it) }
        )
    }

    /**
     * Hides the offline message for some statuses or while queued.
     */
    private fun updateOfflineMessageVisibility() {
        // Chat statuses for which the offline message is never shown
        val isHiddenForStatus = if (!LiveChatUtil.isConversationEnabled()) {
            chat?.status == 2 || chat?.status == 7
        } else {
            chat?.status == 2 || chat?.status == 7 || chat?.status == 4
        }
        if (isHiddenForStatus ||
                LiveChatUtil.getEmbedStatus() ||
                !UploadJobRegistry.isConnected() ||
                chat?.canShowQueueLayout() == true
        ) {
            chatViewHolder.retryText.visibility = View.GONE
        } else {
            chatViewHolder.retryText.visibility = View.VISIBLE
            chatViewHolder.retryText.text = context?.let { LiveChatUtil.getOfflineMessage(it) }
        }
    }

    /**
     * Opens the reply or edit card and animates it open when collapsed.
     */
    private fun showMessageActions(actionData: MessageActionsBottomSheet.MessageOperationData) {
        this.chatViewHolder.let {
            if (this.viewModel.currentEditMessage.value == null) {
                this.viewModel.originalMessageContent.value = it.inputField.text.toString()
            }
            val action = actionData.action
            val message = actionData.message
            if (!this.clickListenerSet) {
                it.menuIcon.setOnClickListener { view -> onCancelEditClick(this.chatViewHolder, this, view) }
                this.clickListenerSet = true
            }
            val view: ConstraintLayout = it.cardLayout
            if (message != null) {
                if (activity != null) {
                    if (action == MessageAction.Edit) {
                        ShapeUtils.hide(it.sideIcon)
                        ShapeUtils.hide(it.arrowIcon)
                        viewModel.replyMessageUId.value = null
                        viewModel.currentEditMessage.value = message
                        it.primaryLabel.text = getString(R.string.livechat_message_edit)
                        it.secondaryLabel.text = MessagePreviewFormatter.getPreviewText(
                                message,
                                it.secondaryLabel.textSize
                        )
                        it.inputField.setText(message.content)
                        it.inputField.setSelection(it.inputField.length())
                    } else if (action == MessageAction.Reply) {
                        viewModel.currentEditMessage.value = null
                        viewModel.replyMessageUId.value = message.uniqueID

                        it.primaryLabel.text = if (LiveChatUtil.showVisitorName()) {
                            MessageRenderer.getInstance().render(
                                    message.getDisplayName(),
                                    it.primaryLabel.textSize - FontManager.dpToPx(4f)
                            )
                        } else {
                            val sender = message.sender
                            if (sender == null || sender.startsWith("$")) {
                                requireActivity().getString(R.string.livechat_message_system_sender)
                            } else {
                                MessageRenderer.getInstance().render(
                                        message.getDisplayName(),
                                        it.primaryLabel.textSize - FontManager.dpToPx(4f)
                                )
                            }
                        }
                        it.secondaryLabel.text = MessagePreviewFormatter.getPreviewText(
                                message,
                                it.secondaryLabel.textSize
                        )
                        val sideIconRes = when (message.getMessageType()) {

                            Message.Type.Image -> R.drawable.livechat_icon_image

                            Message.Type.Video -> R.drawable.livechat_icon_video

                            Message.Type.Article -> R.drawable.livechat_article_link

                            Message.Type.File -> R.drawable.livechat_icon_file

                            Message.Type.Audio -> if (message.attachment?.attachmentType == Message.Attachment.AttachmentType.VoiceNote)
                                R.drawable.livechat_audio_note
                            else
                                R.drawable.livechat_audio_file

                            else -> null
                        }

                        if (sideIconRes != null) {
                            it.sideIcon.setImageDrawable(
                                    context?.let { it1 ->
                                        LiveChatUtil.changeDrawableColor(
                                                it1,
                                                sideIconRes,
                                                ThemeUtil.getAttributeColor(it1, R.attr.livechat_message_action_close_color)

                                        )
                                    }
                            )
                            ShapeUtils.show(it.sideIcon)

                        } else {
                            ShapeUtils.hide(it.sideIcon)
                        }
                    }
                }
            } else {
                it.shadowView.visibility = View.VISIBLE
            }
            val elevation = 1f
            it.cardLayout.elevation = FontManager.dpToPx(elevation).toFloat()
            if (this.layoutBias == 0.0f) {
                ShapeUtils.hide(this.chatViewHolder.leftLayout)
                view.measure(
                        makeMeasureSpec(
                                (view.parent as ViewGroup).width,
                                EXACTLY
                        ),
                        makeMeasureSpec(0, UNSPECIFIED)
                )
                val layoutParams = view.layoutParams
                layoutParams.height = 0
                view.layoutParams = layoutParams
                val parseHeight = view.measuredHeight
                view.measure(
                        makeMeasureSpec(
                                (view.parent as ViewGroup).width,
                                EXACTLY
                        ),
                        makeMeasureSpec(0, EXACTLY)
                )
                val layoutParams2 = view.layoutParams
                layoutParams2.height = 0
                view.layoutParams = layoutParams2
                if (actionData.action == MessageAction.Reply || actionData.action == MessageAction.Edit) {
                    val inputField = it.inputField
                    inputField.requestFocus()
                    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.showSoftInput(inputField, 0)
                }
                val visibleItemPosition = this.getFirstVisibleIndex()
                refreshChatIfEmpty()
                val  itemAnimator= ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofInt("height", FontManager.dpToPx(elevation), parseHeight)
                )
                itemAnimator.duration = 120
                itemAnimator.addUpdateListener { animator ->
                    onKeyboardHeightAnimation(view,visibleItemPosition,this,parseHeight,it,animator)
                }
                itemAnimator.addListener(HeightResetAnimatorListener(view,visibleItemPosition,this,message,it))
                itemAnimator.start()
            } else {
                loadMessageImage(message, it)
            }
        }
    }

    /**
     * Keeps up to three offsets; the oldest is removed first.
     */
    internal class MessageScrollDataHelper {
        private val lastScrolledReplyMessages =
            lazy { mutableListOf<MessageOffset>() }

        private val scrolledMessages: MutableList<MessageOffset>
            get() {
                return lastScrolledReplyMessages.value
            }

        private val maxSize: Int
            get() = 3

        fun add(messageScrollData: MessageOffset) {
            if (scrolledMessages.size >= maxSize) {
                scrolledMessages.removeAt(0)
            }
            scrolledMessages.add(messageScrollData)
        }

        fun clear() {
            scrolledMessages.clear()
        }

        fun removeLast(): MessageOffset? {
            return if (scrolledMessages.isEmpty()) null else scrolledMessages.removeAt(scrolledMessages.size - 1)
        }
    }

    /**
     * Tracks scrolling to clear reply history and load older messages.
     */
    private inner class MessagesScrollListener : RecyclerView.OnScrollListener() {
        var lastVisibleItem = 0
        var itemCount = 0
        var childCount = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val firstVisibleItem = getFirstVisibleIndex()
            if (firstVisibleItem == 0) {
                scrollDataHelper.clear()
                if (isBotActive) {
                    scrollToBottom(recyclerView)
                    isBotActive = false
                }
            }

            fun removeListener() {
                if (chatClosed && globalLayoutListenerAttached) {
                    chatViewHolder.inputField.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    globalLayoutListenerAttached = false
                    chatClosed = false
                }
            }

            removeListener()

            scrollPosition?.let { scrollPosition ->
                val lastVisibleItemPosition = (layoutManager?.findLastCompletelyVisibleItemPosition())?.run {
                     if(this == -1){
                         null
                     } else {
                         this
                     }
                } ?: run {
                    (layoutManager?.findLastVisibleItemPosition())?.run {
                        if(this == -1){
                            null
                        } else {
                            this
                        }
                    }
                } ?: 0
                LiveChatUtil.log("$scrollPosition ${layoutManager?.findLastCompletelyVisibleItemPosition()} ${layoutManager?.findFirstCompletelyVisibleItemPosition()} ${layoutManager?.findLastVisibleItemPosition()} ${layoutManager?.findFirstVisibleItemPosition()} final: $lastVisibleItemPosition $firstVisibleItem")

                fun removeMessageIndicator() {
                    ShapeUtils.hide(newMessageLayout)
                    this@ChatFragment.scrollPosition = null
                }
                val visibleRange = IntRange(
                    layoutManager?.findFirstVisibleItemPosition().orZero(),
                    layoutManager?.findLastVisibleItemPosition().orZero()
                )
                visibleRange.run {
                    if (scrollPosition in visibleRange) {
                        removeMessageIndicator()
                    } else if (scrollPosition == lastVisibleItemPosition) {
                        removeMessageIndicator()
                    }
                }
            }
            if(messagesAdapter?.messages?.size.isEqualTo(0) && firstVisibleItem > 0){
                if(isFileUploading){
                    isFileUploading = false
                    chatViewHolder.fab.show()
                }
            } else {
                isFileUploading = true
                chatViewHolder.fab.hide()
            }


            // load more data when reached top
            if (viewModel.isMessagesReceivedAfterFirstApi) {
                // Older messages load when the top item (index itemCount−1 or itemCount−10) is
                // visible.
                itemCount = layoutManager?.itemCount.orZero()
                childCount = layoutManager?.childCount.orZero()
                lastVisibleItem = layoutManager?.findLastVisibleItemPosition().orZero()
                val oldestMessage = (viewModel.messagesStateFlow.value as List<Message>?)?.sortedBy { it.serverTime }?.firstOrNull()
                val messageSyncData = viewModel.messagesSyncDataStateFlow.value as MessageSyncData
                val state = run {
                    if (messageSyncData.isAllMessagesReceivedFromTop) {
                        null
                    } else if ((chat?.visitorid == null && chat?.status != 7)) {
                        null
                    } else if (lastVisibleItem != itemCount - 1 && lastVisibleItem != itemCount - 10) {
                        null
                    } else if (oldestMessage != null &&
                        ((oldestMessage.sequenceId ?: -1L) == -1L ||
                        (oldestMessage.sequenceId ?: -1L) > 1)
                    ) {
                        this
                    } else if (isDraftSaved) {
                        null
                    } else {
                        this
                    }
                }
                state?.let{
                    viewModel.syncMessagesTranscript(
                        chat?.convID,
                        chat?.visitorid,
                        chat!!.chid!!,
                        chat?.rchatid,
                        chatStatus = oldestMessage?.serverTime,
                        isAssignedChat = chat?.status == 7,
                        isNewReq = !isDraftSaved,
                        fetchType = SyncMessagesTranscriptUseCase.MessageSyncType.Top
                    )
                    isDraftSaved = true
                }
            }
        }
    }

    // Every 3 seconds, sends the typed text as draft when it has changed
    private inner class DraftSyncHandler : Handler(Looper.getMainLooper()) {
        /**
         * Polls every 3 seconds until a chat exists.
         */
        override fun handleMessage(msg: android.os.Message) {
            if (getChat(this@ChatFragment) == null) {
                sendEmptyMessageDelayed(0, 3000)
                return
            }
            val currentText = chatViewHolder.inputField.text.toString().trim()
            if (!draftText.equals(currentText, true) && viewModel.currentEditMessage.value == null) {
                if(currentText != chat?.draft?.trim()){
                    MapFromEntries(
                        chat?.visitorid,
                        currentText,
                        LiveChatUtil.getSID(),
                        chat?.chid
                    ).start()
                    draftText = currentText
                }
            }
            sendEmptyMessageDelayed(0, 3000)
        }
    }

    // Updates the recording time and releases the record button once the limit is reached
    private inner class RecordingTimerHandler: Handler(Looper.getMainLooper()) {
        /**
         * Ticks every 100 ms; 3600 ticks release the recording.
         */
        override fun handleMessage(msg: android.os.Message) {
            val seconds = getRecordingSeconds(this@ChatFragment)
            if (seconds <= requestCode && isTimerRunning) {
                val df = SimpleDateFormat("m:ss.SS", Locale.getDefault())
                df.timeZone = TimeZone.getTimeZone("UTC")
                val time = df.format(Date(System.currentTimeMillis() - lastTypingTime))
                chatViewHolder.timeText.text = time
                retryCount++
                timerHandler?.sendEmptyMessageDelayed(0, 100)
            }

            if (retryCount >= requestCode) {
                try {
                    val upEvent = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() + 100,
                        MotionEvent.ACTION_UP, 0f, 0f, 0
                    )
                    chatViewHolder.bannerLayout.dispatchTouchEvent(upEvent)
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
            }
        }
    }
}
