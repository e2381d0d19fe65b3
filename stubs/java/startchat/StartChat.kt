// Stand-in for the live-chat SDK's start-chat result and error (vendor SDK core, not served): the chat that was
// started, or why not.
package startchat

import com.zoho.livechat.android.models.SalesIQChat

class StartChatResult(val chat: SalesIQChat?, val error: StartChatError? = null) {
    companion object {
        @JvmStatic
        fun failure(error: StartChatError) = StartChatResult(null, error)
    }
}

sealed class StartChatError {
    object ChatNotFound : StartChatError()
    class Api(val code: Int, val message: String?) : StartChatError()
}
