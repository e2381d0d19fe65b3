/*
 * Sticker element that adds a URL, a flip flag, an icon-update flag and a resource id. The
 * icon-update flag is not parceled, so it is false after unparceling.
 */
package com.landarix.lw.model.entity.element

import android.os.Parcel
import android.os.Parcelable

class LWStickerElement() : LWElement(), Parcelable {

    var stickerUrl: String? = null
    var isFlip: Boolean = false
    var isNeedUpdateStickerIcon: Boolean = false
    var resourceId: String? = null

    override fun readFromParcel(source: Parcel) {
        super.readFromParcel(source)
        stickerUrl = source.readString()
        isFlip = source.readByte() != 0.toByte()
        // The base already read isVip; this second byte matches the second write in writeToParcel
        // and must stay so that resourceId is read from the right place.
        isVip = source.readByte() != 0.toByte()
        resourceId = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.apply {
            writeString(stickerUrl)
            writeByte((if (isFlip) 1 else 0).toByte())
            writeByte((if (isVip) 1 else 0).toByte())
            writeString(resourceId)
        }
    }

    /**
     * Sets only the URL; both flags keep their false defaults.
     */
    constructor(stickerUrl: String) : this() {
        this.stickerUrl = stickerUrl
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LWStickerElement> = object : Parcelable.Creator<LWStickerElement> {
            override fun createFromParcel(source: Parcel): LWStickerElement = LWStickerElement(source)
            override fun newArray(size: Int): Array<LWStickerElement?> = arrayOfNulls(size)
        }
    }
}
