/*
 * A Gson model of one tutorial: the JSON keys tutorialName, tutorialPhoto and tutorialVideo fill
 * name, coverUrl and videoUrl.
 */
package com.landarix.help.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @className Tutorial
 * @packageName com.landarix.help.model.entity
 */
public class Tutorial {

    @SerializedName("tutorialName")
    public String name;

    @SerializedName("tutorialPhoto")
    public String coverUrl;

    @SerializedName("tutorialVideo")
    public String videoUrl;

}
