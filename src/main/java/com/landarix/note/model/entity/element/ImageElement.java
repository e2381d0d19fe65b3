/*
 * Note element for a picture placed in a note, carrying its path, flip flags, filter and tone
 * settings, material flag, resource id and tab id. Instances come from the no-argument
 * constructor, from a database row object, or from a Parcel. On the parcel side the base fields go
 * first and this class's fields follow in a fixed order, which readFromParcel and the Parcel
 * constructor repeat. The filter object, source bitmap and cutout item live only in memory and are
 * never parceled.
 */
package com.landarix.note.model.entity.element;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.note.database.tabel.ImageElementPO;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ImageElement extends NoteElement {

	public ImageElement() {
	}

	public String path; // 图片路径
	public boolean isFlipX; // x轴方向翻转（水平）
	public boolean isFlipY; // y轴方向翻转（垂直）
	public GPUImageFilter gpuFilter;
	public Bitmap oriBitmap;

	/** 滤镜 */
	public int filterId;

	/** 亮度 */
	public int brightness;
	/** 对比度 */
	public int contrast;
	/** 是否是素材 */
	public int isMaterial;

	/** ai抠图 */
	public transient AiCutoutItem aiCutoutItem;

	/** 资源id */
	public String resourceId;

	public String tabId;

	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		this.path = source.readString();
		this.isFlipX = source.readByte() != 0;
		this.isFlipY = source.readByte() != 0;
		this.filterId = source.readInt();
		this.brightness = source.readInt();
		this.contrast = source.readInt();
		this.isMaterial = source.readInt();
		this.isVip = source.readByte() != 0;
		this.resourceId = source.readString();
		this.tabId = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Sets the filter and tone adjustments back to zero and leaves the path, flips and other
	 * fields unchanged.
	 */
	public void reset() {
		brightness = 0;
		contrast = 0;
		filterId = 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.path);
		dest.writeByte(this.isFlipX ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isFlipY ? (byte) 1 : (byte) 0);
		dest.writeInt(this.filterId);
		dest.writeInt(this.brightness);
		dest.writeInt(this.contrast);
		dest.writeInt(this.isMaterial);
		dest.writeInt(this.isVip ? 1 : 0);
		dest.writeString(this.resourceId);
		dest.writeString(this.tabId);
	}

	/**
	 * Copies the flip, filter, tone, material, VIP and resource fields from the row, while the
	 * path and tab id stay null here. The row's integer VIP value counts as true only when it
	 * equals 1.
	 */
	public ImageElement(ImageElementPO po) {
		super(po);
		this.isFlipX = po.isFlipX;
		this.isFlipY = po.isFlipY;
		this.filterId = po.filterId;
		this.brightness = po.brightness;
		this.contrast = po.contrast;
		this.isMaterial = po.isMaterial;
		this.isVip = po.isVip == 1;
		this.resourceId = po.resourceId;
	}

	public ImageElement(Parcel in) {
		super(in);
		this.path = in.readString();
		this.isFlipX = in.readByte() != 0;
		this.isFlipY = in.readByte() != 0;
		this.filterId = in.readInt();
		this.brightness = in.readInt();
		this.contrast = in.readInt();
		this.isMaterial = in.readInt();
		this.isVip = in.readByte() != 0;
		this.resourceId = in.readString();
		this.tabId = in.readString();
	}

	public static final Parcelable.Creator<ImageElement> CREATOR = new Parcelable.Creator<ImageElement>() {
		@Override
		public ImageElement createFromParcel(Parcel source) {
			return new ImageElement(source);
		}

		@Override
		public ImageElement[] newArray(int size) {
			return new ImageElement[size];
		}
	};
}
