package com.talmevia.analytics

import org.json.JSONObject

/**
 * Core-side hook for optional event debugging modules.
 *
 * `DataTrackManager` only notifies this hook after an event has passed the
 * existing interceptors and is about to enter SensorsData's default storage
 * flow.
 */
internal object EventDebugHook {

    /**
     * Volatile so a listener set on one thread is seen by the SDK callback thread. Passing null
     * unregisters it.
     */
    @Volatile
    private var listener: ((String, JSONObject) -> Unit)? = null

    @JvmStatic
    fun register(listener: ((String, JSONObject) -> Unit)?) {
        this.listener = listener
    }

    @JvmStatic
    fun onEventStored(eventName: String, properties: JSONObject) {
        listener?.invoke(eventName, properties)
    }
}
