package app.bridge.callback

/**
 * How an asynchronous bridge method answers the page: onSuccess ends the call, onProgress sends an update and keeps
 * the call open.
 */
interface BridgeCallback<T> {
    fun onSuccess(retObject: T?)

    fun onProgress(progress: T)
}
