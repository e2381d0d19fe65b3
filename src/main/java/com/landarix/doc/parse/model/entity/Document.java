/*
 * Describes a document file of one of four types, by name, extension, path, size and modification
 * time, and passes it between Android components as a Parcelable. Identity rests only on the path,
 * compared without regard to case, and parcelling writes and reads the fields in one fixed order.
 */
package com.landarix.doc.parse.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Document implements Parcelable {

    public enum Type {WORD, TXT, PDF, EXCEL}

    public Type type;
    public String name;
    public String extension;
    public String path;
    public long size;
    public long modifyTime;

    public Document() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Document other = (Document) obj;
        if (path == null && other.path == null) {
            return true;
        }
        return path != null && path.equalsIgnoreCase(other.path);
    }

    @Override
    public int hashCode() {
        int h = 0;
        if (path != null) {
            for (int i = 0; i < path.length(); i++) {
                // Upper-then-lower casing makes strings that differ only in case hash alike,
                // matching equalsIgnoreCase. Example: "A" and "a" both give h = 97, and
                // Objects.hash(97) returns 31 + 97 = 128; a null path gives 31.
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
            }
        }
        return Objects.hash(h);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1 and any other type by ordinal, so reordering the Type
        // constants changes how parcelled values are read back.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.name);
        dest.writeString(this.extension);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeLong(this.modifyTime);
    }

    public void readFromParcel(Parcel source) {
        // Must read in the same order writeToParcel writes; an ordinal outside Type.values()
        // throws ArrayIndexOutOfBoundsException.
        int tmpType = source.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.name = source.readString();
        this.extension = source.readString();
        this.path = source.readString();
        this.size = source.readLong();
        this.modifyTime = source.readLong();
    }

    public Document(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.name = in.readString();
        this.extension = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.modifyTime = in.readLong();
    }

    public static final Parcelable.Creator<Document> CREATOR = new Parcelable.Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel source) {
            return new Document(source);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
}
