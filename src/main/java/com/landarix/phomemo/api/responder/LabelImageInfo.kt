/*
 * Serializable data for one label sticker image and whether it is selected.
 */
package com.landarix.phomemo.api.responder

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The drawable is transient, so serialization and Gson skip it; imageUrl is read from the JSON key
 * labelStickerUrl.
 */
data class LabelImageInfo(var labelStickerId: String?,     //图片的id
                          @Transient var drawable: Drawable?,
                          @SerializedName("labelStickerUrl") var imageUrl: String?,//标签图片 url
                          var scale: Float = 1.0f, //缩小倍数
                          var isSelected: Boolean = false//是否选中
) : Serializable
