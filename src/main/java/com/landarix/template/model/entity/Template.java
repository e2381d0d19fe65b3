/*
 * Describes one editable template, both as it arrives from JSON and as it is passed between
 * screens. Gson fills the annotated fields from the server's keys; type carries no annotation.
 * When parcelled, the enum is stored as its ordinal, or -1 for null, followed by the id, the three
 * picture URLs, the two Bound frames and the three grid integers. The Parcel constructor and
 * readFromParcel repeat one read sequence, and it must match writeToParcel.
 */
package com.landarix.template.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.landarix.selvolia.model.entity.Bound;

public class Template implements Parcelable {

    // @formatter:off
    public enum Type { STICKY_NOTE, TODO_LIST, DECORATIVE_FRAME, SCHEDULE ,GREETING_CARD }

    /**
     * Type is parcelled by ordinal, so reordering or inserting constants changes which value a
     * written int maps to; SCHEDULE, for example, is written as 3.
     */
    public Type type;

    @SerializedName("templateId")
    public String id;

    @SerializedName("templateEditPic")
    public String bgUrl;

    @SerializedName("templateThumbPic")
    public String thumbUrl;

    @SerializedName("templateEditIcon")
    public String editIconUrl;

    @SerializedName("imageFrame")
    public Bound bgBound;

    @SerializedName("editFrame")
    public Bound editBound;

    /**
     * The row count, column count and line width are plain ints, so when the JSON omits them they
     * stay at 0.
     */
    @SerializedName("templateRows")
    public int rowCount;

    @SerializedName("templateColumns")
    public int colCount;

    @SerializedName("templateLineWidth")
    public int lineWidth;

    public Template() {
    }

    /** A copy of the template's fields, as the editor's own template type opens it. */
    public Template(Template template) {
        this.type = template.type;
        this.id = template.id;
        this.bgUrl = template.bgUrl;
        this.thumbUrl = template.thumbUrl;
        this.editIconUrl = template.editIconUrl;
        // The Bound frames are shared by reference with the source, so a change made to a frame
        // through either template shows in both; the strings are immutable.
        this.bgBound = template.bgBound;
        this.editBound = template.editBound;
        this.rowCount = template.rowCount;
        this.colCount = template.colCount;
        this.lineWidth = template.lineWidth;
    }

    // @formatter:on

    public void readFromParcel(Parcel in) {
        int tmpType = in.readInt();
        // -1 restores a null type; any other value indexes Type.values(), so a number outside 0 to
        // 4 throws ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.id = in.readString();
        this.thumbUrl = in.readString();
        this.bgUrl = in.readString();
        this.editIconUrl = in.readString();
        this.bgBound = in.readParcelable(Bound.class.getClassLoader());
        this.editBound = in.readParcelable(Bound.class.getClassLoader());
        this.rowCount = in.readInt();
        this.colCount = in.readInt();
        this.lineWidth = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1, the sentinel that both readers check before they index
        // Type.values().
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(id);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.bgUrl);
        dest.writeString(this.editIconUrl);
        dest.writeParcelable(this.bgBound, flags);
        dest.writeParcelable(this.editBound, flags);
        dest.writeInt(this.rowCount);
        dest.writeInt(this.colCount);
        dest.writeInt(this.lineWidth);
    }

    public static final Creator<Template> CREATOR = new Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel in) {
            return new Template(in);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };

    public Template(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.id = in.readString();
        this.thumbUrl = in.readString();
        this.bgUrl = in.readString();
        this.editIconUrl = in.readString();
        this.bgBound = in.readParcelable(Bound.class.getClassLoader());
        this.editBound = in.readParcelable(Bound.class.getClassLoader());
        this.rowCount = in.readInt();
        this.colCount = in.readInt();
        this.lineWidth = in.readInt();
    }

}
