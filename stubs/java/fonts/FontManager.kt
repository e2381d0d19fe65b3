// Stand-in for the live-chat SDK's font manager (vendor SDK core, not served): the chat waits for the host's custom
// fonts; this app gives none, so the fonts are ready at once.
package fonts

object FontManager {
    @JvmStatic
    fun isReady(): Boolean = true
}
