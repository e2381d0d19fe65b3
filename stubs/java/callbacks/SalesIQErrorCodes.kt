// Stand-in for the live-chat SDK's error codes of its callbacks (vendor SDK core, not served).
package callbacks

enum class SalesIQErrorCodes(val code: Int) {
    MESSAGE_EMPTY(610), CHAT_NOT_FOUND(611)
}
