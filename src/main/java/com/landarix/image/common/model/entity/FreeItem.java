/*
 * Describes one item placed on a canvas: its center relative to the canvas, its size, an
 * absolute-pixel center, its Image, its Rotate state and its material flags. It implements
 * Parcelable, so the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Booleans are stored as native booleans on Android Q and later, and as ints otherwise.
 * copyFreeItem produces a duplicate with its own Rotate and Image objects, while the bitmaps are
 * shared by reference. Some fields, such as the AI cutout item and the absolute center, are not
 * parceled at all.
 */
package com.landarix.image.common.model.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.landarix.basiclib.util.RequestParamUtils;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.imgpanel.model.datasource.LineDraftDataSource;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.imgpanel.model.entity.LineDraftEntity;

import androidx.annotation.NonNull;

public class FreeItem implements Parcelable {
    public int id;

    /**
     * A fresh id is generated per instance, but the Parcel constructor and copyFreeItem overwrite
     * it, so a copy keeps the source's uuid.
     */
    public String uuid = IdGenerator.generate();

    // 中心点x坐标，相对于画布
    public float centerX;

    // 中心点y坐标，相对于画布
    public float centerY;

    /**
     * The four-argument constructor sets width only.
     */
    public float width;

    /**
     * Stays 0 after construction until it is assigned; it is parceled and copied.
     */
    public float height;

    // 中心x点坐标，绝对像素，不根据缩放而变化
    public int actualCenterX = -1;

    // 中心y点坐标，绝对像素，不根据缩放而变化
    public int actualCenterY = -1;

    public Image image;

    /**
     * copyFreeItem reads rotate and image without null checks, so both must be set before an item
     * is copied.
     */
    public Rotate rotate;

    /**
     * copyFreeItem sets this to true on the duplicate.
     */
    public boolean isCopy = false;

    // 是否为素材
    public boolean isMaterial;

    //是否为VIP素材
    public boolean isVipMaterial;

    // 图片路径
    public String imagePath;

    //图片规格比例
    public float itemScaleRatio = 1;

    public int buttonOverLapOffset;

    public String recordId;

    //指定素材ID
    public String materialId;

    /**
     * The transient field is skipped by Java serialization and is not written to the Parcel.
     * copyFreeItem does not carry it over either, so both copies and restored items start with
     * null.
     */
    private transient AiCutoutItem aiCutoutItem;

    /**
     * Leaves height, image and rotate unset.
     */
    public FreeItem(int id, float centerX, float centerY, float width) {
        this.id = id;
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
    }

    public void clearAiCutoutItem() {
        aiCutoutItem = null;
    }

    /**
     * The read order must match writeToParcel field for field; reordering either side shifts every
     * later value.
     */
    public FreeItem(Parcel in) {
        id = in.readInt();
        uuid = in.readString();
        recordId = in.readString();
        centerX = in.readFloat();
        centerY = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
        image = in.readParcelable(Image.class.getClassLoader());
        rotate = in.readParcelable(Rotate.class.getClassLoader());
        imagePath = in.readString();
        itemScaleRatio = in.readFloat();
        buttonOverLapOffset = in.readInt();
        materialId = in.readString();

        // Both sides pick their branch from the running SDK version, so a writer and a reader on
        // the same device agree on booleans versus ints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isMaterial = in.readBoolean();
            isVipMaterial = in.readBoolean();
            isCopy = in.readBoolean();
        } else {
            isMaterial = in.readInt() == 1;
            isVipMaterial = in.readInt() == 1;
            isCopy = in.readInt() == 1;
        }
    }

    public static final Creator<FreeItem> CREATOR = new Creator<FreeItem>() {
        @Override
        public FreeItem createFromParcel(Parcel in) {
            return new FreeItem(in);
        }

        @Override
        public FreeItem[] newArray(int size) {
            return new FreeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order that the Parcel constructor reads: id, uuid, recordId, the four
        // floats, image, rotate, imagePath, ratio, offset, materialId, then the three booleans.
        dest.writeInt(id);
        dest.writeString(uuid);
        dest.writeString(recordId);
        dest.writeFloat(centerX);
        dest.writeFloat(centerY);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(rotate, flags);
        dest.writeString(imagePath);
        dest.writeFloat(itemScaleRatio);
        dest.writeInt(buttonOverLapOffset);
        dest.writeString(materialId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(isMaterial);
            dest.writeBoolean(isVipMaterial);
            dest.writeBoolean(isCopy);
        } else {
            dest.writeInt(isMaterial ? 1 : 0);
            dest.writeInt(isVipMaterial ? 1 : 0);
            dest.writeInt(isCopy ? 1 : 0);
        }
    }

    public AiCutoutItem getAiCutoutItem() {
        return aiCutoutItem;
    }

    public void setAiCutoutItem(AiCutoutItem aiCutoutItem) {
        this.aiCutoutItem = aiCutoutItem;
    }

    /**
     * Rotate and the line-draft entity are copied field by field. The original, filter, adjust and
     * line-draft bitmaps and gpuFilter are shared by reference, so recycling one affects both
     * items. recordId and the AI cutout item are not copied, which leaves them null on the
     * duplicate.
     */
    public FreeItem copyFreeItem() {
        FreeItem freeItem;
        freeItem = new FreeItem(id, centerX, centerY, width);
        freeItem.uuid = uuid;
        freeItem.height = height;
        freeItem.width = width;

        Rotate freeItemRotate = new Rotate();
        freeItemRotate.degree = rotate.degree;
        freeItemRotate.isFlipX = rotate.isFlipX;
        freeItemRotate.isFlipY = rotate.isFlipY;

        freeItem.rotate = freeItemRotate;

        // The new Image starts from the path, and only the adjustment fields listed below are
        // carried over.
        Image image = new Image(this.image.path);
        image.brightness = this.image.brightness;
        image.sharpen = this.image.sharpen;
        image.contrast = this.image.contrast;
        image.saturation = this.image.saturation;
        image.filterId = this.image.filterId;

        // The line draft and its bitmap are copied only when the source has one.
        if (this.image.lineDraft != null) {
            image.lineDraft = LineDraftEntity.deepCopy(this.image.lineDraft);
            image.lineDraftBitmap = this.image.lineDraftBitmap;
        }

        image.oriBitmap = this.image.oriBitmap;
        image.filterBitmap = this.image.filterBitmap;
        image.adjustBitmap = this.image.adjustBitmap;

        // applyDraftToImage returns the Image that the duplicate uses. The bitmap map and
        // gpuFilter are set on that returned object, not on the local one built above.
        Image image1 = LineDraftDataSource.getInstance().applyDraftToImage(image);
        image1.mRunwareBitmapMap = RequestParamUtils.copyBitmapMap(this.image.mRunwareBitmapMap);
        freeItem.image = image1;
        freeItem.image.gpuFilter = this.image.gpuFilter;

        freeItem.imagePath = imagePath;
        freeItem.isCopy = true;
        freeItem.isMaterial = isMaterial;
        freeItem.isVipMaterial = isVipMaterial;
        freeItem.materialId = materialId;
        freeItem.actualCenterX = actualCenterX;
        freeItem.actualCenterY = actualCenterY;
        freeItem.itemScaleRatio = itemScaleRatio;
        freeItem.buttonOverLapOffset = buttonOverLapOffset;
        return freeItem;
    }

    @NonNull
    @Override
    public String toString() {
        // recordId, materialId and isVipMaterial are left out of this text.
        return "FreeItem{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                ", width=" + width +
                ", height=" + height +
                ", actualCenterX=" + actualCenterX +
                ", actualCenterY=" + actualCenterY +
                ", image=" + image +
                ", rotate=" + rotate +
                ", isCopy=" + isCopy +
                ", isMaterial=" + isMaterial +
                ", imagePath='" + imagePath +
                ", itemScaleRatio=" + itemScaleRatio +
                ", buttonOverLapOffset=" + buttonOverLapOffset +
                '}';
    }
}
