/*
 * Note element for a border image, adding a border id, tab id, image URL, local path and VIP flag
 * to the base element fields. It can be built from a database row object or restored from a
 * Parcel. It writes its own fields after the base fields, so reading must follow the same order:
 * border id, tab id, image URL, path, VIP byte.
 */
package com.landarix.note.model.entity.element;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.note.database.tabel.BorderElementPO;

public class BorderElement extends NoteElement {

	public String path; // 图片路径
	public String borderId; // 边框id

	/**
	 * Not written to the parcel, so it is null after unparceling or after building from a database
	 * row.
	 */
	public Bitmap borderBitmap;

	public String imageUrl;

	public String tabId;

	public BorderElement() {
	}

	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		this.borderId = source.readString();
		this.tabId = source.readString();
		this.imageUrl = source.readString();
		this.path = source.readString();
		this.isVip = source.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.borderId);
		dest.writeString(this.tabId);
		dest.writeString(this.imageUrl);
		dest.writeString(this.path);
		dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
	}

	public BorderElement(BorderElementPO po) {
		super(po);
		this.borderId = po.borderId;
		this.imageUrl = po.imageUrl;
		this.path = po.path;
		this.isVip = po.isVip == 1;
	}

	public BorderElement(Parcel in) {
		super(in);
		this.borderId = in.readString();
		this.tabId = in.readString();
		this.imageUrl = in.readString();
		this.path = in.readString();
		this.isVip = in.readByte() != 0;
	}

	public static final Parcelable.Creator<BorderElement> CREATOR = new Parcelable.Creator<BorderElement>() {
		@Override
		public BorderElement createFromParcel(Parcel source) {
			return new BorderElement(source);
		}

		@Override
		public BorderElement[] newArray(int size) {
			return new BorderElement[size];
		}
	};
}
