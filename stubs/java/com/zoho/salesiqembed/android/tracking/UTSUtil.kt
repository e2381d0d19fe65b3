// Stand-in for the live-chat SDK's visitor-tracking helper (vendor SDK core, not served): the bots the tracking
// server sets for a trigger; the local chat service sets none.
package com.zoho.salesiqembed.android.tracking

object UTSUtil {

    class Bot(val id: String?)

    @JvmStatic
    fun getBot(triggerType: String, customActionName: String?): Bot? = null
}
