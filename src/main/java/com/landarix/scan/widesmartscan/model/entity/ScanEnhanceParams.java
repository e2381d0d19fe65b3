/*
 * Holds the inputs for one enhancement of a scanned image: paths for the corrected and original
 * image, a crop polygon, the crop size, a rotation, and whether the vertex-based transform is
 * used. It implements Parcelable. writeToParcel and the Parcel constructor must handle the seven
 * fields in the same order, and CREATOR is what Parcel uses to rebuild an instance and its arrays.
 */
package com.landarix.scan.widesmartscan.model.entity;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import androidx.annotation.NonNull;

/**
 * 增强参数
 */
public class ScanEnhanceParams implements Parcelable {
    /**
     * 矫正图保存路径
     */
    public String correctPath;
    /**
     * 原图保存路径
     */
    public String oriPath;
    /**
     * 是否使用基于顶点坐标算法进行矫正转换
     */
    public boolean isUseVertexTransform;
    /**
     * 多边形坐标点
     */
    public Point[] cropPoints;
    /**
     * 裁切矫正图宽度
     */
    public int cropWidth;
    /**
     * 裁切矫正图高度
     */
    public int cropHeight;
    /**
     * 旋转角度
     */
    public int rotateDegrees;

    public ScanEnhanceParams() {
    }

    public ScanEnhanceParams(Point[] cropPoints) {
        this.cropPoints = cropPoints;
    }

    public ScanEnhanceParams(String correctPath, String oriPath, boolean useVertexTransform,
                             Point[] cropPoints, int width, int height, int rotateDegrees) {
        this.correctPath = correctPath;
        this.oriPath = oriPath;
        isUseVertexTransform = useVertexTransform;
        this.cropPoints = cropPoints;
        cropWidth = width;
        cropHeight = height;
        this.rotateDegrees = rotateDegrees;
    }

    @NonNull
    @Override
    public String toString() {
        return "ScanEnhanceParams{" +
                "correctPath='" + correctPath + '\'' +
                ", oriPath='" + oriPath + '\'' +
                ", isUseVertexTransform=" + isUseVertexTransform +
                ", cropPoints=" + Arrays.toString(cropPoints) +
                ", cropWidth=" + cropWidth +
                ", cropHeight=" + cropHeight +
                ", rotateDegrees=" + rotateDegrees +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.correctPath);
        dest.writeString(this.oriPath);
        // A boolean is stored as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true, so true writes 1 and reads back as true.
        dest.writeByte(this.isUseVertexTransform ? (byte) 1 : (byte) 0);
        // A null cropPoints array is written as null, and the null check in the Parcel constructor
        // then leaves cropPoints null.
        dest.writeParcelableArray(this.cropPoints, flags);
        dest.writeInt(this.cropWidth);
        dest.writeInt(this.cropHeight);
        dest.writeInt(this.rotateDegrees);
    }

    public ScanEnhanceParams(Parcel in) {
        this.correctPath = in.readString();
        this.oriPath = in.readString();
        this.isUseVertexTransform = in.readByte() != 0;
        // Point's class loader is passed so that each element can be recreated as a Point.
        Parcelable[] pArray = in.readParcelableArray(Point.class.getClassLoader());
        if (pArray != null) {
            // The array read back is typed Parcelable[], so it is copied element by element with a
            // cast. Casting the whole array to Point[] would throw ClassCastException.
            this.cropPoints = new Point[pArray.length];
            for (int i = 0; i < pArray.length; i++) {
                this.cropPoints[i] = (Point) pArray[i];
            }
        }

        this.cropWidth = in.readInt();
        this.cropHeight = in.readInt();
        this.rotateDegrees = in.readInt();
    }

    public static final Creator<ScanEnhanceParams> CREATOR = new Creator<ScanEnhanceParams>() {
        @Override
        public ScanEnhanceParams createFromParcel(Parcel source) {
            return new ScanEnhanceParams(source);
        }

        @Override
        public ScanEnhanceParams[] newArray(int size) {
            return new ScanEnhanceParams[size];
        }
    };
}
