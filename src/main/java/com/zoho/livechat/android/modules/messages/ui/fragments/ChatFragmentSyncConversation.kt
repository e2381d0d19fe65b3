/*
 * Passes whatever getSalesIQChat returns to CursorUtility.syncConversation; it does not check for
 * null first.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.provider.CursorUtility

internal fun ChatFragment.syncValidatedConversation() {
    CursorUtility.syncConversation(getSalesIQChat())
}
