/*
 * Runs the start-chat permission check by forwarding all three flags and the callback, in order,
 * to validateAndSendAllowedToStartChat; nothing is returned here.
 */
package com.zoho.livechat.android.modules.conversations.ui

import callbacks.ResultCallback

internal suspend fun runCanStartChatValidation(
    isWidgetInteraction: Boolean,
    isParallelConversationsDisabled: Boolean,
    includeTriggerValidation: Boolean,
    callback: ResultCallback<Boolean>,
) {
    validateAndSendAllowedToStartChat(
        isWidgetInteraction,
        isParallelConversationsDisabled,
        includeTriggerValidation,
        callback,
    )
}
