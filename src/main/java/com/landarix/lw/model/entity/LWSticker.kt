/*
 * Gson-mapped sticker entry, plus a local download state that starts at NORMAL.
 */
package com.landarix.lw.model.entity

import com.google.gson.annotations.SerializedName

class LWSticker {
    @SerializedName("iconImage")
    var iconImage: String? = null
    @SerializedName("id")
    var id: String? = null
    @SerializedName("seriesId") // 系列id
    var seriesId: String? = null
    @SerializedName("shelfStatus")
    val shelfStatus = true

    var state: STATE = STATE.NORMAL

    enum class STATE {
        NORMAL, DOWNLOADING, DOWNLOADED
    }
}
