// Stand-in for the live-chat SDK's answer to a message left in a missed chat (vendor SDK core, not served).
package com.zoho.livechat.android.modules.conversations.domain.entities

class LeaveMessageResponse(val chatId: String?, private val conversationStarted: Boolean) {
    fun isConversationStarted(): Boolean = conversationStarted
}
