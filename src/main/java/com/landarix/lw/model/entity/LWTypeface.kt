package com.landarix.lw.model.entity

import androidx.annotation.FloatRange
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped font entry with catalog fields, plus local-only fields for default status, download
 * state and download progress.
 */
class LWTypeface {
    @SerializedName("id") // 字体id
    var id: String? = null

    @SerializedName("typefacePhotoUrl") // 字体图片地址
    var typefacePhotoUrl: String? = null

    @SerializedName("typefaceUrl") // 字体下载地址
    var typefaceUrl: String? = null

    @SerializedName("typefaceName") // 字体名
    var typefaceName: String? = null

    @SerializedName("isVip")
    var isVip = false

    @SerializedName("isCollect") // 用户是否收藏了此字体
    var isCollect = false

    @SerializedName("putaway") // 是否上下架 true:上架  false:下架
    var putaway = false

    @SerializedName("categoryNames") // 字体分类
    var categoryNames: List<String>? = null

    @SerializedName("langIds") // 语言id list
    var langIds: List<String>? = null

    var isDefaultTypeface = false
    var state: STATE = STATE.NORMAL

    /**
     * FloatRange is only a lint check on 0 to 1; nothing here clamps the value.
     */
    @FloatRange(from = 0.0, to = 1.0)
    var progress = 0f

    /**
     * This overloads equals rather than overriding Any.equals, so it applies only when the
     * argument's static type is LWTypeface; hash-based collections still use identity. Two
     * typefaces whose ids are both null count as equal.
     */
    fun equals(typeface: LWTypeface?): Boolean {
        return typeface != null && this.id == typeface.id
    }

    /**
     * isDefaultTypeface and progress are left out of the text.
     */
    override fun toString(): String {
        return "Typeface{" +
                "id='" + id + '\'' +
                ", typefacePhotoUrl='" + typefacePhotoUrl + '\'' +
                ", typefaceUrl='" + typefaceUrl + '\'' +
                ", typefaceName='" + typefaceName + '\'' +
                ", isVip=" + isVip +
                ", isCollect=" + isCollect +
                ", putaway=" + putaway +
                ", categoryNames=" + categoryNames +
                ", langIds=" + langIds +
                ", state=" + state +
                '}'
    }

    enum class STATE {
        NORMAL, DOWNLOADING, DOWNLOADED
    }

}
