/*
 * Gson model of a math practice card: its id, its name, and four image URLs for its word, numeral,
 * finger and picture forms.
 */
package com.landarix.education.language.model.entity;

import com.google.gson.annotations.SerializedName;

public class Number
{
    public String id;

    @SerializedName("cardWordUrl")
    public String wordUrl;

    @SerializedName("cardNumberUrl")
    public String numberUrl;

    @SerializedName("cardFingerUrl")
    public String fingerUrl;

    @SerializedName("cardPhotoUrl")
    public String imageUrl;

    @SerializedName("cardName")
    public String name;
}
