/*
 * NoteRecord holds a note's id, Type, update time and VIP flag. It can be built from a database
 * row or converted to and from a Parcel. In a Parcel the fields are stored as id, type ordinal,
 * update time and VIP int, and both readers consume them in that order.
 */
package com.landarix.note.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.basiclib.util.IdGenerator;
import com.landarix.note.database.tabel.NoteRecordPO;

import androidx.annotation.NonNull;

/**
 * 笔记
 */
public class NoteRecord implements Parcelable {
    public static final Parcelable.Creator<NoteRecord> CREATOR = new Parcelable.Creator<NoteRecord>() {
        @Override
        public NoteRecord createFromParcel(Parcel source) {
            return new NoteRecord(source);
        }

        @Override
        public NoteRecord[] newArray(int size) {
            return new NoteRecord[size];
        }
    };
    public static final String UNFINISHED_ID = "0"; // 未完成状态的笔记直接采用ID值0
    @NonNull
    public String id;
    @NonNull
    public Type type;
    public long updateTime;
    public boolean isVip;

    public NoteRecord(@NonNull Type type) {
        if (type == Type.UNFINISHED) {
            this.id = UNFINISHED_ID;
        } else {
            this.id = IdGenerator.generateId();
        }
        this.type = type;
        // Set once, at construction, to the current time in milliseconds.
        this.updateTime = System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        int tmpType = in.readInt();
        // -1 stands for a null type; any other number is an ordinal, so 1 reads back as DRAFT.
        // Reordering the enum constants changes this mapping. A -1 leaves type null despite its
        // NonNull mark.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.updateTime = in.readLong();
        // Any int other than 1 reads as false.
        this.isVip = (in.readInt() == 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeLong(this.updateTime);
        dest.writeInt(this.isVip ? 1 : 0);
    }

    public NoteRecord(NoteRecordPO po) {
        this.id = po.id;
        this.type = po.type;
        this.updateTime = po.updateTime;
        // The row stores the flag as an int, and only 1 means VIP.
        this.isVip = (po.isVip == 1);
    }

    public NoteRecord(Parcel in) {
        this.id = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.updateTime = in.readLong();
        this.isVip = (in.readInt() == 1);
    }

    public enum Type {
        UNFINISHED, DRAFT, HISTORY
    }
}
