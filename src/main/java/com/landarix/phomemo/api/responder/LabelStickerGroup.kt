/*
 * Sticker group that Gson fills from renamed keys and that can be sent through an Android Parcel.
 * writeToParcel and the Parcel constructor share one layout: id, name, a presence flag, then a
 * count followed by each sticker in LabelSticker's own layout.
 */
package com.landarix.phomemo.api.responder

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LabelStickerGroup(

    @SerializedName("labelStickerGroupId")
    val id: String? = "",

    @SerializedName("labelStickerGroupName")
    val name: String? = "",

    var stickerList: ArrayList<LabelSticker>?

) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) ArrayList<LabelSticker>().apply {
            repeat(parcel.readInt()) {
                add(LabelSticker.createFromParcel(parcel))
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Writing flag 1 before the size lets the reader tell a null list from an empty one; an
        // empty list writes 1 and then 0.
        if (stickerList != null) {
            parcel.writeInt(1)
            parcel.writeInt(stickerList!!.size)
            stickerList!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelStickerGroup> {
        override fun createFromParcel(parcel: Parcel): LabelStickerGroup {
            return LabelStickerGroup(parcel)
        }

        override fun newArray(size: Int): Array<LabelStickerGroup?> {
            return arrayOfNulls(size)
        }
    }
}
