/*
 * Holds the state every placed element shares: a random id, a recordId, a nullable center and
 * size, a rotation in degrees, a VIP flag, an update timestamp and integer actual-center
 * coordinates. Subclasses call super.writeToParcel and super.readFromParcel before handling their
 * own fields, so the base fields always sit at the front of the parcel in one fixed order. Copies
 * come from clone, and equality looks only at the fields declared here.
 */
package com.landarix.lw.model.entity.element

import android.os.Parcel
import android.os.Parcelable
import com.landarix.basiclib.util.IdGenerator
import androidx.annotation.FloatRange

abstract class LWElement() : Cloneable, Parcelable {

    /**
     * Each instance gets a fresh random id; readFromParcel also falls back to a new random id when
     * the parcel holds a null string.
     */
    var id: String = IdGenerator.random()

    var updateTime: Long = System.currentTimeMillis()

    /**
     * Both start at -1 and are parceled, compared and hashed like the other fields.
     */
    var actualCenterX = -1
    var actualCenterY = -1

    var recordId: String? = null
    /**
     * Nullable so an unset position or size survives parceling: writeValue records null
     * distinctly, and readValue with as? Float gives null back.
     */
    var centerX: Float? = null
    var centerY: Float? = null
    var width: Float? = null
    var height: Float? = null
    @FloatRange(from = 0.0, to = 360.0)
    var degree = 0f
    var isVip: Boolean = false

    /**
     * Reads in the same order as readFromParcel; the subclasses shown construct with this() and
     * call readFromParcel instead.
     */
    constructor(parcel: Parcel) : this() {
        this.id = parcel.readString() ?: IdGenerator.random()
        this.recordId = parcel.readString()
        this.centerX = parcel.readValue(Float::class.java.classLoader) as? Float
        this.centerY = parcel.readValue(Float::class.java.classLoader) as? Float
        this.width = parcel.readValue(Float::class.java.classLoader) as? Float
        this.height = parcel.readValue(Float::class.java.classLoader) as? Float
        this.degree = parcel.readFloat()
        this.updateTime = parcel.readLong()
        this.isVip = parcel.readByte() != 0.toByte()
        this.actualCenterX = parcel.readInt()
        this.actualCenterY = parcel.readInt()
    }

    /**
     * Object.clone makes a shallow field copy, so reference fields such as lists or bitmaps in
     * subclasses are shared with the copy.
     */
    public override fun clone(): Any {
        return try {
            super.clone()
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            Object()
        }
    }

    fun copy(): LWElement? {
        return try {
            clone() as LWElement
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Compares only the base fields, updateTime included, so two elements with the same id but
     * different update times are unequal, and subclass fields never affect the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LWElement) return false

        return id == other.id
                && recordId == other.recordId
                && centerX == other.centerX
                && centerY == other.centerY
                && width == other.width
                && height == other.height
                && degree == other.degree
                && updateTime == other.updateTime
                && isVip == other.isVip
                && actualCenterX == other.actualCenterX
                && actualCenterY == other.actualCenterY
    }

    /**
     * Uses the same fields as equals with the usual 31 multiplier and 0 for null, so equal
     * elements hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + (centerX?.hashCode() ?: 0)
        result = 31 * result + (centerY?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + degree.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + isVip.hashCode()
        result = 31 * result + actualCenterX
        result = 31 * result + actualCenterY
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LWElement> = object : Parcelable.Creator<LWElement> {
            override fun createFromParcel(parcel: Parcel): LWElement {
                throw UnsupportedOperationException("LWElement is abstract. Use subclass CREATOR instead.")
            }

            override fun newArray(size: Int): Array<LWElement?> = arrayOfNulls(size)
        }
    }

    /**
     * Must read in exactly the order writeToParcel writes: two strings, four nullable floats as
     * values, degree, updateTime, isVip as one byte, then the two ints.
     */
    open fun readFromParcel(parcel: Parcel) {
        this.id = parcel.readString() ?: IdGenerator.random()
        this.recordId = parcel.readString()
        this.centerX = parcel.readValue(Float::class.java.classLoader) as? Float
        this.centerY = parcel.readValue(Float::class.java.classLoader) as? Float
        this.width = parcel.readValue(Float::class.java.classLoader) as? Float
        this.height = parcel.readValue(Float::class.java.classLoader) as? Float
        this.degree = parcel.readFloat()
        this.updateTime = parcel.readLong()
        this.isVip = parcel.readByte() != 0.toByte()
        this.actualCenterX = parcel.readInt()
        this.actualCenterY = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(recordId)
            writeValue(centerX)
            writeValue(centerY)
            writeValue(width)
            writeValue(height)
            writeFloat(degree)
            writeLong(updateTime)
            writeByte((if (isVip) 1 else 0).toByte())
            writeInt(actualCenterX)
            writeInt(actualCenterY)
        }
    }

    override fun describeContents() = 0
}
