/*
 * Font category parsed from JSON, compared and hashed by its category id only; the typeface list
 * is attached in code and left out by Gson because it is transient.
 */
package com.landarix.image.tattoo.note.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TattooTypefaceGroup
{

    @SerializedName("id")
    private String categoryId;

    @SerializedName("fontGroupName")
    private String categoryName;

    public transient List<LandaNiaTypeface> noteTypefaceList;


    @Override
    public boolean equals(@Nullable Object obj)
    {
        if (obj == null) {
            return false;
        }
        // The cast assumes obj is a TattooTypefaceGroup, so any other type throws
        // ClassCastException instead of returning false; two groups whose ids are both null count
        // as equal.
        TattooTypefaceGroup group = (TattooTypefaceGroup)obj;
        return TextUtils.equals(categoryId, group.categoryId);
    }


    @Override
    public int hashCode()
    {
        // Matches equals by hashing only categoryId; a null id makes this throw, so a group needs
        // an id before it goes into a hash-based collection.
        return 31 * categoryId.hashCode();
    }


    public String getCategoryId()
    {
        return categoryId;
    }


    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }


    public String getCategoryName()
    {
        return categoryName;
    }


    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }


    @NonNull
    @Override
    public String toString()
    {
        return "TypefaceGroup{" + "categoryId='"
                + categoryId + '\''
                + ", categoryName='"
                + categoryName + '\''
                + '}';
    }
}
