/*
 * Holds one entry of a remote filter list: ids, a display name, an image URL, a model id with
 * free-form model info, and integer fields for source, VIP, state, deletion, ordering and a
 * business score. Every datetime, including the operation window, is stored as an unparsed string,
 * and nothing here compares the datetimes or checks the flags. It is a plain getter/setter bean.
 * int fields read 0 and string fields read null until set, and toString prints every field in
 * declaration order.
 */
package com.landarix.imgpanel.model.entity;

import androidx.annotation.NonNull;

/**
 * @title: 远程滤镜列表实体
 */
public class RemoteFilterInfo {

    private String createDatetime; //Datetime
    private String updateDatetime; //Datetime
    private String id; // 滤镜ID
    private String modelId; //模型Id
    private String name; //模型名称
    /**
     * An int code kept as is; no mapping to or from LineDraftEntity source values happens in this
     * class.
     */
    private int source;
    /**
     * Held as a raw string with no parsing in this class.
     */
    private String modelInfo;
    /**
     * vip, state and deleted are ints, not booleans, so any integer is accepted and stored
     * unchanged.
     */
    private int vip;// 是否VIP
    private int state;
    /**
     * Stored only; nothing in this class orders entries by this value.
     */
    private int sort; // 排序值
    private int businessScore;// 业务积分
    /**
     * Operation start and end times are separate strings, with no check that the start comes
     * before the end.
     */
    private String operationStartDatetime;
    private String operationEndDatetime;
    private String imageUrl; //图片地址
    private int deleted;//是否删除

    public int getBusinessScore() {
        return businessScore;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelInfo() {
        return modelInfo;
    }

    public String getName() {
        return name;
    }

    public String getOperationEndDatetime() {
        return operationEndDatetime;
    }

    public String getOperationStartDatetime() {
        return operationStartDatetime;
    }

    public int getSort() {
        return sort;
    }

    public int getSource() {
        return source;
    }

    public int getState() {
        return state;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public int getVip() {
        return vip;
    }

    public void setBusinessScore(int businessScore) {
        this.businessScore = businessScore;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelInfo(String modelInfo) {
        this.modelInfo = modelInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperationEndDatetime(String operationEndDatetime) {
        this.operationEndDatetime = operationEndDatetime;
    }

    public void setOperationStartDatetime(String operationStartDatetime) {
        this.operationStartDatetime = operationStartDatetime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field by name, in the same order as the declarations above.
        return "RemoteFilterInfo{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", modelId='" + modelId + '\'' +
                ", name='" + name + '\'' +
                ", source=" + source +
                ", modelInfo='" + modelInfo + '\'' +
                ", vip=" + vip +
                ", state=" + state +
                ", sort=" + sort +
                ", businessScore=" + businessScore +
                ", operationStartDatetime='" + operationStartDatetime + '\'' +
                ", operationEndDatetime='" + operationEndDatetime + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", deleted=" + deleted +
                '}';
    }
}
