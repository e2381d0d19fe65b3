// Stand-in for the live-chat SDK's use case of a chat's flow messages (vendor SDK core, not served): the texts its
// portal sets for a chat's stages; the local chat service sets none, so there is no text.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository
import result.SalesIQResult

class GetFlowMessageUseCase(private val conversationsRepository: ConversationsRepository) {

    enum class Type { Waiting, Missed, Offline, BusinessHours }

    fun getFlowMessage(chatId: String, type: Type): SalesIQResult<String?> = SalesIQResult(null)
}
