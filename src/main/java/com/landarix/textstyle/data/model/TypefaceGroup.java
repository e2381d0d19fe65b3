package com.landarix.textstyle.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A typeface category as the server sends it (id and fontGroupName, the same names as
 * TattooTypefaceGroup), with its typefaces filled in locally.
 */
public class TypefaceGroup {

    @SerializedName("id")
    private String categoryId;

    @SerializedName("fontGroupName")
    private String categoryName;

    /**
     * Gson skips transient fields, so this list never comes from or goes into JSON and must be
     * filled separately.
     */
    public transient List<TypefaceInfo> typefaceInfoList;

    /** Groups are equal when their category ids match; the name is ignored. */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TypefaceGroup)) {
            return false;
        }
        return TextUtils.equals(categoryId, ((TypefaceGroup) obj).categoryId);
    }

    @Override
    public int hashCode() {
        return categoryId == null ? 0 : categoryId.hashCode();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        return "TypefaceGroup{categoryId='" + categoryId + "', categoryName='" + categoryName + "'}";
    }
}
