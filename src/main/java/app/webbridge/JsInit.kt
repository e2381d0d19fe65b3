/*
 * A single compile-time constant holding the JS_INIT name string.
 */
package app.webbridge

object JsInit {
    const val INIT_NAME = "JS_INIT"
}
