/*
 * Gson-mapped record of a typeface entry. It holds the id, name, categories and language ids, the
 * typeface and preview URLs, VIP, default, collected and putaway flags, and a local state and
 * progress. Identity for the typed equals overload is the id alone.
 */
package com.landarix.textstyle.data.model;

import com.google.gson.annotations.SerializedName;
import com.landarix.textstyle.domain.enums.TypefaceStatus;

import java.util.List;
import java.util.Objects;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

public class TypefaceInfo {
    private List<String> categoryNames;//所属分类名称集合
    private String id;
    private List<String> langIds;
    private String typefaceName;
    private String typefaceUrl;
    private String typefacePhotoUrl;
    /**
     * Starts as NORMAL until setState changes it.
     */
    private TypefaceStatus state = TypefaceStatus.NORMAL;
    /**
     * Annotated to the range 0 to 1. setProgress does not clamp, so callers must keep the value in
     * that range.
     */
    private @FloatRange(from = 0, to = 1) float progress;
    private boolean isVip;
    private boolean isDefaultTypeface;
    private boolean isCollect;
    /**
     * Read from and written to the JSON key "putaway", which differs in case from the field name.
     */
    @SerializedName("putaway")
    private boolean putAway;

    /**
     * Takes a TypefaceInfo, so it overloads Object.equals rather than overriding it; calls typed
     * as Object, including those made by collections, still use identity. Two infos match when
     * their ids are equal, and two null ids also count as equal.
     */
    public boolean equals(@Nullable TypefaceInfo other) {
        return other != null && Objects.equals(id, other.id);
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getLangIds() {
        return langIds;
    }

    public void setLangIds(List<String> langIds) {
        this.langIds = langIds;
    }

    public String getTypefaceName() {
        return typefaceName;
    }

    public void setTypefaceName(String typefaceName) {
        this.typefaceName = typefaceName;
    }

    public String getTypefaceUrl() {
        return typefaceUrl;
    }

    public void setTypefaceUrl(String typefaceUrl) {
        this.typefaceUrl = typefaceUrl;
    }

    public String getTypefacePhotoUrl() {
        return typefacePhotoUrl;
    }

    public void setTypefacePhotoUrl(String typefacePhotoUrl) {
        this.typefacePhotoUrl = typefacePhotoUrl;
    }

    public TypefaceStatus getState() {
        return state;
    }

    public void setState(TypefaceStatus state) {
        this.state = state;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isDefaultTypeface() {
        return isDefaultTypeface;
    }

    public void setDefaultTypeface(boolean defaultTypeface) {
        isDefaultTypeface = defaultTypeface;
    }

    public boolean isPutAway() {
        return putAway;
    }

    public void setPutAway(boolean putAway) {
        this.putAway = putAway;
    }
}
