/*
 * A Gson model of one FAQ entry: the JSON title becomes content, and detailList becomes the list
 * of Answer objects.
 */
package com.landarix.help.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @className Question
 * @packageName com.landarix.help.model.entity
 */
public class Question {

    @SerializedName("title")
    public String content;

    @SerializedName("detailList")
    public ArrayList<Answer> answerList;

}
