/*
 * A collected series: id, name, preview image, a material count, a list of NewMaterial and a shelf
 * status. Gson fills it from JSON and it can be sent through a Parcel. writeToParcel and the
 * Parcel constructor share the order id, name, previewImage, materialNumber, list, shelfStatus.
 * packetSubGroup turns the series into a NewMaterialSubGroup marked as collected.
 */
package com.landarix.material.model.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CollectSerialMaterial implements Parcelable {
    public CollectSerialMaterial(Parcel in) {
        id = in.readString();
        name = in.readString();
        previewImage = in.readString();
        materialNumber = in.readInt();
        // The list is created empty first because readList appends into an existing list rather
        // than returning a new one.
        materialList = new ArrayList<>();
        in.readList(materialList, MaterialLabelVos.class.getClassLoader());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            shelfStatus = in.readBoolean();
        } else {
            // In the int form 1 reads as true and any other value as false.
            shelfStatus = in.readInt() == 1 ? true : false;
        }
    }

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("previewImage")
    public String previewImage;
    /**
     * This count is stored on its own. Nothing here keeps it in step with the size of
     * materialList.
     */
    @SerializedName("materialNumber")
    public int materialNumber;
    /**
     * The JSON key "materials" fills materialList.
     */
    @SerializedName("materials")
    public ArrayList<NewMaterial> materialList;
    @SerializedName("shelfStatus")
    public boolean shelfStatus;

    public String getId() {
        return id;
    }

    public ArrayList<NewMaterial> getMaterialList() {
        return materialList;
    }

    public int getMaterialNumber() {
        return materialNumber;
    }

    public String getName() {
        return name;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public boolean isShelfStatus() {
        return shelfStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterialList(ArrayList<NewMaterial> materialList) {
        this.materialList = materialList;
    }

    public void setMaterialNumber(int materialNumber) {
        this.materialNumber = materialNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setShelfStatus(boolean shelfStatus) {
        this.shelfStatus = shelfStatus;
    }


    public static final Creator<CollectSerialMaterial> CREATOR = new Creator<CollectSerialMaterial>() {
        @Override
        public CollectSerialMaterial createFromParcel(Parcel in) {
            return new CollectSerialMaterial(in);
        }

        @Override
        public CollectSerialMaterial[] newArray(int size) {
            return new CollectSerialMaterial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(previewImage);
        dest.writeInt(materialNumber);
        // writeList stores each element together with its class so that readList can rebuild it.
        dest.writeList(materialList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(shelfStatus);
        } else {
            dest.writeInt(shelfStatus ? 1 : 0);
        }
    }

    public CollectSerialMaterial() {
    }

    /**
     * Only isCollect, id, name and the list are carried over; previewImage, materialNumber and
     * shelfStatus are dropped. The sub-group gets the same list object, so a change made through
     * either object shows in both.
     */
    public NewMaterialSubGroup packetSubGroup() {
        NewMaterialSubGroup newMaterialSubGroup = new NewMaterialSubGroup();
        newMaterialSubGroup.isCollect = true;
        newMaterialSubGroup.id = id;
        newMaterialSubGroup.name = name;
        newMaterialSubGroup.materialList = materialList;
        return newMaterialSubGroup;
    }

}
