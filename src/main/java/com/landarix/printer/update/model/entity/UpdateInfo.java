/*
 * Holds one firmware update offer as read from JSON by Gson and passed between Android components
 * as a Parcelable. The public fields and the three private ones (image URL, title, clear flag) are
 * written to and read from a Parcel in one fixed order. Any new field must therefore go at the
 * same position in both writeToParcel and the Parcel constructor, or every later value is read
 * into the wrong field.
 */
package com.landarix.printer.update.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 升级信息。<br/>
 */
public class UpdateInfo implements Parcelable {

    public static final int PUSH_NO = -1;
    public static final int PUSH_INFORM = 0;
    public static final int PUSH_SILENT = 1;
    public static final int PUSH_FORCE = 2;

    public static final int TYPE_FIRMWARE = 0;
    public static final int TYPE_BLUETOOTH_FIRMWARE = 1;
    public static final int TYPE_LCD_FIRMWARE = 2;

    @SerializedName("updateLog")
    public String updateLog;
    @SerializedName("firmwareVersion")
    public String firmwareVersion;
    @SerializedName("firmwareUrl")
    public String downloadUrl;
    @SerializedName("firmwareMd5")
    public String md5;
    /**
     * Has no SerializedName, so Gson maps it by its field name. Because a no-argument constructor
     * exists, it stays PUSH_NO (-1) when the JSON omits it.
     */
    public int pushMode = PUSH_NO;
    /**
     * 0: 打印机固件, 1: 蓝牙固件, 2: 屏幕固件
     */
    @SerializedName("type")
    public int type;
    private String imageUrl;
    private String title;
    private boolean needClear;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBluetoothFirmwareType() {
        return type == TYPE_BLUETOOTH_FIRMWARE;
    }

    public boolean isFirmwareType() {
        // Types 0 and 2 both count as firmware here, so an LCD firmware offer returns true; only
        // type 1 is the Bluetooth case.
        return type == TYPE_FIRMWARE || type == TYPE_LCD_FIRMWARE;
    }

    public boolean isNeedClear() {
        return needClear;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.updateLog);
        dest.writeString(this.firmwareVersion);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.md5);
        dest.writeInt(this.pushMode);
        dest.writeInt(this.type);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        // The boolean is written as a single byte, 1 or 0, and is read back as true for any
        // non-zero byte.
        dest.writeByte(this.needClear ? (byte) 1 : (byte) 0);
    }

    public UpdateInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; the Creator below uses this constructor.
     */
    public UpdateInfo(Parcel in) {
        this.updateLog = in.readString();
        this.firmwareVersion = in.readString();
        this.downloadUrl = in.readString();
        this.md5 = in.readString();
        this.pushMode = in.readInt();
        this.type = in.readInt();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.needClear = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UpdateInfo> CREATOR = new Parcelable.Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel source) {
            return new UpdateInfo(source);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };
}
