/*
 * Extends the Image entity with per-page scan state. This covers the crop polygon, the
 * corrected-image path, and bitmaps for correction, eraser, handwriting removal and filters. It
 * also holds VIP usage flags, a remote filter id and a rotation. The three constructors only
 * delegate to Image, so each field declared here starts at its default and is assigned through its
 * public field.
 */
package com.landarix.scan.widesmartscan.model.entity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Parcel;

import com.landarix.imgpanel.model.entity.Image;

import java.util.Arrays;

import androidx.annotation.NonNull;

/**
 * The path and the optional original bitmap go straight to the Image constructors; handling of
 * those values lives in Image.
 */
public class ScanImage extends Image {
    /**
     * 裁切区域点集
     */
    public Point[] cropPoints;
    /**
     * 矫正图片路径
     */
    public String correctPath;
    /**
     * 矫正图片Bitmap
     */
    public Bitmap correctBitmap;
    /**
     * 橡皮结果图Bitmap
     */
    public Bitmap rubBitmap;
    /**
     * 去手写结果图Bitmap
     */
    public Bitmap removeHandwritingBitmap;
    /**
     * 去手写矫正图片路径
     */
    public String removeHandwritingCorrectPath;
    /**
     * 去手写原图Bitmap
     */
    public Bitmap removeHandwritingOriginBitmap;
    /**
     * 去手写矫正图Bitmap
     */
    public Bitmap removeHandwritingCorrectBitmap;
    /**
     * 远程滤镜Bitmap
     */
    public Bitmap remoteFilterBitmap;
    /**
     * 滤镜效果图Bitmap
     */
    public Bitmap filterFffectBitmap;
    /**
     * 是否使用了VIP自动识别功能
     */
    public boolean isVipAutoRecognize;
    /**
     * 是否使用了VIP滤镜功能
     */
    public boolean isVipFilter;
    /**
     * 是否使用了VIP去手写功能
     */
    public boolean isVipRemoveHandwriting;
    /**
     * 远程滤镜id
     */
    public String remoteFilterId;
    /**
     * 增强图原图路径
     */
    public String enhanceOriginPath;
    /**
     * 旋转角度
     */
    public int rotateDegrees;

    public ScanImage(String path) {
        super(path);
    }

    public ScanImage(String path, Bitmap oriBitmap) {
        super(path, oriBitmap);
    }

    public ScanImage(Parcel in) {
        super(in);
    }

    @NonNull
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null correctPath prints as
        // correctPath='null'. cropPoints goes through Arrays.toString, which lists each Point or
        // prints null for a missing array. Bitmaps are concatenated through their own toString,
        // not their pixel data.
        return "ScanImage{" +
                "cropPoints=" + Arrays.toString(cropPoints) +
                ", correctPath='" + correctPath + '\'' +
                ", correctBitmap=" + correctBitmap +
                ", rubBitmap=" + rubBitmap +
                ", removeHandwritingBitmap=" + removeHandwritingBitmap +
                ", removeHandwritingCorrectPath='" + removeHandwritingCorrectPath + '\'' +
                ", removeHandwritingOriginBitmap=" + removeHandwritingOriginBitmap +
                ", removeHandwritingCorrectBitmap=" + removeHandwritingCorrectBitmap +
                ", remoteFilterBitmap=" + remoteFilterBitmap +
                ", filterFffectBitmap=" + filterFffectBitmap +
                ", isVipAutoRecognize=" + isVipAutoRecognize +
                ", isVipFilter=" + isVipFilter +
                ", isVipRemoveHandwriting=" + isVipRemoveHandwriting +
                ", remoteFilterId='" + remoteFilterId + '\'' +
                ", enhanceOriginPath='" + enhanceOriginPath + '\'' +
                ", rotateDegrees=" + rotateDegrees +
                '}';
    }
}
