/*
 * Dispatches an action chosen for a message to its handler. Copy puts the content, or failing that
 * the comment, on the clipboard; edit and reply go to the fragment; retry resends the message.
 * Delete asks for confirmation first, and its dialog text depends on whether the message has a
 * valid unique ID. The dialog's positive button then picks a local or a remote delete, and any
 * other action is only logged.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.ResourceIds
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet.MessageOperationData
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ThemeUtil
import extensions.isValidId

internal class ChatFragmentMessageActionsLambda(private val fragment: ChatFragment) :
    (MessageOperationData) -> Unit {
    override fun invoke(messageOperationData: MessageOperationData) {
        when (messageOperationData.action) {
            MessageAction.Copy -> {
                val contentToCopy =
                    messageOperationData.message?.content ?: messageOperationData.message?.comment
                // Nothing is copied when the message is null or has neither content nor comment.
                if (contentToCopy != null) {
                    LiveChatUtil.copyText(contentToCopy)
                }
            }

            MessageAction.Edit, MessageAction.Reply -> {
                fragment.handleEditOrReply(messageOperationData)
            }

            MessageAction.Delete -> {
                // The dialog needs an attached activity; when there is none, the delete request is
                // dropped without a prompt.
                if (fragment.activity != null) {
                    val title = fragment.getString(ResourceIds.StringIds.deleteMessageTitle)
                    MobilistenAlertDialog.show(
                        requireActivity = fragment.requireActivity(),
                        title = title,
                        message = if (messageOperationData.message?.uniqueID.isValidId()) {
                            // Messages with a valid unique ID get the standard description, and
                            // all others get the variant without an ID.
                            fragment.getString(ResourceIds.StringIds.deleteMessageDescription)
                        } else {
                            fragment.getString(ResourceIds.StringIds.deleteMessageDescriptionWithoutId)
                        },
                        positiveButtonText = fragment.getString(ResourceIds.StringIds.deleteMessagePositiveButton),
                        positiveClickListener = { dialog, _ ->
                            dialog.dismiss()
                            if (messageOperationData.message?.conversationId != null) {
                                // A message with a conversation id is deleted locally with the
                                // extra true flag when its send failed. Otherwise it is deleted
                                // through the server by conversation id and unique ID.
                                if (messageOperationData.message?.status == Message.Status.Failure) {
                                    fragment.viewModel.deleteMessage(messageOperationData.message?.chatId, messageOperationData.message?.id, true)
                                } else {
                                    fragment.viewModel.deleteMessageFromRemote(messageOperationData.message?.conversationId, messageOperationData.message?.uniqueID)
                                }
                            } else if (messageOperationData.message != null) {
                                // A non-null message without a conversation id is deleted only
                                // locally, by chat id and message id.
                                fragment.viewModel.deleteMessage(messageOperationData.message?.chatId, messageOperationData.message?.id)
                            }
                        },
                        positiveButtonTextColor = ThemeUtil.getThemeColorById(fragment.activity,ResourceIds.ColorIds.deleteMessagePositiveButtonColor),
                        negativeButtonText = fragment.getString(ResourceIds.StringIds.deleteMessageNegativeButton),
                        negativeClickListener = { dialog: DialogInterface, i: Int ->
                            dialog.dismiss()
                        },
                        isCancelable = true,
                    )
                }
            }

            MessageAction.Retry -> {
                // Retry is skipped when the message is null.
                messageOperationData.message?.let { fragment.retryMessage(it) }
            }

            else -> {
                LiveChatUtil.log("Unhandled message action: ${messageOperationData.action}")
            }
        }
    }
}
