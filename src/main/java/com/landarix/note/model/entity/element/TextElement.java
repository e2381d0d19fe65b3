/*
 * Note element for a text box, holding its text, bubble ids, font id, size, bold, underline and
 * italic flags, alignment, line and letter spacing, VIP flag, resource id and tab id. It is built
 * empty with left alignment, from a database row, or from a Parcel. The parcel layout is the base
 * fields followed by these fields in a fixed order, which readFromParcel and the Parcel
 * constructor repeat. Alignment travels as its ordinal, with -1 standing for null.
 */
package com.landarix.note.model.entity.element;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.landarix.note.database.tabel.TextElementPO;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.AnyRes;

/**
 * 文字框。
 */
public class TextElement extends NoteElement {

	/**
	 * 文字内容
	 */
	public String text;

	/**
	 * 气泡id
	 */
	public int bubbleId;

	/**
	 * 气泡背景资源id
	 */
	public @AnyRes int bubbleRid;

	/**
	 * 内容是否改变
	 */
	public String isContentChanged = "false";

	/**
	 * 字体Id
	 */
	public String typefaceId;

	/**
	 * 字体大小
	 */
	public @IntRange(from = 7, to = 280) int textSize;

	/**
	 * 是否加粗。
	 */
	public boolean isBold;

	/**
	 * 是否下划线。
	 */
	public boolean isUnderline;

	/**
	 * 是否为斜体。
	 */
	public boolean isItalic;

	/**
	 * 字体对齐方式。
	 */
	public Align align;

	/**
	 * 字体行间距。
	 */
	public @FloatRange(from = 0) float lineSpacing;

	/**
	 * 字间距。
	 */
	public @FloatRange(from = 0) float letterSpacing;

	/**
	 * 资源ID
	 */
	public String resourceId;


	public String tabId;

	/**
	 * True only when the text is null or has zero length and no bubble is set, for example text ""
	 * with bubbleId 0. A bubble on its own keeps the element non-empty.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(text) && bubbleId == 0;
	}

	/**
	 * Only alignment gets a default here. Text, font and sizes keep Java defaults, and
	 * isContentChanged starts as the string "false".
	 */
	public TextElement() {
		this.align = Align.LEFT;
	}

	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		this.text = source.readString();
		this.isContentChanged = source.readString();
		this.bubbleId = source.readInt();
		this.bubbleRid = source.readInt();
		this.typefaceId = source.readString();
		this.textSize = source.readInt();
		this.isBold = source.readByte() != 0;
		this.isUnderline = source.readByte() != 0;
		this.isItalic = source.readByte() != 0;
		int tmpAlign = source.readInt();
		// A written -1 restores null, and otherwise the value indexes Align.values(), so 1
		// restores CENTER. The enum order is therefore part of the parcel format.
		this.align = tmpAlign == -1 ? null : Align.values()[tmpAlign];
		this.lineSpacing = source.readFloat();
		this.letterSpacing = source.readFloat();
		this.isVip = source.readByte() != 0;
		this.resourceId = source.readString();
		this.tabId = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.text);
		dest.writeString(this.isContentChanged);
		dest.writeInt(this.bubbleId);
		dest.writeInt(this.bubbleRid);
		dest.writeString(this.typefaceId);
		dest.writeInt(this.textSize);
		dest.writeByte(this.isBold ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isUnderline ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isItalic ? (byte) 1 : (byte) 0);
		dest.writeInt(this.align == null ? -1 : this.align.ordinal());
		dest.writeFloat(this.lineSpacing);
		dest.writeFloat(this.letterSpacing);
		dest.writeInt(this.isVip ? 1 : 0);
		dest.writeString(this.resourceId);
		dest.writeString(this.tabId);
	}

	/**
	 * Copies the row's fields except bubbleRid and tab id, which stay at their defaults.
	 * letterSpacing is taken from the row's lineSpacingCopy, and an integer VIP value of 1 means
	 * true.
	 */
	public TextElement(TextElementPO po) {
		super(po);
		this.text = po.text;
		this.bubbleId = po.bubbleId;
		this.typefaceId = po.typefaceId;
		this.textSize = po.textSize;
		this.isBold = po.isBold;
		this.isUnderline = po.isUnderline;
		this.isItalic = po.isItalic;
		this.align = po.align;
		this.lineSpacing = po.lineSpacing;
		this.letterSpacing = po.lineSpacingCopy;
		this.isVip = po.isVip == 1;
		this.resourceId = po.resourceId;
		this.isContentChanged = po.isContentChanged;
	}

	public TextElement(Parcel in) {
		super(in);
		this.text = in.readString();
		this.isContentChanged = in.readString();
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
		this.isVip = in.readByte() != 0;
		this.resourceId = in.readString();
		this.tabId = in.readString();
	}

	public static final Parcelable.Creator<TextElement> CREATOR = new Parcelable.Creator<TextElement>() {
		@Override
		public TextElement createFromParcel(Parcel source) {
			return new TextElement(source);
		}

		@Override
		public TextElement[] newArray(int size) {
			return new TextElement[size];
		}
	};

	public enum Align {
		LEFT,
		CENTER,
		RIGHT,
	}
}
