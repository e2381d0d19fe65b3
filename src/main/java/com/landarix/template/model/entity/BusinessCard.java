/*
 * Holds one business-card layout: an id, the card's width and height, two resource ids for its
 * preview and background, two image slots (portrait and QR code) and seven text slots. It is
 * passed between components as a Parcelable. writeToParcel writes the five scalars and then the
 * nine slot objects in a fixed order. The Parcel constructor, used by CREATOR, and readFromParcel
 * both read them back in exactly that order, so any field that is added or moved must be changed
 * in all three places together.
 */
package com.landarix.template.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.AnyRes;

public class BusinessCard implements Parcelable {

    public int id;

    public float width;

    public float height;

    @AnyRes
    public int previewRid;

    @AnyRes
    public int bgRid;

    public BusinessCardElement portrait;

    public BusinessCardElement qrCode;

    public BusinessCardText name;

    public BusinessCardText position;

    public BusinessCardText url;

    public BusinessCardText company;

    public BusinessCardText phone;

    public BusinessCardText email;

    public BusinessCardText address;

    public BusinessCard(int id, float width, float height, @AnyRes int previewRid, @AnyRes int bgRid) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.previewRid = previewRid;
        this.bgRid = bgRid;
    }

    /**
     * Refills an existing card in place, using the same read sequence as the Parcel constructor,
     * so the two bodies must be changed together.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        width = in.readFloat();
        height = in.readFloat();
        previewRid = in.readInt();
        bgRid = in.readInt();

        // Each slot is read with the class loader of its declared type, so readParcelable can find
        // the stored class's CREATOR.
        portrait = in.readParcelable(BusinessCardElement.class.getClassLoader());
        qrCode = in.readParcelable(BusinessCardElement.class.getClassLoader());
        name = in.readParcelable(BusinessCardText.class.getClassLoader());
        position = in.readParcelable(BusinessCardText.class.getClassLoader());
        url = in.readParcelable(BusinessCardText.class.getClassLoader());
        company = in.readParcelable(BusinessCardText.class.getClassLoader());
        phone = in.readParcelable(BusinessCardText.class.getClassLoader());
        email = in.readParcelable(BusinessCardText.class.getClassLoader());
        address = in.readParcelable(BusinessCardText.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeInt(previewRid);
        dest.writeInt(bgRid);

        // A null slot is written as a null marker and read back as null, so an unset element
        // survives the round trip.
        dest.writeParcelable(portrait, flags);
        dest.writeParcelable(qrCode, flags);
        dest.writeParcelable(name, flags);
        dest.writeParcelable(position, flags);
        dest.writeParcelable(url, flags);
        dest.writeParcelable(company, flags);
        dest.writeParcelable(phone, flags);
        dest.writeParcelable(email, flags);
        dest.writeParcelable(address, flags);
    }

    /**
     * CREATOR builds each card through the Parcel constructor.
     */
    public static final Creator<BusinessCard> CREATOR = new Creator<BusinessCard>() {
        @Override
        public BusinessCard createFromParcel(Parcel in) {
            return new BusinessCard(in);
        }

        @Override
        public BusinessCard[] newArray(int size) {
            return new BusinessCard[size];
        }
    };

    public BusinessCard(Parcel in) {
        id = in.readInt();
        width = in.readFloat();
        height = in.readFloat();
        previewRid = in.readInt();
        bgRid = in.readInt();

        portrait = in.readParcelable(BusinessCardElement.class.getClassLoader());
        qrCode = in.readParcelable(BusinessCardElement.class.getClassLoader());
        name = in.readParcelable(BusinessCardText.class.getClassLoader());
        position = in.readParcelable(BusinessCardText.class.getClassLoader());
        url = in.readParcelable(BusinessCardText.class.getClassLoader());
        company = in.readParcelable(BusinessCardText.class.getClassLoader());
        phone = in.readParcelable(BusinessCardText.class.getClassLoader());
        email = in.readParcelable(BusinessCardText.class.getClassLoader());
        address = in.readParcelable(BusinessCardText.class.getClassLoader());
    }

}
