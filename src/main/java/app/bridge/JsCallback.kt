package app.bridge

/** Receives what the page returns for a call that the app made into it. */
fun interface JsCallback {
    fun onCallback(data: Any?)
}
