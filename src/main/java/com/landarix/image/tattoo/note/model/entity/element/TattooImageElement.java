/*
 * Image element that adds the image, flip and material flags and a button offset to the base
 * element, and extends the base Parcel format by appending these fields after the base ones.
 * Writing and both reading paths call super first and then handle the same seven extra fields in
 * the same order. CREATOR rebuilds instances through the Parcel constructor. imagePath is not
 * parceled, so it is null after unparceling.
 */
package com.landarix.image.tattoo.note.model.entity.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.imgpanel.model.entity.Image;

public class TattooImageElement extends LandaNiaElement {

    public String imagePath;

    /**
     * TattooImageElementView reads adjustBitmap from this for display and filterId for printing.
     */
    public Image image;

    public boolean isFlipX;

    public boolean isFlipY;

    public boolean isMaterial;

    public boolean isVipMaterial;

    /**
     * Parceled as an int; TattooImageElementView.getButtonOverLapOffset returns the view's own
     * inset, not this field.
     */
    public int buttonOverLapOffset;

    public boolean fromTattooMaterialPanel;


    public static final Parcelable.Creator<TattooImageElement> CREATOR = new Parcelable.Creator<TattooImageElement>() {
        @Override
        public TattooImageElement createFromParcel(Parcel source) {
            return new TattooImageElement(source);
        }

        @Override
        public TattooImageElement[] newArray(int size) {
            return new TattooImageElement[size];
        }
    };

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Uses Image's class loader so the parceled Image class can be resolved on read.
        image = source.readParcelable(Image.class.getClassLoader());
        isFlipX = source.readByte() != 0;
        isFlipY = source.readByte() != 0;
        isMaterial = source.readByte() != 0;
        isVipMaterial = source.readByte() != 0;
        buttonOverLapOffset = source.readInt();
        fromTattooMaterialPanel = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.image, flags);
        // Booleans travel as one byte each, 1 or 0, and are read back as "not zero".
        dest.writeByte(this.isFlipX ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFlipY ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMaterial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVipMaterial ? (byte) 1 : (byte) 0);
        dest.writeInt(this.buttonOverLapOffset);
        dest.writeByte(this.fromTattooMaterialPanel ? (byte) 1 : (byte) 0);
    }

    public TattooImageElement() {
    }

    /**
     * Reads must follow writeToParcel exactly; a change in one order shifts every later field.
     */
    public TattooImageElement(Parcel in) {
        super(in);
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.isFlipX = in.readByte() != 0;
        this.isFlipY = in.readByte() != 0;
        this.isMaterial = in.readByte() != 0;
        this.isVipMaterial = in.readByte() != 0;
        this.buttonOverLapOffset = in.readInt();
        this.fromTattooMaterialPanel = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
