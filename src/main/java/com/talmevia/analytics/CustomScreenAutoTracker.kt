/*
 * Gives both ScreenAutoTracker methods null defaults, so implementers override only those they
 * need.
 */
package com.talmevia.analytics

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

interface CustomScreenAutoTracker : ScreenAutoTracker {
    override fun getScreenUrl(): String? = null
    override fun getTrackProperties(): JSONObject? = null
}
