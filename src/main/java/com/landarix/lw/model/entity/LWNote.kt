/*
 * Carries a note's canvas elements as one mixed list and passes it through a Parcel. writeToParcel
 * groups the elements by concrete type into five typed lists in a fixed order, and the Parcel
 * constructor reads them back in that same order, merges them and sorts by updateTime.
 */
package com.landarix.lw.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.landarix.lw.model.entity.element.LWElement
import com.landarix.lw.model.entity.element.LWImageElement
import com.landarix.lw.model.entity.element.LWQRCodeElement
import com.landarix.lw.model.entity.element.LWStickerElement
import com.landarix.lw.model.entity.element.LWTableElement
import com.landarix.lw.model.entity.element.LWTextElement

class LWNote() : Parcelable {

    var elementList: MutableList<LWElement> = ArrayList()

    constructor(`in`: Parcel) : this() {
        // Read order must match the write order in writeToParcel. Only the text list drops null
        // entries.
        `in`.createTypedArrayList(LWTextElement.CREATOR)?.let { elementList.addAll(it.filterNotNull()) }
        `in`.createTypedArrayList(LWImageElement.CREATOR)?.let { elementList.addAll(it) }
        `in`.createTypedArrayList(LWStickerElement.CREATOR)?.let { elementList.addAll(it) }
        `in`.createTypedArrayList(LWTableElement.CREATOR)?.let { elementList.addAll(it) }
        `in`.createTypedArrayList(LWQRCodeElement.CREATOR)?.let { elementList.addAll(it) }
        // Sorting rebuilds one mixed sequence, because grouping by type loses the original
        // interleaving.
        elementList.sortBy { it.updateTime }
    }

    /**
     * Only the five element types shown are written, so any other LWElement subclass is left out
     * of the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val textList = elementList.filterIsInstance<LWTextElement>()
        val imageList = elementList.filterIsInstance<LWImageElement>()
        val stickerList = elementList.filterIsInstance<LWStickerElement>()
        val tableList = elementList.filterIsInstance<LWTableElement>()
        val qrCodeList = elementList.filterIsInstance<LWQRCodeElement>()
        dest.writeTypedList(textList)
        dest.writeTypedList(imageList)
        dest.writeTypedList(stickerList)
        dest.writeTypedList(tableList)
        dest.writeTypedList(qrCodeList)
        // This reorders the note's own list in place as a side effect of writing.
        elementList.sortBy { it.updateTime }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LWNote> {
        override fun createFromParcel(parcel: Parcel): LWNote {
            return LWNote(parcel)
        }

        override fun newArray(size: Int): Array<LWNote?> {
            return arrayOfNulls(size)
        }
    }
}
