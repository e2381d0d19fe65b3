/*
 * Sticker record that Gson fills from the labelStickerId and labelStickerUrl keys, and that can
 * also travel through an Android Parcel.
 */
package com.landarix.phomemo.api.responder

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LabelSticker(
    @SerializedName("labelStickerId")
    var id: String?,

    @SerializedName("labelStickerUrl")
    var stickerUrl: String?,

    var scale: Float = 1f
) : Serializable, Parcelable {
    /**
     * Reads in the order writeToParcel writes: id, stickerUrl, then scale; the two must change
     * together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(stickerUrl)
        parcel.writeFloat(scale)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * LabelStickerGroup also calls this directly for each sticker in its list.
     */
    companion object CREATOR : Parcelable.Creator<LabelSticker> {
        override fun createFromParcel(parcel: Parcel): LabelSticker {
            return LabelSticker(parcel)
        }

        override fun newArray(size: Int): Array<LabelSticker?> {
            return arrayOfNulls(size)
        }
    }
}
