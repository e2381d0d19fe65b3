/*
 * NoteTypeface describes a font entry read through Gson; each SerializedName field takes its value
 * from the JSON key of the same name. The state, progress and isDefaultTypeface fields hold
 * client-side status: a STATE value, a 0 to 1 progress, and a default flag. Two instances count as
 * the same typeface when their ids match.
 */
package com.landarix.note.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import androidx.annotation.Nullable;
import androidx.annotation.FloatRange;

public class NoteTypeface {
    @SerializedName("id")
    private String id;
    @SerializedName("typefacePhotoUrl")
    private String typefacePhotoUrl;
    @SerializedName("typefaceUrl")
    private String typefaceUrl;
    @SerializedName("typefaceName")
    private String typefaceName;
    @SerializedName("isVip")
    private boolean isVip;
    @SerializedName("isCollect")
    private boolean isCollect;
    @SerializedName("putaway")
    private boolean putaway;
    @SerializedName("categoryNames")
    private List<String> categoryNames;
    @SerializedName("langIds")
    private List<String> langIds;
    @SerializedName("fontDetail")
    private String fontDetail;
    /**
     * Starts at NORMAL for every new instance; nothing in this class moves it to DOWNLOADING or
     * DOWNLOADED.
     */
    public STATE state = STATE.NORMAL;
    private boolean isDefaultTypeface;

    /**
     * Two typefaces match when their ids are equal, including when both ids are null; a null
     * argument gives false. The parameter is NoteTypeface rather than Object, so this overloads
     * Object.equals and leaves hashCode inherited. Collections such as List.contains or HashSet
     * therefore still compare by identity.
     */
    public boolean equals(@Nullable NoteTypeface other) {
        if (other == null) {
            return false;
        }
        return Objects.equals(id, other.id);
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public String getFontDetail() {
        return fontDetail;
    }

    public String getId() {
        return id;
    }

    public List<String> getLangIds() {
        return langIds;
    }

    public String getTypefaceName() {
        return typefaceName;
    }

    public String getTypefacePhotoUrl() {
        return typefacePhotoUrl;
    }

    public String getTypefaceUrl() {
        return typefaceUrl;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isDefaultTypeface() {
        return isDefaultTypeface;
    }

    public boolean isPutaway() {
        return putaway;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setDefaultTypeface(boolean defaultTypeface) {
        isDefaultTypeface = defaultTypeface;
    }

    public void setFontDetail(String fontDetail) {
        this.fontDetail = fontDetail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLangIds(List<String> langIds) {
        this.langIds = langIds;
    }

    public void setPutaway(boolean putaway) {
        this.putaway = putaway;
    }

    public void setTypefaceName(String typefaceName) {
        this.typefaceName = typefaceName;
    }

    public void setTypefacePhotoUrl(String typefacePhotoUrl) {
        this.typefacePhotoUrl = typefacePhotoUrl;
    }

    public void setTypefaceUrl(String typefaceUrl) {
        this.typefaceUrl = typefaceUrl;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * The output leaves out fontDetail, isDefaultTypeface and progress, and is labelled Typeface
     * rather than NoteTypeface.
     */
    @Override
    public String toString() {
        return "Typeface{" +
                "id='" + id + '\'' +
                ", typefacePhotoUrl='" + typefacePhotoUrl + '\'' +
                ", typefaceUrl='" + typefaceUrl + '\'' +
                ", typefaceName='" + typefaceName + '\'' +
                ", isVip=" + isVip +
                ", isCollect=" + isCollect +
                ", putaway=" + putaway +
                ", categoryNames=" + categoryNames +
                ", langIds=" + langIds +
                ", state=" + state +
                '}';
    }

    public enum STATE {
        NORMAL, DOWNLOADING, DOWNLOADED
    }

    /**
     * The annotation marks 0 to 1 as the expected range for lint only; nothing here clamps a value
     * set outside it.
     */
    @FloatRange(from = 0, to = 1)
    public float progress;
}
