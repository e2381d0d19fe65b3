/*
 * Carries the fields of an order-creation request and passes them between components as a
 * Parcelable. writeToParcel and the Parcel constructor must use the same field order: productId,
 * discountCode, orderSource, entryType, entrance, entryPoint, resourceIdList, model and pageId,
 * then tagResourceList last. getListFormatString builds a comma-joined string from a list of ids.
 */
package com.landarix.basiclib.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.stream.Collectors;

import androidx.annotation.NonNull;

public class CreateOrderEntity implements Parcelable {
    /**
     * Static, so it is shared by every instance and is not written to the parcel.
     */
    public static int PAY_CHANNEL;

    public long productId; // 产品 id
    public String discountCode = ""; // 商品 code(优惠码)
    public int orderSource = 1; // 订单来源
    public String entryType = "";
    public String entrance = ""; //入口
    public String entryPoint = "";
    public String resourceIdList = "";
    public String tagResourceList = ""; // org.json.JSONArray string
    public String model = "";
    public String pageId = "";

    public CreateOrderEntity() {
    }

    public CreateOrderEntity(long productId) {
        this.productId = productId;
    }


    private static boolean isNonEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    @Override
    @NonNull
    public String toString() {
        return "CreateOrderEntity{" +
                "productId=" + productId +
                ", discountCode='" + discountCode + '\'' +
                ", orderSource=" + orderSource +
                ", entryType='" + entryType + '\'' +
                ", entrance='" + entrance + '\'' +
                ", entryPoint='" + entryPoint + '\'' +
                ", resourceIdList='" + resourceIdList + '\'' +
                ", tagResourceList='" + tagResourceList + '\'' +
                ", model='" + model + '\'' +
                ", pageId='" + pageId + '\'' +
                '}';
    }

    /**
     * Returns null for a null or empty list. Otherwise it drops null and empty entries and joins
     * the rest with commas, so ["a", "", "b"] gives "a,b" and [""] gives an empty string.
     */
    public String getListFormatString(ArrayList<String> resourceIdList) {
        if (resourceIdList == null || resourceIdList.isEmpty()) {
            return null;
        }
        return resourceIdList.stream().filter(CreateOrderEntity::isNonEmpty).collect(Collectors.joining(","));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(productId);
        dest.writeString(discountCode);
        dest.writeInt(orderSource);
        dest.writeString(entryType);
        dest.writeString(entrance);
        dest.writeString(entryPoint);
        dest.writeString(resourceIdList);
        dest.writeString(model);
        dest.writeString(pageId);
        // Written after pageId so that the reader can treat it as optional.
        dest.writeString(tagResourceList);
    }

    public static final Parcelable.Creator<CreateOrderEntity> CREATOR = new Parcelable.Creator<CreateOrderEntity>() {
        @Override
        public CreateOrderEntity createFromParcel(Parcel in) {
            return new CreateOrderEntity(in);
        }

        @Override
        public CreateOrderEntity[] newArray(int size) {
            return new CreateOrderEntity[size];
        }
    };

    public CreateOrderEntity(Parcel in) {
        this.productId = in.readLong();
        this.discountCode = in.readString();
        this.orderSource = in.readInt();
        this.entryType = in.readString();
        this.entrance = in.readString();
        this.entryPoint = in.readString();
        this.resourceIdList = in.readString();
        this.model = in.readString();
        this.pageId = in.readString();
        // Defaults to an empty string. The field is read only if the parcel still has unread bytes
        // after pageId, so a parcel that ends there leaves it empty rather than null.
        this.tagResourceList = "";
        if (in.dataAvail() > 0) this.tagResourceList = in.readString();
    }
}
