/*
 * Holds a template's id, name, bitmap file path and selection and text flags, and writes them to a
 * Parcel so instances can pass between Android components. docBitmap is declared in the class
 * body, so it is never parceled and is null after unparceling.
 */
package com.landarix.screenprinter.model.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class PrintTemplate(
    val id: String,
    val name: String,
    var docBitmapPath: String = "",
    var isSelected: Boolean = false,
    val isTxt: Boolean = false
) : Parcelable {
    var docBitmap: Bitmap? = null

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(docBitmapPath)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isTxt) 1 else 0)
    }

    class Creator : Parcelable.Creator<PrintTemplate> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, and any non-zero int becomes
         * true; a null string makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): PrintTemplate = PrintTemplate(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PrintTemplate?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintTemplate> = Creator()
    }
}
