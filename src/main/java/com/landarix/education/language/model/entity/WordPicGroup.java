/*
 * Gson model of a named group of word cards, read from the keys "typeName" and "cardsList".
 */
package com.landarix.education.language.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordPicGroup
{
    public String id;

    @SerializedName("typeName")
    public String name;

    @SerializedName("cardsList")
    public List<WordPic> wordPicList;
}
