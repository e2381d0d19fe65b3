package com.landarix.label.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.label.model.entity.element.LabelElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A label of the label box: its size in millimetres (width across the paper, length along it, the length fitted to the
 * content when isAuto), layout, optional frame and its elements in order. Parcelled whole (the editor keeps it in
 * its saved state and hands it on in an intent).
 */
public class Label implements Parcelable {
    /** A new label fits its length to the content, on the common 12 mm tape, 30 mm long until it has elements. */
    public boolean isAuto = true;
    public boolean isDefaultLength;
    public float width = 12;
    public float length = 30;
    public Align align = Align.LEFT;
    public Orientation orientation = Orientation.HORIZONTAL;
    public boolean isFold;
    public Integer foldSpacing;
    public FrameInfo frameInfo;
    public List<LabelElement> elementList = new ArrayList<>();

    public Label() {
    }

    public Label(Parcel in) {
        isAuto = in.readByte() != 0;
        isDefaultLength = in.readByte() != 0;
        width = in.readFloat();
        length = in.readFloat();
        align = Align.values()[in.readInt()];
        orientation = Orientation.values()[in.readInt()];
        isFold = in.readByte() != 0;
        foldSpacing = (Integer) in.readValue(Integer.class.getClassLoader());
        frameInfo = in.readParcelable(FrameInfo.class.getClassLoader());
        elementList = new ArrayList<>();
        in.readList(elementList, LabelElement.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isAuto ? 1 : 0));
        dest.writeByte((byte) (isDefaultLength ? 1 : 0));
        dest.writeFloat(width);
        dest.writeFloat(length);
        dest.writeInt(align.ordinal());
        dest.writeInt(orientation.ordinal());
        dest.writeByte((byte) (isFold ? 1 : 0));
        dest.writeValue(foldSpacing);
        dest.writeParcelable(frameInfo, flags);
        dest.writeList(elementList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel source) {
            return new Label(source);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };

    public enum Align {
        LEFT,
        CENTER,
        RIGHT
    }

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    }
}
