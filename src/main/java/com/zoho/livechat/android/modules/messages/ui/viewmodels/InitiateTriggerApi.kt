/*
 * Picks a bot for a custom action or widget interaction, initiates its trigger through the
 * repository, and reports the outcome to start chat callbacks keyed by the acknowledgement key,
 * which is removed on both return paths.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import callbacks.SalesIQErrorCodes

import result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.salesiqembed.android.tracking.UTSUtil

/**
 * Calls the initiate trigger API for the matching bot and reports the outcome to the start chat callbacks.
 */
internal suspend fun ChatViewModel.initiateTriggerApi(
    customActionName: String?,
    acknowledgementKey: String?,
    ignoreDepartmentValidation: Boolean,
): SalesIQResult<String> {
    val bot =
        if (customActionName != null) {
            UTSUtil.getBot("custom_actions", customActionName)
        } else {
            UTSUtil.getBot("widget_interaction", null)
        }
    val botId = bot?.id

    // With no matching bot, fail with the message-empty code without calling the API or any
    // callback.
    if (botId == null) {
        val failure = SalesIQResult.failure<String>(SalesIQResult.Error(SalesIQErrorCodes.MESSAGE_EMPTY.code))
        ConversationsHelper.removeAcknowledgement(acknowledgementKey)
        return failure
    }

    // Department validation is requested only when ignoreDepartmentValidation is false.
    val apiAction =
        initiateTrigger.repository.initiateTrigger(
            botId,
            acknowledgementKey,
            !ignoreDepartmentValidation,
        )
    if (apiAction.isSuccess) {
        invokeStartChatCallback(acknowledgementKey)
    } else {
        invokeStartChatCallbackFailure(acknowledgementKey, apiAction.error as SalesIQResult.Error)
        // On failure, the view model's stored key is cleared as well.
        this.acknowledgementKey = null
    }

    ConversationsHelper.removeAcknowledgement(acknowledgementKey)
    return apiAction
}
