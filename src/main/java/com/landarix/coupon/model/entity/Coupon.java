/*
 * Carries one coupon's string fields together with a nullable Double price and a long expiry. It
 * can travel between Android components as a Parcelable, where the Parcel constructor reads fields
 * in exactly the order writeToParcel writes them. It can also be rendered as JSON by toJsonString
 * or as a readable string by toString. All fields are mutable through setters. The no-argument
 * constructor leaves every field null except expireTime, which starts at 0.
 */
package com.landarix.coupon.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.landarix.basiclib.util.GsonUtils;

/**
 * Coupon detail.
 */
public class Coupon implements Parcelable {

    /**
     * Any string field may be null; writeString and readString carry a null through a parcel
     * unchanged.
     */
    private String createDatetime;
    private String updateDatetime;
    private String id;
    private String couponMachineId;
    private String skuId;
    private String sku;
    private String mainCopywriter;
    private String subCopywriter;
    private String buttonMainTitle;
    private String buttonSubtitle;
    private String displayPosition;
    private String displayEvent;
    private String imageUrl;
    private String typeTranslation;
    private String currency;
    /**
     * Boxed, so it can be absent. It is parcelled with writeValue and readValue, which record the
     * value's type and so keep a null, where writeDouble could not.
     */
    private Double price;
    /**
     * Primitive, so it is never null and is 0 when unset.
     */
    private long expireTime;

    public Coupon() {}

    /**
     * Reads must follow the same order and use the same calls as writeToParcel. A parcel stores
     * values by position, not by name, so swapping two lines would shift every field after them.
     */
    public Coupon(Parcel in) {
        createDatetime = in.readString();
        updateDatetime = in.readString();
        id = in.readString();
        couponMachineId = in.readString();
        skuId = in.readString();
        sku = in.readString();
        mainCopywriter = in.readString();
        subCopywriter = in.readString();
        buttonMainTitle = in.readString();
        buttonSubtitle = in.readString();
        displayPosition = in.readString();
        displayEvent = in.readString();
        imageUrl = in.readString();
        typeTranslation = in.readString();
        currency = in.readString();
        // readValue needs a class loader to rebuild the value; the Double class's own loader is
        // enough for a boxed number, and a null written by writeValue comes back as null.
        price = (Double) in.readValue(Double.class.getClassLoader());
        expireTime = in.readLong();
    }

    /**
     * Android looks up this static field by name to recreate Coupon objects from a parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            // Elements of the new array start as null until the caller fills them.
            return new Coupon[size];
        }
    };

    /**
     * Builds the JSON by plain concatenation. String fields are written as JSON strings by Gson, so
     * quotes, backslashes and line breaks are escaped and a null one writes the bare word null,
     * while price and expireTime are written bare. For example, a price of 9.9 and an expireTime
     * of 0 write "price":9.9,"expireTime":0, and a null price writes the bare word null.
     */
    public String toJsonString() {
        // Gson is used only to quote and escape single string values here, not to serialise the
        // whole object, so the key order is fixed by the concatenation below.
        Gson gson = GsonUtils.getGson();
        return "{"
                + "\"createDatetime\":" + gson.toJson(createDatetime) + ","
                + "\"updateDatetime\":" + gson.toJson(updateDatetime) + ","
                + "\"id\":" + gson.toJson(id) + ","
                + "\"couponMachineId\":" + gson.toJson(couponMachineId) + ","
                + "\"skuId\":" + gson.toJson(skuId) + ","
                + "\"sku\":" + gson.toJson(sku) + ","
                + "\"mainCopywriter\":" + gson.toJson(mainCopywriter) + ","
                + "\"subCopywriter\":" + gson.toJson(subCopywriter) + ","
                + "\"buttonMainTitle\":" + gson.toJson(buttonMainTitle) + ","
                + "\"buttonSubtitle\":" + gson.toJson(buttonSubtitle) + ","
                + "\"displayPosition\":" + gson.toJson(displayPosition) + ","
                + "\"displayEvent\":" + gson.toJson(displayEvent) + ","
                + "\"imageUrl\":" + gson.toJson(imageUrl) + ","
                + "\"typeTranslation\":" + gson.toJson(typeTranslation) + ","
                + "\"currency\":" + gson.toJson(currency) + ","
                + "\"price\":" + price + ","
                + "\"expireTime\":" + expireTime
                + "}";
    }

    @NonNull
    @Override
    public String toString()
    {
        // Unlike toJsonString, string values are wrapped in single quotes without escaping. A null
        // string prints as 'null' inside the quotes, so a null id and the literal text null look
        // the same.
        return "Coupon{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", couponMachineId='" + couponMachineId + '\'' +
                ", skuId='" + skuId + '\'' +
                ", sku='" + sku + '\'' +
                ", mainCopywriter='" + mainCopywriter + '\'' +
                ", subCopywriter='" + subCopywriter + '\'' +
                ", buttonMainTitle='" + buttonMainTitle + '\'' +
                ", buttonSubtitle='" + buttonSubtitle + '\'' +
                ", displayPosition='" + displayPosition + '\'' +
                ", displayEvent='" + displayEvent + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", typeTranslation='" + typeTranslation + '\'' +
                ", currency='" + currency + '\'' +
                ", price=" + price +
                ", expireTime=" + expireTime +
                '}';
    }

    /**
     * Getters.
     */
    public String getButtonMainTitle() { return buttonMainTitle; }
    public String getButtonSubtitle() { return buttonSubtitle; }
    public String getCouponMachineId() { return couponMachineId; }
    public String getCreateDatetime() { return createDatetime; }
    public String getCurrency() { return currency; }
    public String getDisplayEvent() { return displayEvent; }
    public String getDisplayPosition() { return displayPosition; }
    public long getExpireTime() { return expireTime; }
    public String getId() { return id; }
    public String getImageUrl() { return imageUrl; }
    public String getMainCopywriter() { return mainCopywriter; }
    /**
     * May return null; unboxing the result into a double would then throw NullPointerException.
     */
    public Double getPrice() { return price; }
    public String getSku() { return sku; }
    public String getSkuId() { return skuId; }
    public String getSubCopywriter() { return subCopywriter; }
    public String getTypeTranslation() { return typeTranslation; }
    public String getUpdateDatetime() { return updateDatetime; }

    /**
     * Setters.
     */
    public void setButtonMainTitle(String buttonMainTitle) { this.buttonMainTitle = buttonMainTitle; }
    public void setButtonSubtitle(String buttonSubtitle) { this.buttonSubtitle = buttonSubtitle; }
    public void setCouponMachineId(String couponMachineId) { this.couponMachineId = couponMachineId; }
    public void setCreateDatetime(String createDatetime) { this.createDatetime = createDatetime; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setDisplayEvent(String displayEvent) { this.displayEvent = displayEvent; }
    public void setDisplayPosition(String displayPosition) { this.displayPosition = displayPosition; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
    public void setId(String id) { this.id = id; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setMainCopywriter(String mainCopywriter) { this.mainCopywriter = mainCopywriter; }
    public void setPrice(Double price) { this.price = price; }
    public void setSku(String sku) { this.sku = sku; }
    public void setSkuId(String skuId) { this.skuId = skuId; }
    public void setSubCopywriter(String subCopywriter) { this.subCopywriter = subCopywriter; }
    public void setTypeTranslation(String typeTranslation) { this.typeTranslation = typeTranslation; }
    public void setUpdateDatetime(String updateDatetime) { this.updateDatetime = updateDatetime; }

    @Override
    public int describeContents() {
        // 0 means the flattened object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createDatetime);
        dest.writeString(this.updateDatetime);
        dest.writeString(this.id);
        dest.writeString(this.couponMachineId);
        dest.writeString(this.skuId);
        dest.writeString(this.sku);
        dest.writeString(this.mainCopywriter);
        dest.writeString(this.subCopywriter);
        dest.writeString(this.buttonMainTitle);
        dest.writeString(this.buttonSubtitle);
        dest.writeString(this.displayPosition);
        dest.writeString(this.displayEvent);
        dest.writeString(this.imageUrl);
        dest.writeString(this.typeTranslation);
        dest.writeString(this.currency);
        // writeValue rather than writeDouble, so that a null price survives the round trip.
        dest.writeValue(this.price);
        dest.writeLong(this.expireTime);
    }
}
