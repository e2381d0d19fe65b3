/*
 * Font entry parsed from JSON with Gson, where SerializedName maps the server keys onto private
 * fields, plus a local download state and progress that have no mapped key. Identity depends on id
 * alone, both in equals and in detecting the built-in default font.
 */
package com.landarix.image.tattoo.note.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import androidx.annotation.Nullable;
import androidx.annotation.FloatRange;

public class LandaNiaTypeface
{

    @SerializedName("id")
    private String id;

    @SerializedName("thumbnail")
    private String typefacePhotoUrl;

    @SerializedName("fontFileUrl")
    private String typefaceUrl;

    @SerializedName("fontName")
    private String typefaceName;

    @SerializedName("isVip")
    private Boolean isVip;

    /**
     * Primitive, so an absent key leaves it false; unlike isVip, it can never be null.
     */
    @SerializedName("isCollect")
    private boolean isCollect;

    /**
     * Defaults to true, and Gson keeps this default when the effective key is absent, because the
     * class has a usable no-argument constructor.
     */
    @SerializedName("effective")
    private Boolean putaway = true;

    @SerializedName("categoryNames")
    private List<String> categoryNames;

    @SerializedName("langIds")
    private List<String> langIds;


    public LandaNiaTypeface.STATE state = STATE.NORMAL;

    /**
     * A fraction from 0 to 1, not a percentage.
     */
    @FloatRange(from = 0.0, to = 1.0)
    public float progress;

    /**
     * Sentinel id that marks the built-in default typeface; see isDefaultTypeface.
     */
    public final static String DEFAULT_TYPEFACE = "DEFAULT_TYPEFACE";


    /**
     * Overloads equals(Object) rather than overriding it, so collections and Objects.equals never
     * call it; it applies only when the argument's static type is LandaNiaTypeface. Two typefaces
     * with null ids compare as equal.
     */
    public boolean equals(@Nullable LandaNiaTypeface typeface)
    {
        return typeface != null && Objects.equals(id, typeface.id);
    }


    public String getId()
    {
        return id;
    }


    public void setId(String id)
    {
        this.id = id;
    }


    public String getTypefacePhotoUrl()
    {
        return typefacePhotoUrl;
    }


    public void setTypefacePhotoUrl(String typefacePhotoUrl)
    {
        this.typefacePhotoUrl = typefacePhotoUrl;
    }


    public String getTypefaceUrl()
    {
        return typefaceUrl;
    }


    public void setTypefaceUrl(String typefaceUrl)
    {
        this.typefaceUrl = typefaceUrl;
    }


    public String getTypefaceName()
    {
        return typefaceName;
    }


    public void setTypefaceName(String typefaceName)
    {
        this.typefaceName = typefaceName;
    }


    /**
     * Returns the boxed flag, which is null when not set, so unboxing it directly would throw.
     */
    public Boolean isIsVip()
    {
        return isVip;
    }


    public void setIsVip(Boolean vip)
    {
        isVip = vip;
    }


    public boolean isCollect()
    {
        return isCollect;
    }


    public void setIsCollect(boolean collect)
    {
        isCollect = collect;
    }


    public Boolean getPutaway()
    {
        return putaway;
    }


    public void setPutaway(Boolean putaway)
    {
        this.putaway = putaway;
    }


    public List<String> getCategoryNames()
    {
        return categoryNames;
    }


    public void setCategoryNames(List<String> categoryNames)
    {
        this.categoryNames = categoryNames;
    }


    public List<String> getLangIds()
    {
        return langIds;
    }


    public void setLangIds(List<String> langIds)
    {
        this.langIds = langIds;
    }


    @Override
    public String toString()
    {
        return "Typeface{"
                + "id='" + id + '\''
                + ", typefacePhotoUrl='" + typefacePhotoUrl + '\''
                + ", typefaceUrl='" + typefaceUrl + '\''
                + ", typefaceName='" + typefaceName + '\''
                + ", isVip=" + isVip
                + ", isCollect=" + isCollect
                + ", putaway=" + putaway
                + ", categoryNames=" + categoryNames
                + ", langIds=" + langIds
                + ", state=" + state
                + '}';
    }


    public enum STATE
    {
        NORMAL, // 默认 未下载
        DOWNLOADING, // 下载中
        DOWNLOADED, // 已下载
    }


    /**
     * TextUtils.equals accepts a null id and returns false in that case.
     */
    public boolean isDefaultTypeface()
    {
        return TextUtils.equals(id, DEFAULT_TYPEFACE);
    }
}
