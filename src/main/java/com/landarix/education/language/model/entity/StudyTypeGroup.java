/*
 * Gson model of a named group of study types. The JSON key "value" supplies name and "types"
 * supplies the list.
 */
package com.landarix.education.language.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyTypeGroup
{
    public String id;

    @SerializedName("value")
    public String name;

    @SerializedName("types")
    public List<StudyType> typeList;
}
