/*
 * A Gson model of a named group: groupName maps by its own name, and the tTutorialList key fills
 * tutorialList.
 */
package com.landarix.help.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @className TutorialGroup
 * @packageName com.landarix.help.model.entity
 */
public class TutorialGroup {

    public String groupName;

    @SerializedName("tTutorialList")
    public List<Tutorial> tutorialList;
}
