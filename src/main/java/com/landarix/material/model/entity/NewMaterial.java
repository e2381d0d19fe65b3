/*
 * A material item that extends BaseHotMaterial with a shelf status, a collected flag, labels,
 * tracking strings (recallSource, requestId, from), a local download state and a tab name. The
 * parcel carries the base fields first through super, then the label list, shelfStatus, isCollect,
 * tabName, recallSource, requestId and from. seriesId and state are not parceled, so after
 * unparceling state is back to NORMAL and seriesId is null. packageToSubGroup wraps one item as a
 * single-material sub-group.
 */
package com.landarix.material.model.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import androidx.annotation.NonNull;

public class NewMaterial extends BaseHotMaterial {
    /**
     * There is no SerializedName here, so Gson maps this field by its own name, "seriesId". It is
     * not parceled.
     */
    public String seriesId;
    @SerializedName("shelfStatus")
    public boolean shelfStatus;
    @SerializedName("isCollect")
    public boolean isCollect;
    @SerializedName("labelVos")
    public ArrayList<MaterialLabelVos> labelVosList;
    @SerializedName("recallSource")
    public String recallSource;
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("from")
    public String from;
    /**
     * A local download state that starts at NORMAL. It is not written to the parcel and has no
     * JSON key annotation.
     */
    public STATE state = STATE.NORMAL;
    /**
     * Without an annotation, Gson uses the field name "tabName". It is parceled after the two
     * booleans.
     */
    public String tabName;

    /**
     * Joins the label names with "|" between them, for example labels A, B and C give "A|B|C". A
     * null or empty list gives an empty result, and null entries are skipped.
     */
    public String getLabelVosStr() {
        if (labelVosList == null || labelVosList.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = labelVosList.size();
        for (int i = 0; i < size; i++) {
            if (labelVosList.get(i) != null) {
                // Only the final index gets no separator after its name.
                if (i == size - 1) {
                    stringBuilder.append(labelVosList.get(i).name);
                } else {
                    stringBuilder.append(labelVosList.get(i).name);
                    stringBuilder.append("|");
                }
            }
        }
        return stringBuilder.toString();
    }

    public enum STATE {
        NORMAL,
        DOWNLOADING,
        DOWNLOADED
    }

    public NewMaterial() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCollect() {
        return isCollect;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The base fields are written first. The Parcel constructor calls super(in) first too, so
        // the two halves line up.
        super.writeToParcel(dest, flags);
        dest.writeList(labelVosList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(this.shelfStatus);
            dest.writeBoolean(this.isCollect);
        } else {
            dest.writeInt(this.shelfStatus ? 1 : 0);
            dest.writeInt(this.isCollect ? 1 : 0);
        }
        dest.writeString(this.tabName);
        dest.writeString(recallSource);
        dest.writeString(requestId);
        dest.writeString(from);
    }

    public NewMaterial(Parcel in) {
        super(in);
        labelVosList = new ArrayList<>();
        // The list is created empty first because readList appends into it. Each element is
        // rebuilt from the class stored with it.
        in.readList(labelVosList, MaterialLabelVos.class.getClassLoader());
        // Both booleans are read in the order they were written, in either the boolean or the int
        // form depending on the API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.shelfStatus = in.readBoolean();
            this.isCollect = in.readBoolean();
        } else {
            this.shelfStatus = in.readInt() == 1;
            this.isCollect = in.readInt() == 1;
        }
        this.tabName = in.readString();
        this.recallSource = in.readString();
        this.requestId = in.readString();
        this.from = in.readString();
    }

    public static final Parcelable.Creator<NewMaterial> CREATOR = new Parcelable.Creator<NewMaterial>() {
        @Override
        public NewMaterial createFromParcel(Parcel in) {
            return new NewMaterial(in);
        }

        @Override
        public NewMaterial[] newArray(int size) {
            return new NewMaterial[size];
        }
    };

    //包装成一个subGroup
    public NewMaterialSubGroup packageToSubGroup() {
        // The sub-group holds a new one-element list that contains this same object, not a copy.
        // Only materialList, isSingleMaterialPacket and tabName are set.
        NewMaterialSubGroup newMaterialSubGroup = new NewMaterialSubGroup();
        ArrayList<NewMaterial> materialList = new ArrayList<>();
        materialList.add(this);
        newMaterialSubGroup.materialList = materialList;
        newMaterialSubGroup.isSingleMaterialPacket = true;
        newMaterialSubGroup.tabName = this.tabName;
        return newMaterialSubGroup;
    }

    @NonNull
    @Override
    public String toString() {
        // Only this class's fields are listed; base fields such as id and name are left out.
        return "NewMaterial{" +
                "shelfStatus=" + shelfStatus +
                ", isCollect=" + isCollect +
                ", labelVosList=" + labelVosList +
                ", recallSource='" + recallSource + '\'' +
                ", requestId='" + requestId + '\'' +
                ", from='" + from + '\'' +
                ", state=" + state +
                ", tabName='" + tabName + '\'' +
                '}';
    }
}
