/*
 * Constants for building JavaScript snippets; each of the two formats takes one %s argument.
 */
package app.webbridge

object JsTemplates {
    const val DISPATCH_EVENT = "dispatchEvent"
    const val CALL_JS_FORMAT = "QYBridge.callJs(%s)"
    const val RESPOND_FROM_NATIVE_FORMAT = "QYBridge.respondFromNative(%s)"
}
