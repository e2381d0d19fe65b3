/*
 * Text element that adds content, bubble, typeface, size, style flags, alignment and spacing to
 * the base element. isEmpty decides emptiness from the text and bubbleId alone. The Parcel format
 * appends the text fields after the base ones, encoding align as its ordinal or -1 for null.
 * printBitmap is never parceled, so it is null after unparceling.
 */
package com.landarix.image.tattoo.note.model.entity.element;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;

public class TattooTextElement extends LandaNiaElement {
  /**
   * Stored in a Parcel by ordinal, so reordering or inserting constants changes how existing
   * Parcels decode.
   */
  public enum Align {
    LEFT,
    CENTER,
    RIGHT
  }

  public String text;

  /**
   * bubbleRid is a drawable resource id and bubbleId a separate id; only bubbleId counts in
   * isEmpty.
   */
  @DrawableRes
  public int bubbleRid;
  public int bubbleId;

  public String typefaceId;

  /**
   * The range annotation is a lint hint only; nothing here enforces 7 to 60.
   */
  @IntRange(from = 7, to = 60) public int textSize;

  public boolean isBold;
  public boolean isUnderline;
  public boolean isItalic;

  /**
   * Defaults to LEFT, but can become null when a Parcel carries -1.
   */
  public Align align = Align.LEFT;

  @FloatRange(from = 0.0f)
  public float lineSpacing;
  @FloatRange(from = 0.0f)
  public float letterSpacing;

  public Bitmap printBitmap;

  public TattooTextElement() {
  }

  /**
   * True only when text is null or has length zero and bubbleId is 0. Text "" with bubbleId 3 is
   * not empty, and text " " is not empty because TextUtils.isEmpty does not trim.
   */
  public boolean isEmpty() {
    return TextUtils.isEmpty(text) && bubbleId == 0;
  }

  @Override
  public void readFromParcel(Parcel source) {
    super.readFromParcel(source);
    this.text = source.readString();
    // bubbleId comes before bubbleRid, matching the write order.
    this.bubbleId = source.readInt();
    this.bubbleRid = source.readInt();
    this.typefaceId = source.readString();
    this.textSize = source.readInt();
    this.isBold = source.readByte() != 0;
    this.isUnderline = source.readByte() != 0;
    this.isItalic = source.readByte() != 0;
    int tmpAlign = source.readInt();
    // -1 maps back to null; any other value indexes values(), so 2 gives RIGHT, and a number
    // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
    this.align = tmpAlign == -1 ? null : Align.values()[tmpAlign];
    this.lineSpacing = source.readFloat();
    this.letterSpacing = source.readFloat();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.text);
    dest.writeInt(this.bubbleId);
    dest.writeInt(this.bubbleRid);
    dest.writeString(this.typefaceId);
    dest.writeInt(this.textSize);
    dest.writeByte(this.isBold ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isUnderline ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isItalic ? (byte) 1 : (byte) 0);
    // Writes -1 for a null align so the reader can restore null.
    dest.writeInt(this.align == null ? -1 : this.align.ordinal());
    dest.writeFloat(this.lineSpacing);
    dest.writeFloat(this.letterSpacing);
  }

  public static final Parcelable.Creator<TattooTextElement> CREATOR = new Parcelable.Creator<TattooTextElement>() {
    @Override
    public TattooTextElement createFromParcel(Parcel source) {
      return new TattooTextElement(source);
    }

    @Override
    public TattooTextElement[] newArray(int size) {
      return new TattooTextElement[size];
    }
  };

  /**
   * Mirrors readFromParcel field for field, after super has read the base fields.
   */
  public TattooTextElement(Parcel in) {
    super(in);
    this.text = in.readString();
    this.bubbleId = in.readInt();
    this.bubbleRid = in.readInt();
    this.typefaceId = in.readString();
    this.textSize = in.readInt();
    this.isBold = in.readByte() != 0;
    this.isUnderline = in.readByte() != 0;
    this.isItalic = in.readByte() != 0;
    int tmpAlign = in.readInt();
    this.align = tmpAlign == -1 ? null : Align.values()[tmpAlign];
    this.lineSpacing = in.readFloat();
    this.letterSpacing = in.readFloat();
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
