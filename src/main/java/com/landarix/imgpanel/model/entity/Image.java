/*
 * Holds one edited image: its path, a bitmap for each editing stage, the filter, adjustment and
 * line-draft settings, and AI cutout bitmaps and trace ids for each draft id. writeToParcel writes
 * only the path, the numeric settings, lineDraft and bitmapOptimize. The bitmaps, GPU filters and
 * cutout maps must be rebuilt after unparceling. Cutout bitmaps sit in memory under
 * BitmapDiskCache.toCacheKey(path + id), are saved to disk by default, and are reloaded by
 * initRunwareMap for the draft ids that LineDraftDataSource lists.
 */
package com.landarix.imgpanel.model.entity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.landarix.imgpanel.manager.BitmapDiskCache;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;

import java.util.HashMap;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import androidx.annotation.Nullable;

/**
 * Image Data Entity
 */
public class Image implements Parcelable {
    public String path;// 路径
    public transient Bitmap oriBitmap;// 原始图片
    public transient Bitmap filterBitmap;// 滤镜处理后的图片
    public transient Bitmap lineDraftBitmap;// 线稿处理后的图片
    public transient Bitmap adjustBitmap;// 调节处理后的图片
    /**
     * Keys are toCacheKey(path + id), not raw ids, so reads must go through getRunwareForId. The
     * trace-id map below uses the raw id instead.
     */
    public transient Map<String, Bitmap> mRunwareBitmapMap = new HashMap<>();// AI抠图后的图片
    public transient Map<String, String> mRunwareTraceIdMap = new HashMap<>();// AI抠图请求Runware接口的traceId
    public transient String mLastSelectLineDraftId;// 上一次选择的线稿效果

    public int filterId; // 滤镜处理后的图片滤镜id
    public transient GPUImageFilter gpuFilter; // GPU滤镜
    public int brightness;// 调节亮度
    public int contrast; // 调节对比度
    public int lineDraftStrength; // 调节线稿下的强度
    public int sharpen; // 调节锐度
    public int saturation; // 调节饱和度
    public LineDraftEntity lineDraft; // 调节线稿
    public transient GPUImageFilter lineDraftGpuFilter; // 线稿GPU滤镜
    public int smartBetaDetailValue;// 线稿细节调节
    public int smartBetaThicknessValue;// 线稿厚度调节

    public boolean bitmapOptimize = true;// 可优化标志

    /**
     * All bitmaps stay null here, and lineDraft is created explicitly because reset is not called.
     * path must be set before initRunwareMap, which builds its keys from it.
     */
    public Image(String path) {
        this.path = path;
        lineDraft = new LineDraftEntity();
        initRunwareMap();
    }

    public Image(String path, final Bitmap oriBitmap) {
        reset(path, oriBitmap);
        initRunwareMap();
    }

    /**
     * Points all four stage bitmaps at the same oriBitmap object until a stage stores its own.
     * lineDraftStrength, bitmapOptimize, mLastSelectLineDraftId and both cutout maps are left
     * unchanged.
     */
    public void reset(String path, final Bitmap oriBitmap) {
        this.path = path;
        this.oriBitmap = oriBitmap;
        this.filterBitmap = oriBitmap;
        this.lineDraftBitmap = oriBitmap;
        this.adjustBitmap = oriBitmap;
        this.filterId = 0;
        this.gpuFilter = null;
        this.brightness = 0;
        this.contrast = 0;
        this.sharpen = 0;
        this.saturation = 0;
        this.lineDraft = new LineDraftEntity();
        this.lineDraftGpuFilter = null;
        this.smartBetaDetailValue = 0;
        this.smartBetaThicknessValue = 0;
    }

    /**
     * Empties both maps and then refills only the bitmap map through initRunwareMap; the trace ids
     * are not restored.
     */
    public void clearRunwareBitmap() {
        mRunwareBitmapMap.clear();
        mRunwareTraceIdMap.clear();
        initRunwareMap();
    }

    public void initRunwareMap() {
        BitmapDiskCache.loadBitmaps(mRunwareBitmapMap, path, LineDraftDataSource.getInstance().getRunwareDraftIds());
    }

    /**
     * Builds the key the same way addRunwareBitmap does, so an id with no stored bitmap gives
     * null.
     */
    public Bitmap getRunwareForId(String id) {
        String key = BitmapDiskCache.toCacheKey(path + id);
        return mRunwareBitmapMap.get(key);
    }

    public void addRunwareBitmap(String id, Bitmap value) {
        addRunwareBitmap(id, value, true);
    }

    /**
     * With isSaveFile false the bitmap stays in memory only. The disk save is given the
     * unconverted path + id.
     */
    public void addRunwareBitmap(String id, Bitmap value, boolean isSaveFile) {
        mRunwareBitmapMap.put(BitmapDiskCache.toCacheKey(path + id), value);
        if (isSaveFile) {
            BitmapDiskCache.saveBitmap(path + id, value);
        }
    }

    /**
     * A null or empty id returns null without a lookup.
     */
    @Nullable
    public String getRunwareTraceId(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return mRunwareTraceIdMap.get(id);
    }

    /**
     * A pair with a null or empty id or value is dropped silently, so a stored trace id is never
     * overwritten with an empty one.
     */
    public void putRunwareTraceId(String id, String value) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(value)) {
            mRunwareTraceIdMap.put(id, value);
        }
    }

    @Override
    public String toString() {
        return "Image{" +
                "path='" + path + '\'' +
                ", oriBitmap=" + oriBitmap +
                ", filterBitmap=" + filterBitmap +
                ", lineDraftBitmap=" + lineDraftBitmap +
                ", adjustBitmap=" + adjustBitmap +
                ", mRunwareBitmapMap=" + mRunwareBitmapMap +
                ", filterId=" + filterId +
                ", gpuFilter=" + gpuFilter +
                ", brightness=" + brightness +
                ", contrast=" + contrast +
                ", lineDraftStrength=" + lineDraftStrength +
                ", sharpen=" + sharpen +
                ", saturation=" + saturation +
                ", lineDraft=" + lineDraft +
                ", lineDraftGpuFilter=" + lineDraftGpuFilter +
                ", smartBetaDetailValue=" + smartBetaDetailValue +
                ", smartBetaThicknessValue=" + smartBetaThicknessValue +
                ", bitmapOptimize=" + bitmapOptimize +
                '}';
    }

    /**
     * Reads in writeToParcel's order, with isCrop-style API branching for bitmapOptimize.
     * initRunwareMap is not called, so both cutout maps start empty and all bitmaps and GPU
     * filters are null. lineDraft is null if a null was written.
     */
    public Image(Parcel in) {
        path = in.readString();
        filterId = in.readInt();
        brightness = in.readInt();
        contrast = in.readInt();
        lineDraftStrength = in.readInt();
        sharpen = in.readInt();
        saturation = in.readInt();
        lineDraft = in.readParcelable(LineDraftEntity.class.getClassLoader());
        smartBetaDetailValue = in.readInt();
        smartBetaThicknessValue = in.readInt();
        //Android Q[10]开始，支持boolean类型直接序列化读取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bitmapOptimize = in.readBoolean();
        } else {
            bitmapOptimize = in.readInt() == 1;
        }
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(filterId);
        dest.writeInt(brightness);
        dest.writeInt(contrast);
        dest.writeInt(lineDraftStrength);
        dest.writeInt(sharpen);
        dest.writeInt(saturation);
        dest.writeParcelable(lineDraft, flags);
        dest.writeInt(smartBetaDetailValue);
        dest.writeInt(smartBetaThicknessValue);
        //Android Q[10]开始，支持boolean类型直接序列化写入，以前是用int类型替代
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(bitmapOptimize);
        } else {
            dest.writeInt(bitmapOptimize ? 1 : 0);
        }
    }
}
