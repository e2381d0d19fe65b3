/*
 * Describes one AI cutout: the original image path, the person and object cutout paths, the
 * selected cutout type, the operation the result is meant for, and the template cutout details. It
 * travels as a Parcelable. The helper methods compare the type string and the operation code
 * against the constants.
 */
package com.landarix.imgpanel.model.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class AiCutoutItem implements Parcelable {
    public static String TYPE_PERSON = "person";
    public static String TYPE_OBJECT = "object";
    public static String TYPE_ORIGIN = "origin";// 原图扣图

    /**
     * A new item starts at -1, so both isOperationEditCutout and isOperationReplace return false
     * until operationType is set to 1 or 0.
     */
    public static int TYPE_OPERATION_NONE = -1;// 无指定编辑产物操作
    public static int TYPE_EDIT_CUTOUT = 1;// 指定编辑抠图产物
    public static int TYPE_REPLACE = 0;// 替换操作

    public String originImgPath;
    public String portraitImgPath;
    public String objectImgPath;
    public String aiCutoutType;

    //扣图产物 类型
    public int operationType = TYPE_OPERATION_NONE;
    //模板抠图 使用的二级分类ID
    public String templateCategoryId;
    //模板抠图 使用的模板ID
    public String templateId;
    //模板抠图 裁切标记
    public boolean isCrop = false;
    //模板抠图 扣图原图ID
    public String cutoutLogId;

    public AiCutoutItem() {
    }

    /**
     * Compares by value through TextUtils.equals, so a null aiCutoutType gives false here.
     */
    public boolean isPersonSelect() {
        return TextUtils.equals(aiCutoutType, TYPE_PERSON);
    }

    public boolean isObjectSelect() {
        return TextUtils.equals(aiCutoutType, TYPE_OBJECT);
    }

    public boolean isOperationEditCutout() {
        return operationType == TYPE_EDIT_CUTOUT;
    }

    public boolean isOperationReplace() {
        return operationType == TYPE_REPLACE;
    }

    /**
     * Reads in the exact order writeToParcel writes: four strings, the operation int, three
     * template strings, then isCrop last. On API 29 and up isCrop uses readBoolean; below that it
     * is an int where only 1 means true. The writer takes the same branch on the same device.
     */
    public AiCutoutItem(Parcel in) {
        originImgPath = in.readString();
        portraitImgPath = in.readString();
        objectImgPath = in.readString();
        aiCutoutType = in.readString();
        operationType = in.readInt();
        templateCategoryId = in.readString();
        templateId = in.readString();
        cutoutLogId = in.readString();
        //Android Q[10]开始，支持boolean类型直接序列化读取
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            isCrop = in.readBoolean();
        } else {
            isCrop = in.readInt() == 1;
        }
    }

    public static final Creator<AiCutoutItem> CREATOR = new Creator<AiCutoutItem>() {
        @Override
        public AiCutoutItem createFromParcel(Parcel in) {
            return new AiCutoutItem(in);
        }

        @Override
        public AiCutoutItem[] newArray(int size) {
            return new AiCutoutItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(originImgPath);
        dest.writeString(portraitImgPath);
        dest.writeString(objectImgPath);
        dest.writeString(aiCutoutType);
        dest.writeInt(operationType);
        dest.writeString(templateCategoryId);
        dest.writeString(templateId);
        dest.writeString(cutoutLogId);
        //Android Q[10]开始，支持boolean类型直接序列化写入，以前是用int类型替代
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(isCrop);
        } else {
            dest.writeInt(isCrop ? 1 : 0);
        }
    }
}
