/*
 * Invokes the given completion callback once, directly on the calling thread.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal fun addMessageAsyncComplete(onComplete: () -> Unit) {
    onComplete.invoke()
}
