/*
 * Holds a material's detail: id, name, preview image, size, tab, VIP, shelf and deleted state.
 * Every value is a nullable boxed type reached through getters and setters. Parceling keeps nulls
 * apart from real values. Each Integer is preceded by a presence byte, and each Boolean is packed
 * into one byte with three states. The Parcel constructor reads the values in the same order
 * writeToParcel writes them.
 */
package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TattooMaterialDetail implements Parcelable {

    private String id;

    private String name;

    private String previewImage;

    private Integer tab;

    private Integer width;

    private Integer height;

    private Boolean isVip;

    private Boolean shelfStatus;

    private Integer deleted;

    public Integer getDeleted() {
        return deleted;
    }

    public Integer getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public Integer getTab() {
        return tab;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * Maps null to false, so this getter never returns null. isShelfStatus returns the stored
     * Boolean as is and can return null. Callers who unbox that result must check it first.
     */
    public Boolean isIsVip() {
        return isVip != null && isVip;
    }

    public Boolean isShelfStatus() {
        return shelfStatus;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVip(Boolean isVip) {
        this.isVip = isVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setShelfStatus(Boolean shelfStatus) {
        this.shelfStatus = shelfStatus;
    }

    public void setTab(Integer tab) {
        this.tab = tab;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }


    public TattooMaterialDetail(Parcel in) {
        id = in.readString();
        name = in.readString();
        previewImage = in.readString();
        // A presence byte of 0 means no int follows. Reading an int here would shift every later
        // field.
        if (in.readByte() == 0) {
            tab = null;
        } else {
            tab = in.readInt();
        }
        if (in.readByte() == 0) {
            width = null;
        } else {
            width = in.readInt();
        }
        if (in.readByte() == 0) {
            height = null;
        } else {
            height = in.readInt();
        }
        byte tmpIsVip = in.readByte();
        // Decodes one byte into three states. For example, 0 gives null, 1 gives true, and 2 fails
        // the "== 1" test and gives false.
        isVip = tmpIsVip == 0 ? null : tmpIsVip == 1;
        byte tmpShelfStatus = in.readByte();
        shelfStatus = tmpShelfStatus == 0 ? null : tmpShelfStatus == 1;
        if (in.readByte() == 0) {
            deleted = null;
        } else {
            deleted = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(previewImage);
        // A null tab writes only the 0 byte and no int. The reader must read the int only when the
        // byte is nonzero.
        if (tab == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tab);
        }
        if (width == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(width);
        }
        if (height == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(height);
        }
        // Encodes the Boolean as 0 for null, 1 for true and 2 for false, which matches the
        // decoding in the constructor.
        dest.writeByte((byte) (isVip == null ? 0 : isVip ? 1 : 2));
        dest.writeByte((byte) (shelfStatus == null ? 0 : shelfStatus ? 1 : 2));
        if (deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deleted);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TattooMaterialDetail> CREATOR = new Creator<TattooMaterialDetail>() {
        @Override
        public TattooMaterialDetail createFromParcel(Parcel in) {
            return new TattooMaterialDetail(in);
        }

        @Override
        public TattooMaterialDetail[] newArray(int size) {
            return new TattooMaterialDetail[size];
        }
    };

}
