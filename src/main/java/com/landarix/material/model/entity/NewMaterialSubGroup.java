/*
 * A sub-group of NewMaterial items. It either comes from JSON with the keys id, name,
 * previewImage, isCollect, materials and tabName, or is built by hand in
 * CollectSerialMaterial.packetSubGroup, MaterialLabelVos.packageToSubGroup and
 * NewMaterial.packageToSubGroup. Those builders set isCollect, labelId or isSingleMaterialPacket
 * respectively. The parcel order is id, name, previewImage, list, labelId, isCollect,
 * isSingleMaterialPacket, tabName, and the Parcel constructor reads in exactly that order.
 */
package com.landarix.material.model.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import androidx.annotation.NonNull;

public class NewMaterialSubGroup implements Parcelable{

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("previewImage")
    public String previewImage;
    @SerializedName("isCollect")
    public boolean isCollect;
    @SerializedName("materials")
    public ArrayList<NewMaterial> materialList;
    /**
     * Neither of these two fields has a JSON key annotation. labelId is set from a label's id, and
     * isSingleMaterialPacket marks a group made from one NewMaterial.
     */
    public String labelId;
    public boolean isSingleMaterialPacket;
    @SerializedName("tabName")
    public String tabName;

    @NonNull
    @Override
    public String toString() {
        return "NewMaterialSubGroup{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isCollect=" + isCollect +
                ", previewImage='" + previewImage + '\'' +
                ", materialList=" + materialList +
                ", labelId='" + labelId + '\'' +
                ", isSingleMaterialPacket=" + isSingleMaterialPacket +
                ", tabName='" + tabName + '\'' +
                '}';
    }

    public NewMaterialSubGroup() {
    }

    public NewMaterialSubGroup(Parcel in) {
        id = in.readString();
        name = in.readString();
        previewImage = in.readString();
        // The list is created empty first because readList appends into it. Each element is
        // rebuilt as the NewMaterial class stored with it, using NewMaterial's class loader.
        materialList = new ArrayList<>();
        in.readList(materialList, NewMaterial.class.getClassLoader());
        labelId = in.readString();
        // The two flags are read in the same order they are written, in boolean form from API 29
        // and as 1 or 0 ints below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.isCollect = in.readBoolean();
            this.isSingleMaterialPacket = in.readBoolean();
        } else {
            this.isCollect = in.readInt() == 1;
            this.isSingleMaterialPacket = in.readInt() == 1;
        }
        this.tabName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(previewImage);
        // The list is written before labelId. Moving either one requires the same change in the
        // Parcel constructor.
        dest.writeList(materialList);
        dest.writeString(labelId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(this.isCollect);
            dest.writeBoolean(this.isSingleMaterialPacket);
        } else {
            dest.writeInt(this.isCollect ? 1 : 0);
            dest.writeInt(this.isSingleMaterialPacket ? 1 : 0);
        }
        dest.writeString(tabName);
    }

    public static final Creator<NewMaterialSubGroup> CREATOR = new Creator<NewMaterialSubGroup>() {
        @Override
        public NewMaterialSubGroup createFromParcel(Parcel in) {
            return new NewMaterialSubGroup(in);
        }

        @Override
        public NewMaterialSubGroup[] newArray(int size) {
            return new NewMaterialSubGroup[size];
        }
    };

}
