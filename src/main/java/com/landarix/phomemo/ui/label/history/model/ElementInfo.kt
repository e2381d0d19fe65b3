/*
 * Holds one placed element of a label: a nullable location, a type string, and nullable image,
 * sticker and text entities.
 */
package com.landarix.phomemo.ui.label.history.model

import com.google.gson.annotations.SerializedName
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelImageEntity
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelStickerEntity
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity
import java.io.Serializable

data class ElementInfo(var location: Location?, var type: String) : Serializable {
    @SerializedName("imageEntity")
    var imageEntity: LabelImageEntity? = null

    /**
     * Gson reads this from either key but writes only stickerEntity.
     */
    @SerializedName(value = "stickerEntity", alternate = ["imageInfo"])
    var stickerEntity: LabelStickerEntity? = null

    /**
     * Likewise, textLabelInfo is accepted on read only.
     */
    @SerializedName(value = "textEntity", alternate = ["textLabelInfo"])
    var textEntity: LabelTextEntity? = null
}
