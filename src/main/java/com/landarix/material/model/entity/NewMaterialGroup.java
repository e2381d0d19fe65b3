/*
 * A group of new materials with an id, name and preview image. It can also hold a page of
 * sub-groups and a material list, both assigned from outside. Only id, name and previewImage are
 * parceled, so subGroupRecords and materialList are lost when the group crosses a Parcel. equals
 * and hashCode use only id and name. Two groups with different previews or contents are therefore
 * equal, and a group stays findable as a map key only while its id and name are unchanged.
 */
package com.landarix.material.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;

public class NewMaterialGroup implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("previewImage")
    public String previewImage;
    /**
     * Being transient, this field is skipped by Gson's default settings, and it is not parceled
     * either.
     */
    public transient NewMaterialSubGroupRecords subGroupRecords;
    /**
     * This field has no annotation and is not transient, so Gson would map it from the key
     * "materialList". It is not parceled.
     */
    public List<NewMaterial> materialList;

    public NewMaterialGroup() {
    }

    /**
     * Refills only the three parceled fields and leaves subGroupRecords and materialList as they
     * were.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.name = source.readString();
        this.previewImage = source.readString();
    }

    public NewMaterialGroup(String id, String name, String previewImage) {
        this.id = id;
        this.name = name;
        this.previewImage = previewImage;
    }

    @NonNull
    @Override
    public String toString() {
        return "NewMaterialGroup{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", previewImage='" + previewImage + '\'' +
                ", subGroupRecords=" + subGroupRecords +
                ", materialList=" + materialList +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewMaterialGroup that = (NewMaterialGroup) o;
        // Equality uses only id and name, and hashCode below hashes the same pair, which keeps the
        // equals and hashCode contract.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.previewImage);
    }

    public NewMaterialGroup(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.previewImage = in.readString();
    }

    /**
     * A constant string; nothing in this class reads it.
     */
    public static final String HOT = "HOT";

    public static final Creator<NewMaterialGroup> CREATOR = new Creator<NewMaterialGroup>() {
        @Override
        public NewMaterialGroup createFromParcel(Parcel source) {
            return new NewMaterialGroup(source);
        }

        @Override
        public NewMaterialGroup[] newArray(int size) {
            return new NewMaterialGroup[size];
        }
    };
}
