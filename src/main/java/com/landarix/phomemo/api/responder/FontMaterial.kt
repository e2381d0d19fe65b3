/*
 * Holds one font entry, mapping the server's typeface JSON keys onto material-named properties,
 * plus materialPath and isSelected, which carry @Expose.
 */
package com.landarix.phomemo.api.responder

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FontMaterial(
    var id: Int = 0,
    @SerializedName(value = "typefaceId")
    var materialId: String? = null,
    @SerializedName(value = "typefaceName")
    var materialName: String? = null,
    @SerializedName(value = "typefaceUrl")
    var materialUrl: String? = null,
    @SerializedName(value = "typefaceThumbUrl")
    var typefaceThumbUrl: String? = null,
    @Expose
    var materialPath: String = "",
    @Expose
    var isSelected: Boolean = false
)
