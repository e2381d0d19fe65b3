/*
 * Compile-time string constants for bridge method names, so dispatch code and callers compare
 * against one shared spelling.
 */
package app.webbridge

object BridgeMethodNames {
    const val OPEN_PAGE = "openPage"
    const val CLOSE_PAGE = "closePage"
    const val GET_USER_INFO = "getUserInfo"
    const val GET_TOKEN = "getToken"
    const val GET_DEVICE_INFO = "getDeviceInfo"
    const val GET_HEADERS = "getHeaders"
    const val TRACK_EVENT = "trackEvent"
    const val TOGGLE_HEADER = "toggleHeader"
    const val ON_SCROLL_CHANGE = "onScrollChange"
}
