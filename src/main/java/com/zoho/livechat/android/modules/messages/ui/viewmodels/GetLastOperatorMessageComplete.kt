/*
 * Hands the given message to the completion callback, invoking it exactly once.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal fun getLastOperatorMessageComplete(
    onComplete: (Message) -> Unit,
    message: Message,
) {
    onComplete.invoke(message)
}
