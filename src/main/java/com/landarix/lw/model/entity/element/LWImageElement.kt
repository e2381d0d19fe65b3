/*
 * Image element that adds a file path, flip flags, a filter id, brightness, contrast, a material
 * flag and a resource id to the base fields, writing and reading them after the base block in the
 * same order. The cutout item, GPU filter and original bitmap are never written to the parcel, so
 * an element rebuilt from a parcel has all three null and keeps only filterId.
 */
package com.landarix.lw.model.entity.element

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.landarix.imgpanel.model.entity.AiCutoutItem
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class LWImageElement() : LWElement(), Parcelable {

    var path: String? = null

    @Transient
    var aiCutoutItem: AiCutoutItem? = null
    var isFlipX: Boolean = false
    var isFlipY: Boolean = false
    var gpuFilter: GPUImageFilter? = null
    var filterId: Int = 0

    var brightness: Int = 0
    var contrast: Int = 0

    var oriBitmap: Bitmap? = null
    var isMaterial = 0

    var resourceId: String? = null

    override fun readFromParcel(source: Parcel) {
        super.readFromParcel(source)
        this.path = source.readString()
        this.isFlipX = source.readByte() != 0.toByte()
        this.isFlipY = source.readByte() != 0.toByte()
        this.filterId = source.readInt()
        this.brightness = source.readInt()
        this.contrast = source.readInt()
        this.isMaterial = source.readInt()
        this.resourceId = source.readString()
    }

    /**
     * Clears only the adjustment values and the filter id; path, flips, the filter object and the
     * bitmap stay as they are.
     */
    fun reset() {
        brightness = 0
        contrast = 0
        filterId = 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.apply {
            writeString(path)
            writeByte((if (isFlipX) 1 else 0).toByte())
            writeByte((if (isFlipY) 1 else 0).toByte())
            writeInt(filterId)
            writeInt(brightness)
            writeInt(contrast)
            writeInt(isMaterial)
            writeString(resourceId)
        }
    }

    /**
     * this() runs the base initializers first, so the generated id and timestamp are then
     * overwritten by readFromParcel.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LWImageElement> {
        override fun createFromParcel(source: Parcel): LWImageElement = LWImageElement(source)
        override fun newArray(size: Int): Array<LWImageElement?> = arrayOfNulls(size)
    }
}
