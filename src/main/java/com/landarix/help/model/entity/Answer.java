package com.landarix.help.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @className Answer
 * @packageName com.landarix.help.model.entity
 * @description FAQ
 */
public class Answer {

    /**
     * Gson fills this from the JSON key "detailContent", not "content".
     */
    @SerializedName("detailContent")
    public String content;

}
