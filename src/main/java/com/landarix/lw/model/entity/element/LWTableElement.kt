/*
 * Table element with row and column counts meant to stay between 1 and 8, border and inner-line
 * styles and colors, and a grid of nullable strings stored as a list of rows. The grid starts as 4
 * by 4 nulls. Parceling stores each style as its enum ordinal, or -1 for null, and writes the grid
 * last as a nested list.
 */
package com.landarix.lw.model.entity.element

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntRange

class LWTableElement() : LWElement(), Parcelable {

    @IntRange(from = MIN_COUNT.toLong(), to = MAX_COUNT.toLong())
    var rowCount = 4

    @IntRange(from = MIN_COUNT.toLong(), to = MAX_COUNT.toLong())
    var colCount = 4

    var borderStyle: FrameStyle? = FrameStyle.NORMAL
    var borderColor: Int = Color.BLACK

    var lineStyle: FrameStyle? = FrameStyle.NORMAL
    var lineColor: Int = Color.BLACK

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this list exists
     * before the init block below fills it.
     */
    var cellList: MutableList<MutableList<String?>> = ArrayList()

    override fun readFromParcel(source: Parcel) {
        super.readFromParcel(source)
        this.rowCount = source.readInt()
        this.colCount = source.readInt()
        // Reverses the ordinal write: -1 gives null and, for example, 2 gives DASHED, so
        // reordering FrameStyle changes what existing parcels decode to.
        this.borderStyle = source.readInt().let { if (it == -1) null else FrameStyle.values()[it] }
        this.borderColor = source.readInt()
        this.lineStyle = source.readInt().let { if (it == -1) null else FrameStyle.values()[it] }
        this.lineColor = source.readInt()
        // Replaces the 4 by 4 grid built by init, so readList appends the parceled rows to an
        // empty list and not after the default rows.
        this.cellList = ArrayList()
        source.readList(cellList, ArrayList::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.apply {
            writeInt(rowCount)
            writeInt(colCount)
            writeInt(borderStyle?.ordinal ?: -1)
            writeInt(borderColor)
            writeInt(lineStyle?.ordinal ?: -1)
            writeInt(lineColor)
            writeList(cellList)
        }
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    init {
        for (row in 0 until rowCount) {
            val columnList = ArrayList<String?>()
            for (col in 0 until colCount) {
                columnList.add(null)
            }
            cellList.add(columnList)
        }
    }

    override fun describeContents() = 0

    enum class FrameStyle {
        NORMAL, BOLD, DASHED, DOTTED
    }

    companion object {
        const val MIN_COUNT = 1
        const val MAX_COUNT = 8

        const val COLOR_GRAY = -0x808081

        @JvmField
        val CREATOR: Parcelable.Creator<LWTableElement> = object : Parcelable.Creator<LWTableElement> {
            override fun createFromParcel(source: Parcel): LWTableElement = LWTableElement(source)
            override fun newArray(size: Int): Array<LWTableElement?> = arrayOfNulls(size)
        }
    }
}
