/*
 * QR code element that carries one nullable content string, parceled right after the base fields.
 */
package com.landarix.lw.model.entity.element

import android.os.Parcel
import android.os.Parcelable

class LWQRCodeElement() : LWElement(), Parcelable {

    var content: String? = null

    override fun readFromParcel(source: Parcel) {
        super.readFromParcel(source)
        content = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(content)
    }

    /**
     * Sets only the content, so the element still gets a fresh id and timestamp from the base
     * defaults.
     */
    constructor(content: String) : this() {
        this.content = content
    }

    /**
     * Rebuilds through readFromParcel, which has to consume every base field before content to
     * stay aligned with writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents() = 0

    companion object {
        const val MAX_CONTENT_LENGTH = 200

        @JvmField
        val CREATOR: Parcelable.Creator<LWQRCodeElement> = object : Parcelable.Creator<LWQRCodeElement> {
            override fun createFromParcel(source: Parcel): LWQRCodeElement = LWQRCodeElement(source)
            override fun newArray(size: Int): Array<LWQRCodeElement?> = arrayOfNulls(size)
        }
    }
}
