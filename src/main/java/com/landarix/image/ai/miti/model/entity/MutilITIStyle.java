/*
 * Describes one style offered for multi-image generation: identity and timestamps, display data
 * such as name and image URLs, prompt and model settings, numeric tuning values and a refresh
 * flag. All fields are plain get/set pairs. getCredits is the only accessor whose result can
 * differ from its field. Integer and Double fields are boxed, so an absent value stays null.
 * isRefresh is primitive. toString labels its output MutilStyle and lists every one of the 25
 * fields.
 */
package com.landarix.image.ai.miti.model.entity;

import androidx.annotation.NonNull;

public class MutilITIStyle {
    /**
     * Timestamps are stored as strings, and nothing here parses or checks their format.
     */
    private String createDatetime, updateDatetime;
    /**
     * These String fields default to null, and no setter checks for null or empty input.
     */
    private String id, name, sampleImageUrl, effectImageUrl, cueWord, model, size, atlasCloudModelInfo, falModelInfo, falEndpointId;
    /**
     * sceneType and stylePages hold raw numbers. SceneType.getByCode can map sceneType and returns
     * null for unknown values. Unboxing any null field here into an int throws
     * NullPointerException.
     */
    private Integer showName, sceneType, stylePages, state, type, deleted, defaultSupplier, businessScore;
    /**
     * Only credits has a null fallback in its getter. weight, strength and cfgScale return null
     * when unset.
     */
    private Double weight, strength, cfgScale, credits;
    /**
     * As a primitive, this field defaults to false and is never null, unlike the boxed fields
     * around it.
     */
    private boolean isRefresh;

    public String getAtlasCloudModelInfo() {
        return atlasCloudModelInfo;
    }

    public Integer getBusinessScore() {
        return businessScore;
    }

    public Double getCfgScale() {
        return cfgScale;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public Double getCredits() {
        // Returns 0.0 instead of null when credits is unset, so callers can unbox it. The int
        // literal 0 is promoted to double, and the result is boxed again. Example: after
        // setCredits(null), getCredits() gives 0.0 while the field stays null. A value of 2.5
        // comes back as 2.5.
        return credits == null ? 0 : credits;
    }

    public String getCueWord() {
        return cueWord;
    }

    public Integer getDefaultSupplier() {
        return defaultSupplier;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public String getEffectImageUrl() {
        return effectImageUrl;
    }

    public String getFalEndpointId() {
        return falEndpointId;
    }

    public String getFalModelInfo() {
        return falModelInfo;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getSampleImageUrl() {
        return sampleImageUrl;
    }

    public Integer getSceneType() {
        return sceneType;
    }

    public Integer getShowName() {
        return showName;
    }

    public String getSize() {
        return size;
    }

    public Integer getState() {
        return state;
    }

    public Double getStrength() {
        return strength;
    }

    public Integer getStylePages() {
        return stylePages;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public Double getWeight() {
        return weight;
    }

    /**
     * isRefresh and setRefresh follow the JavaBeans boolean pattern, so bean tools see a property
     * named refresh.
     */
    public boolean isRefresh() {
        return isRefresh;
    }

    public void setAtlasCloudModelInfo(String atlasCloudModelInfo) {
        this.atlasCloudModelInfo = atlasCloudModelInfo;
    }

    public void setBusinessScore(Integer businessScore) {
        this.businessScore = businessScore;
    }

    public void setCfgScale(Double cfgScale) {
        this.cfgScale = cfgScale;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    /**
     * Accepts null, in which case getCredits falls back to 0.
     */
    public void setCredits(Double credits) {
        this.credits = credits;
    }

    public void setCueWord(String cueWord) {
        this.cueWord = cueWord;
    }

    public void setDefaultSupplier(Integer defaultSupplier) {
        this.defaultSupplier = defaultSupplier;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public void setEffectImageUrl(String effectImageUrl) {
        this.effectImageUrl = effectImageUrl;
    }

    public void setFalEndpointId(String falEndpointId) {
        this.falEndpointId = falEndpointId;
    }

    public void setFalModelInfo(String falModelInfo) {
        this.falModelInfo = falModelInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setSampleImageUrl(String sampleImageUrl) {
        this.sampleImageUrl = sampleImageUrl;
    }

    /**
     * Stores the number without checking it against the SceneType codes 0 to 4.
     */
    public void setSceneType(Integer sceneType) {
        this.sceneType = sceneType;
    }

    public void setShowName(Integer showName) {
        this.showName = showName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStrength(Double strength) {
        this.strength = strength;
    }

    /**
     * No check ties this value to StylePages codes or counts.
     */
    public void setStylePages(Integer stylePages) {
        this.stylePages = stylePages;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    @NonNull
    @Override
    public String toString() {
        // credits prints as stored, so an unset value shows as null here even though getCredits
        // reports 0.0.
        return "MutilStyle{" +
                "createDatetime='" + createDatetime + '\'' +
                ", updateDatetime='" + updateDatetime + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", showName=" + showName +
                ", sampleImageUrl='" + sampleImageUrl + '\'' +
                ", effectImageUrl='" + effectImageUrl + '\'' +
                ", sceneType=" + sceneType +
                ", stylePages=" + stylePages +
                ", cueWord='" + cueWord + '\'' +
                ", state=" + state +
                ", model='" + model + '\'' +
                ", type=" + type +
                ", weight=" + weight +
                ", size='" + size + '\'' +
                ", strength=" + strength +
                ", cfgScale=" + cfgScale +
                ", deleted=" + deleted +
                ", atlasCloudModelInfo='" + atlasCloudModelInfo + '\'' +
                ", falModelInfo='" + falModelInfo + '\'' +
                ", falEndpointId='" + falEndpointId + '\'' +
                ", defaultSupplier=" + defaultSupplier +
                ", businessScore=" + businessScore +
                ", isRefresh=" + isRefresh +
                ", credits=" + credits +
                '}';
    }
}
