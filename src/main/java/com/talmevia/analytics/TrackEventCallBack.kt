package com.talmevia.analytics

import org.json.JSONObject

/**
 * Called before an event is stored in the SDK database.
 *
 * Returning `false` means this callback has consumed the event and the SDK
 * should not continue its normal storage flow. Returning `true` keeps the
 * default tracking behavior.
 */
interface TrackEventCallBack {
    /**
     * Returning false also skips the debug hook. The properties already include intercepted page
     * values.
     */
    fun onTrackEvent(eventName: String, eventProperties: JSONObject): Boolean
}
