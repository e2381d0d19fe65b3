/*
 * Gson target for a card list response. Its three keys, "ELA Practice", "Word & Picture Cards" and
 * "Math Practice", contain spaces and symbols, so each is mapped through @SerializedName.
 */
package com.landarix.education.language.api.dto;

import com.google.gson.annotations.SerializedName;
import com.landarix.education.language.model.entity.Letter;
import com.landarix.education.language.model.entity.WordPicGroup;

import java.util.List;

public class CardNameListDto
{
    @SerializedName("ELA Practice")
    public List<Letter> letterList;

    @SerializedName("Word & Picture Cards")
    public List<WordPicGroup> wordPicGroupList;

    /**
     * Fully qualified, because the simple name Number would resolve to java.lang.Number.
     */
    @SerializedName("Math Practice")
    public List<com.landarix.education.language.model.entity.Number> numberList;
}
