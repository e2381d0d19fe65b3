/*
 * A Parcelable pair of resource IDs, so it can travel inside an Intent or Bundle. The Parcel
 * constructor, readFromParcel and writeToParcel must all keep the same field order, nameRid then
 * textRid; otherwise the two values arrive swapped.
 */
package com.landarix.help.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.LayoutRes;

/**
 * @className ContactWay
 * @packageName com.landarix.help.model.entity
 */
public class ContactWay implements Parcelable {

    @LayoutRes
    public int nameRid;

    @LayoutRes
    public int textRid;

    public ContactWay(int nameRid, int textRid) {
        this.nameRid = nameRid;
        this.textRid = textRid;
    }

    public ContactWay(Parcel in) {
        nameRid = in.readInt();
        textRid = in.readInt();
    }

    public void readFromParcel(Parcel in) {
        nameRid = in.readInt();
        textRid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nameRid);
        dest.writeInt(textRid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactWay> CREATOR = new Creator<ContactWay>() {
        @Override
        public ContactWay createFromParcel(Parcel in) {
            return new ContactWay(in);
        }

        @Override
        public ContactWay[] newArray(int size) {
            return new ContactWay[size];
        }
    };
}
