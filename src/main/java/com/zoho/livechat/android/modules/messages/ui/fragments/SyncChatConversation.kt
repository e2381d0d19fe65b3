/*
 * Syncs the fragment's current chat through CursorUtility.syncConversation.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.provider.CursorUtility

internal suspend fun ChatFragment.syncChatConversation() {
    CursorUtility.syncConversation(chat)
}
