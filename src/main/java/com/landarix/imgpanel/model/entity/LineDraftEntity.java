/*
 * Describes one line-drawing style choice and its tuning values. It is passed between Android
 * components as a Parcelable, and Gson maps its lineDraftId to the JSON key id. Static factories
 * either create a new entity or overwrite chosen fields of one passed in, and each sets source to
 * 2; any field a factory does not touch keeps whatever the reused entity already held. deepCopy
 * builds a field-by-field copy. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, so the two must always change together.
 */
package com.landarix.imgpanel.model.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

/**
 * @title: 线描图实体
 */
public class LineDraftEntity implements Parcelable {

    /**
     * Style ids are strings, not ints. createRemoveSmallRegionDraft switches on five of them ("2",
     * "3", "4", "5", "8"); every other id leaves the Chinese name and the tuning values untouched.
     */
    public static final String ID_MATTE = "1";//雾面
    public static final String ID_EXQUISITE = "2";//精致
    public static final String ID_SKETCH = "3";//素描
    public static final String ID_SHEER = "4";//纯粹
    public static final String ID_INK_LINE = "5";//墨线


    public static final String ID_BLACK_GRAY = "6";//黑灰
    public static final String ID_OUTLINE = "7";//轮廓线
    public static final String ID_REALISTIC = "8";//写实

    public static final String ID_SMART_BETA = "9";//智能美化

    public static final String ID_PS_FILTER = "10";
    public static final String ID_INVERT = "203";//反转
    public static final String ID_GRAY_SCALE = "202";//灰阶

    /**
     * The sketch variant ids run from "101" to "111", a range apart from the single-digit style
     * ids and the "20x" ids above.
     */
    public static final String ID_SKETCH_1 = "101";
    public static final String ID_SKETCH_2 = "102";
    public static final String ID_SKETCH_3 = "103";
    public static final String ID_SKETCH_4 = "104";
    public static final String ID_SKETCH_5 = "105";
    public static final String ID_SKETCH_6 = "106";
    public static final String ID_SKETCH_7 = "107";
    public static final String ID_SKETCH_8 = "108";
    public static final String ID_SKETCH_9 = "109";
    public static final String ID_SKETCH_10 = "110";
    public static final String ID_SKETCH_11 = "111";
    /**
     * ID_NONE is the lineDraftId of any entity made with the no-argument constructor.
     */
    public static final String ID_NONE = "0";//无(原图）
    public static final int DEFAULT_LINE_DRAFT_VALUE = 0;

    /**
     * Gson reads and writes this field under the JSON key id. The Parcel constructor replaces the
     * ID_NONE default with whatever string was written, which can be null.
     */
    @SerializedName("id")
    public String lineDraftId = ID_NONE;
    public String styleId;
    //AI线描：线条强度
    public int lineDraftStrength;
    public String name; //AI线描：名称
    public int state; //AI线描：状态
    public int type; //AI线描类型
    public int source; //来源
    public int vip; //是否会员
    /**
     * Marked transient, so Gson skips it, and writeToParcel leaves it out as well; an entity
     * rebuilt from a Parcel always has a null Bitmap here.
     */
    public transient Bitmap previewBitmap;

    public boolean isSmartBeta; //是否智能美化
    public int detailValue; //细节值
    public int thicknessValue; //粗细值
    public String previewUrl; //风格预览图
    public int blockSize; //粗细
    public double slope; //浓淡

    private int areaLimit;

    private boolean isMemberFilter;

    private String lineDraftNameZh;

    /**
     * Boxed Double that stays null until setCredits is called.
     */
    private Double credits;

    /**
     * This and the three short forms below each pass null as the entity to reuse, so they always
     * return a fresh object.
     */
    public static LineDraftEntity createLineDraft(String lineDraftId, int lineDraftStrength, String name, String lineDraftNameZh) {
        return createLineDraft(lineDraftId, lineDraftStrength, name, lineDraftNameZh, null);
    }

    public static LineDraftEntity createLineDraftForMember(String lineDraftId, int degreeOfDetail, int strokeWeight, String name, String lineDraftNameZh) {
        return createLineDraftForMember(lineDraftId, degreeOfDetail, strokeWeight, name, lineDraftNameZh, null);
    }

    public static LineDraftEntity createMatteLineDraft() {
        return createMatteLineDraft(null);
    }

    public static LineDraftEntity createRemoveSmallRegionDraft(String lineDraftId, int areaLimit, String name) {
        return createRemoveSmallRegionDraft(lineDraftId, areaLimit, name, null);
    }


    /**
     * When lineDraftEntity is non-null, it is changed in place and the same object is returned.
     * Only the id, strength, name, Chinese name and source are written, so detail, thickness,
     * member flag and block size from an earlier use carry over.
     */
    public static LineDraftEntity createLineDraft(String lineDraftId, int lineDraftStrength, String name, String lineDraftNameZh, LineDraftEntity lineDraftEntity) {
        LineDraftEntity entity = lineDraftEntity;
        if (entity == null) {
            entity = new LineDraftEntity();
        }
        entity.setLineDraftId(lineDraftId);
        entity.setLineDraftStrength(lineDraftStrength);
        entity.setName(name);
        entity.setLineDraftNameZh(lineDraftNameZh);
        entity.source = 2;
        return entity;
    }

    /**
     * Member variant: detail and thickness are set instead of lineDraftStrength, which keeps its
     * previous value, and the member-filter field is set to true.
     */
    public static LineDraftEntity createLineDraftForMember(String lineDraftId, int degreeOfDetail, int strokeWeight, String name, String lineDraftNameZh, LineDraftEntity lineDraftEntity) {
        LineDraftEntity entity = lineDraftEntity;
        if (entity == null) {
            entity = new LineDraftEntity();
        }
        entity.setLineDraftId(lineDraftId);
        entity.setName(name);
        entity.setLineDraftNameZh(lineDraftNameZh);
        entity.setMemberFilter(true);
        entity.setDetailValue(degreeOfDetail);
        entity.setThicknessValue(strokeWeight);
        entity.source = 2;
        return entity;
    }

    /**
     * Fixed matte preset with no caller input: id "1", block size 23 and slope 3.5. Name,
     * strength, detail and thickness are not touched, so a reused entity keeps its old values for
     * them.
     */
    public static LineDraftEntity createMatteLineDraft(LineDraftEntity lineDraftEntity) {
        LineDraftEntity entity = lineDraftEntity;
        if (entity == null) {
            entity = new LineDraftEntity();
        }
        entity.setLineDraftId(ID_MATTE);
        entity.setBlockSize(23);
        entity.setSlope(3.5D);
        entity.setLineDraftNameZh("雾面");
        entity.source = 2;
        return entity;
    }

    /**
     * Sets the id, area limit, name and member field first, then fills the Chinese name, detail
     * and thickness from the per-id table below. For example, id "4" gives detail 11 and thickness
     * 8, while "1" matches no case. A null id throws NullPointerException at the switch, after
     * those first setters have already changed any reused entity.
     */
    public static LineDraftEntity createRemoveSmallRegionDraft(String lineDraftId, int areaLimit, String name, LineDraftEntity lineDraftEntity) {
        LineDraftEntity entity = lineDraftEntity == null ? new LineDraftEntity() : lineDraftEntity;
        entity.setLineDraftId(lineDraftId);
        entity.setAreaLimit(areaLimit);
        entity.setName(name);
        entity.setMemberFilter(true);
        // unknown ids keep the entity's current name, detail and thickness
        switch (lineDraftId) {
            case ID_EXQUISITE:
                entity.setLineDraftNameZh("精致");
                entity.setDetailValue(2);
                entity.setThicknessValue(7);
                break;
            case ID_SKETCH:
                entity.setLineDraftNameZh("素描");
                entity.setDetailValue(2);
                entity.setThicknessValue(10);
                break;
            case ID_SHEER:
                entity.setLineDraftNameZh("纯粹");
                entity.setDetailValue(11);
                entity.setThicknessValue(8);
                break;
            case ID_INK_LINE:
                entity.setLineDraftNameZh("墨线");
                entity.setDetailValue(2);
                entity.setThicknessValue(9);
                break;
            case ID_REALISTIC:
                entity.setLineDraftNameZh("写实");
                entity.setDetailValue(2);
                entity.setThicknessValue(5);
                break;
            default:
                break;
        }
        entity.source = 2;
        return entity;
    }

    /**
     * Leaves lineDraftId at ID_NONE, credits null, and every other field at its Java default.
     */
    public LineDraftEntity() {
    }

    /**
     * Android uses CREATOR to rebuild single entities and arrays from a Parcel; single entities go
     * through the Parcel constructor.
     */
    public static final Creator<LineDraftEntity> CREATOR = new Creator<LineDraftEntity>() {
        @Override
        public LineDraftEntity createFromParcel(Parcel in) {
            return new LineDraftEntity(in);
        }

        @Override
        public LineDraftEntity[] newArray(int size) {
            return new LineDraftEntity[size];
        }
    };

    /**
     * Returns null for null input. The preview Bitmap reference is shared with the source, not
     * duplicated, so recycling it affects both entities. credits is copied as the raw field, so
     * null stays null here, unlike after a Parcel round trip.
     */
    public static LineDraftEntity deepCopy(LineDraftEntity entity) {
        if (entity == null) {
            return null;
        }
        LineDraftEntity lineDraftEntity = new LineDraftEntity();
        lineDraftEntity.setLineDraftId(entity.getLineDraftId());
        lineDraftEntity.setLineDraftStrength(entity.getLineDraftStrength());
        lineDraftEntity.setName(entity.getName());
        lineDraftEntity.state = entity.state;
        lineDraftEntity.type = entity.type;
        lineDraftEntity.source = entity.source;
        lineDraftEntity.vip = entity.vip;
        lineDraftEntity.setPreviewBitmap(entity.getPreviewBitmap());
        lineDraftEntity.setSmartBeta(entity.isSmartBeta());
        lineDraftEntity.setDetailValue(entity.getDetailValue());
        lineDraftEntity.setThicknessValue(entity.getThicknessValue());
        lineDraftEntity.previewUrl = entity.previewUrl;
        lineDraftEntity.setBlockSize(entity.getBlockSize());
        lineDraftEntity.setSlope(entity.getSlope());
        lineDraftEntity.styleId = entity.styleId;
        lineDraftEntity.setAreaLimit(entity.getAreaLimit());
        lineDraftEntity.setMemberFilter(entity.isMemberFilter());
        lineDraftEntity.setLineDraftNameZh(entity.getLineDraftNameZh());
        lineDraftEntity.setCredits(entity.credits);
        return lineDraftEntity;
    }

    /**
     * Read order: id, strength, name, state, type, source, vip, smart-beta byte, detail,
     * thickness, preview url, block size, slope, area limit, member byte, Chinese name, credits.
     * Any mismatch with writeToParcel shifts every later read. A nonzero byte reads back as true.
     */
    public LineDraftEntity(Parcel in) {
        lineDraftId = in.readString();
        lineDraftStrength = in.readInt();
        name = in.readString();
        state = in.readInt();
        type = in.readInt();
        source = in.readInt();
        vip = in.readInt();
        isSmartBeta = in.readByte() != 0;
        detailValue = in.readInt();
        thicknessValue = in.readInt();
        previewUrl = in.readString();
        blockSize = in.readInt();
        slope = in.readDouble();
        areaLimit = in.readInt();
        isMemberFilter = in.readByte() != 0;
        lineDraftNameZh = in.readString();
        credits = in.readDouble();
    }

    public int getDetailValue() {
        return detailValue;
    }

    public int getThicknessValue() {
        return thicknessValue;
    }

    public int getAreaLimit() {
        return areaLimit;
    }

    public void setDetailValue(int detailValue) {
        this.detailValue = detailValue;
    }

    public void setThicknessValue(int thicknessValue) {
        this.thicknessValue = thicknessValue;
    }

    public void setAreaLimit(int areaLimit) {
        this.areaLimit = areaLimit;
    }

    public String getLineDraftId() {
        return lineDraftId;
    }

    public String getName() {
        return name;
    }

    public int getLineDraftStrength() {
        return lineDraftStrength;
    }

    /**
     * True only when source is 1. Every factory here sets source to 2, so the entities they build
     * return false.
     */
    public boolean isRunwareLineDraft() {
        return source == 1;
    }

    public void setLineDraftId(String lineDraftId) {
        this.lineDraftId = lineDraftId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLineDraftStrength(int lineDraftStrength) {
        this.lineDraftStrength = lineDraftStrength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(lineDraftId);
        dest.writeInt(lineDraftStrength);
        dest.writeString(name);
        dest.writeInt(state);
        dest.writeInt(type);
        dest.writeInt(source);
        dest.writeInt(vip);
        dest.writeByte((byte) (isSmartBeta ? 1 : 0));
        dest.writeInt(detailValue);
        dest.writeInt(thicknessValue);
        dest.writeString(previewUrl);
        dest.writeInt(blockSize);
        dest.writeDouble(slope);
        dest.writeInt(areaLimit);
        dest.writeByte((byte) (isMemberFilter ? 1 : 0));
        dest.writeString(lineDraftNameZh);
        // writeDouble takes a primitive, so null credits are written as 0 and read back as 0.0,
        // not null.
        dest.writeDouble(this.credits == null ? 0 : this.credits);
    }

    public boolean isMemberFilter() {
        return vip == 1;
    }

    public void setMemberFilter(boolean memberFilter) {
        isMemberFilter = memberFilter;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }


    public boolean isSmartBeta() {
        return isSmartBeta;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public double getSlope() {
        return slope;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public void setSlope(double slope) {
        this.slope = slope;

    }

    public void setSmartBeta(boolean smartBeta) {
        isSmartBeta = smartBeta;
    }

    public String getLineDraftNameZh() {
        return lineDraftNameZh;
    }

    public void setLineDraftNameZh(String lineDraftNameZh) {
        this.lineDraftNameZh = lineDraftNameZh;
    }

    /**
     * Returns 0.0 when credits was never set. The ternary unboxes credits and boxes the double
     * result again, so a caller never gets null.
     */
    public Double getCredits() {
        return credits == null ? 0 : credits;
    }

    public void setCredits(Double credits) {
        this.credits = credits;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field, including styleId, and the preview Bitmap through its own toString.
        return "LineDraftEntity{" +
                "lineDraftId='" + lineDraftId + '\'' +
                ", styleId='" + styleId + '\'' +
                ", lineDraftStrength=" + lineDraftStrength +
                ", name='" + name + '\'' +
                ", state=" + state +
                ", type=" + type +
                ", source=" + source +
                ", vip=" + vip +
                ", previewBitmap=" + previewBitmap +
                ", isSmartBeta=" + isSmartBeta +
                ", detailValue=" + detailValue +
                ", thicknessValue=" + thicknessValue +
                ", previewUrl='" + previewUrl + '\'' +
                ", blockSize=" + blockSize +
                ", slope=" + slope +
                ", areaLimit=" + areaLimit +
                ", isMemberFilter=" + isMemberFilter +
                ", lineDraftNameZh='" + lineDraftNameZh + '\'' +
                ", credits=" + credits +
                '}';
    }
}
