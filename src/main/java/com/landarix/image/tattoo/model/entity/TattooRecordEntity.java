/*
 * Holds tattoo record data that is either built from editor settings or carried across Android
 * Parcels. The settings constructor stamps the current time, splits a pair into cut row and
 * column, and leaves userId unset. writeToParcel and the Parcel constructor must handle the same
 * thirteen fields in the same order and with the same types, because a Parcel carries no field
 * names.
 */
package com.landarix.image.tattoo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;

public class TattooRecordEntity
        implements android.os.Parcelable
{

    @NonNull
    public String id;

    public String userId;

    public String model;

    public long updateTime;

    public int cutRow;

    public int cutColumn;

    public String paperType;

    public String paperSizeName;

    public String recordName;

    public int itemMaxHeight;

    public boolean isTattooEdit;

    public boolean isVIP;

    public String materialInfoJson;


    public enum Type
    {
        WORK, HISTORY
    }



    /**
     * breakLine and both of its parts must be non-null, because first and second are unboxed into
     * ints; spaceHeight is stored as itemMaxHeight.
     */
    public TattooRecordEntity(@NonNull String id,
                              String recordName,
                              boolean isVip,
                              String model,
                              String paperType,
                              String paperSizeName,
                              Pair<Integer, Integer> breakLine,
                              int spaceHeight,
                              boolean isTattooEdit,
                              String materialInfoJson)
    {
        this.id = id;
        this.model = model;
        // Only this constructor reads the clock; a record rebuilt from a Parcel keeps the time
        // that was written.
        this.updateTime = System.currentTimeMillis();
        this.paperType = paperType;
        this.paperSizeName = paperSizeName;
        this.recordName = recordName;
        this.cutRow = breakLine.first;
        this.cutColumn = breakLine.second;
        this.itemMaxHeight = spaceHeight;
        this.isTattooEdit = isTattooEdit;
        this.isVIP = isVip;
        this.materialInfoJson = materialInfoJson;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.id);
        dest.writeLong(this.updateTime);
        dest.writeString(this.paperType);
        dest.writeString(this.paperSizeName);
        dest.writeString(this.recordName);
        // Each boolean is written as one byte, 1 or 0, and the reader turns any non-zero byte back
        // into true.
        dest.writeByte(this.isTattooEdit ? (byte)1 : (byte)0);
        dest.writeByte(this.isVIP ? (byte)1 : (byte)0);
        dest.writeInt(this.cutRow);
        dest.writeInt(this.cutColumn);
        dest.writeInt(this.itemMaxHeight);
        dest.writeString(this.model);
        dest.writeString(this.userId);
        dest.writeString(this.materialInfoJson);
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means adding
     * it at the same position in both methods.
     */
    public TattooRecordEntity(Parcel in)
    {
        this.id = in.readString();
        this.updateTime = in.readLong();
        this.paperType = in.readString();
        this.paperSizeName = in.readString();
        this.recordName = in.readString();
        this.isTattooEdit = in.readByte() != 0;
        this.isVIP = in.readByte() != 0;
        this.cutRow = in.readInt();
        this.cutColumn = in.readInt();
        this.itemMaxHeight = in.readInt();
        this.model = in.readString();
        this.userId = in.readString();
        this.materialInfoJson = in.readString();
    }


    /**
     * Android calls this to rebuild records from a Parcel and to create arrays of them with a
     * given size.
     */
    public static final Creator<TattooRecordEntity> CREATOR = new Creator<TattooRecordEntity>()
    {
        @Override
        public TattooRecordEntity createFromParcel(Parcel source)
        {
            return new TattooRecordEntity(source);
        }


        @Override
        public TattooRecordEntity[] newArray(int size)
        {
            return new TattooRecordEntity[size];
        }
    };


    @Override
    public int describeContents()
    {
        // Writes no file descriptors, so no special content flags are reported.
        return 0;
    }
}
