/*
 * Gson model of one word card: the key "cardName" supplies the word and "cardUrl" supplies its
 * picture.
 */
package com.landarix.education.language.model.entity;

import com.google.gson.annotations.SerializedName;

public class WordPic
{
    public String id;

    @SerializedName("cardName")
    public String word;

    @SerializedName("cardUrl")
    public String picUrl;
}
