/*
 * Note element for a sticker identified by its URL, with a flip flag, VIP flag, resource id and
 * tab id. The parcel layout is the base fields, then URL, flip byte, VIP byte, resource id and tab
 * id. readFromParcel and the Parcel constructor must keep that order.
 */
package com.landarix.note.model.entity.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.note.database.tabel.StickerElementPO;

public class StickerElement extends NoteElement {

	public String stickerUrl;
	public boolean isFlip;

	public String resourceId;

	public String tabId;

	public StickerElement(String stickerUrl) {
		this.stickerUrl = stickerUrl;
	}

	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		this.stickerUrl = source.readString();
		this.isFlip = source.readByte() != 0;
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
		dest.writeString(this.stickerUrl);
		dest.writeByte(this.isFlip ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
		dest.writeString(this.resourceId);
		dest.writeString(this.tabId);
	}

	/**
	 * Copies the URL, flip flag, VIP flag and resource id from the row. The tab id is not taken
	 * from the row and stays null. The row's integer VIP value maps to true only when it is 1.
	 */
	public StickerElement(StickerElementPO po) {
		super(po);
		this.stickerUrl = po.stickerUrl;
		this.isFlip = po.isFlip;
		this.isVip = po.isVip == 1;
		this.resourceId = po.resourceId;
	}

	public StickerElement(Parcel in) {
		super(in);
		this.stickerUrl = in.readString();
		this.isFlip = in.readByte() != 0;
		this.isVip = in.readByte() != 0;
		this.resourceId = in.readString();
		this.tabId = in.readString();
	}

	public static final Parcelable.Creator<StickerElement> CREATOR = new Parcelable.Creator<StickerElement>() {
		@Override
		public StickerElement createFromParcel(Parcel source) {
			return new StickerElement(source);
		}

		@Override
		public StickerElement[] newArray(int size) {
			return new StickerElement[size];
		}
	};
}
