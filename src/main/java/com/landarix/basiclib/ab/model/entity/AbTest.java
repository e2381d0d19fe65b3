/*
 * Holds one A/B experiment assignment for a scene. AbTestSP fills it from stored JSON with Gson,
 * and it travels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, because a Parcel is read back by position. getPageId
 * takes the "android" entry of the groupParams JSON ahead of the pageId field.
 */
package com.landarix.basiclib.ab.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import logging.Logger2;

public class AbTest implements Parcelable{
    public static final String SCENE_VISITOR_LOGIN = "visitor_login";

    // 场景
    private String scene;

    // 实验名称
    private String experimentName;

    // 实验id
    private String experimentId;

    // 组别id
    private String groupId;

    // 组别参数
    private String groupParams;

    // 是否命中
    private Integer isHit;

    // 实验开始时间
    private String startTime;

    // 实验结束时间
    private String endTime;
    /**
     * Fallback page id with no setter here, so it gets a value only from a Parcel or from Gson
     * mapping a JSON field named pageId.
     */
    private String pageId;

    public String getEndTime() {
        return endTime;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getExperimentName() {
        return experimentName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupParams() {
        return groupParams;
    }

    public Integer getIsHit() {
        return isHit;
    }

    /**
     * With groupParams {"android":"p1"} this returns "p1". Valid JSON without "android" returns
     * null rather than pageId, since optString's fallback is null. Only null or empty groupParams,
     * or a parse error (which is logged), reach the pageId field.
     */
    public String getPageId() {
        if(groupParams != null && !groupParams.isEmpty()){
            try{
                JSONObject jsonObject = new JSONObject(groupParams);
                return jsonObject.optString("android",null);
            }catch (Exception e) {
                Logger2.i(e);
            }
        }
        return pageId ;
    }

    public String getScene() {
        return scene;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    public void setExperimentName(String experimentName) {
        this.experimentName = experimentName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupParams(String groupParams) {
        this.groupParams = groupParams;
    }

    public void setIsHit(Integer isHit) {
        this.isHit = isHit;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * pageId is left out of this text.
     */
    @Override
    public @NonNull String toString() {
        return "AbTest{" +
                "scene='" + scene + '\'' +
                ", experimentName='" + experimentName + '\'' +
                ", experimentId='" + experimentId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupParams='" + groupParams + '\'' +
                ", isHit=" + isHit +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(scene);
        parcel.writeString(experimentName);
        parcel.writeString(experimentId);
        parcel.writeString(groupId);
        parcel.writeString(groupParams);
        // isHit must be non-null here, since writeInt unboxes it. After a round trip through a
        // Parcel it is always non-null.
        parcel.writeInt(isHit);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(pageId);
    }
    /**
     * The no-arg constructor lets Gson and callers create an empty instance for the setters to
     * fill.
     */
    public AbTest(){

    }
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value.
     */
    public AbTest(Parcel in) {
        scene = in.readString();
        experimentName = in.readString();
        experimentId = in.readString();
        groupId = in.readString();
        groupParams = in.readString();
        isHit = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        pageId = in.readString();
    }

    /**
     * The Parcelable framework looks up this CREATOR to rebuild instances, and arrays of them,
     * from a Parcel.
     */
    public static final Parcelable.Creator<AbTest> CREATOR = new Parcelable.Creator<AbTest>() {
        public AbTest createFromParcel(Parcel in) {
            return new AbTest(in);
        }

        public AbTest[] newArray(int size) {
            return new AbTest[size];
        }
    };
}
