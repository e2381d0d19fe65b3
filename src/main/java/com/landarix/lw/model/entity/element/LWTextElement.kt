/*
 * A text element model that holds styled text (size, alignment, font id, bold, underline, italic,
 * line and letter spacing, bubble) and carries it across a Parcel. writeToParcel writes the
 * parent's fields first and then this class's fields in a fixed order. readFromParcel and the
 * Parcel constructor read them back in exactly that order. A field added or moved in one of the
 * three must be changed the same way in the other two, or every later value is read from the wrong
 * position.
 */
package com.landarix.lw.model.entity.element

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.*
import androidx.annotation.IntRange

final class LWTextElement() : LWElement() {
    /**
     * Not written to the Parcel, so an element rebuilt from a Parcel has this back at false.
     */
    @Transient
    var isPanelCreate: Boolean = false

    // 字体大小
    @IntRange(from = 7, to = 60)
    var textSize: Int = 7

    // 对齐方式
    var align: Align? = Align.LEFT

    // 文字内容
    var text: String? = null

    // 气泡效果
    var bubbleId: Int = 0

    // 气泡资源id
    @AnyRes
    var bubbleRid: Int = 0

    // 字体
    var typefaceId: String? = null

    // 是否为粗体
    var isBold: Boolean = false

    // 是否有下划线
    var isUnderline: Boolean = false

    // 是否有斜体
    var isItalic: Boolean = false

    // 行间距
    @FloatRange(from = 0.0)
    var lineSpacing: Float = 0f

    // 字间距
    @FloatRange(from = 0.0)
    var letterSpacing: Float = 0f

    // 资源id
    var resourceId: String? = null

    /**
     * Alignment travels as its ordinal, so reordering or inserting constants changes what an
     * already written value is read back as.
     */
    enum class Align {
        LEFT, CENTER, RIGHT
    }

    /**
     * True when text is null or has length zero; whitespace-only text counts as not empty.
     */
    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(text)
    }

    override fun readFromParcel(source: Parcel) {
        super.readFromParcel(source);
        text = source.readString();
        bubbleId = source.readInt()
        bubbleRid = source.readInt()
        typefaceId = source.readString()
        textSize = source.readInt()
        isBold = source.readByte() != 0.toByte() //boolean
        isUnderline = source.readByte() != 0.toByte()//boolean
        isItalic = source.readByte() != 0.toByte()//boolean
        val idx = source.readInt()
        // An ordinal of -1 marks a null alignment; for example CENTER is written as 1 and read
        // back as values()[1] = CENTER.
        align = if (idx == -1) null else Align.values()[idx]
        lineSpacing = source.readFloat()
        letterSpacing = source.readFloat()
        // The byte is read only to move past it, so resourceId is taken from the right position;
        // the flag itself is discarded.
        source.readByte() // vip flag written by writeToParcel
        resourceId = source.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeInt(bubbleId);
        dest.writeInt(bubbleRid);
        dest.writeString(typefaceId);
        dest.writeInt(textSize);
        dest.writeByte((if (isBold) 1 else 0).toByte()) //if myBoolean == true, byte == 1
        dest.writeByte((if (isUnderline) 1 else 0).toByte()) //if myBoolean == true, byte == 1
        dest.writeByte((if (isItalic) 1 else 0).toByte()) //if myBoolean == true, byte == 1
        dest.writeInt(align?.ordinal ?: -1)
        dest.writeFloat(lineSpacing)
        dest.writeFloat(letterSpacing)
        dest.writeByte((if (isVip) 1 else 0).toByte()) //if myBoolean == true, byte == 1
        dest.writeString(resourceId);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LWTextElement?> = object : Parcelable.Creator<LWTextElement?> {
            override fun createFromParcel(source: Parcel): LWTextElement {
                return LWTextElement(source)
            }

            override fun newArray(size: Int): Array<LWTextElement?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Does the same reads as readFromParcel in the same order and is what CREATOR uses, so both
     * must stay in step with writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        super.readFromParcel(parcel)
        this.text = parcel.readString()
        bubbleId = parcel.readInt()
        bubbleRid = parcel.readInt()
        typefaceId = parcel.readString()
        textSize = parcel.readInt()
        isBold = parcel.readByte() != 0.toByte() //boolean
        isUnderline = parcel.readByte() != 0.toByte()//boolean
        isItalic = parcel.readByte() != 0.toByte()//boolean
        val idx = parcel.readInt()
        align = if (idx == -1) null else Align.values()[idx]
        lineSpacing = parcel.readFloat()
        letterSpacing = parcel.readFloat()
        parcel.readByte() // vip flag written by writeToParcel
        resourceId = parcel.readString()
    }

    override fun describeContents(): Int = 0
}
