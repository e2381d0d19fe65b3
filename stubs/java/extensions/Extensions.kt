// Stand-ins for the live-chat SDK's null helpers (vendor SDK core, not served).
package extensions

fun <T> T?.orDefault(default: T): T = this ?: default

fun Boolean?.orFalse(): Boolean = this ?: false
