/*
 * Maps one JSON template group through Gson: an id, a display name, a numeric type to compare with
 * the TYPE_ constants 1 to 5, and its list of templates.
 */
package com.landarix.template.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateGroup {

    public static final int TYPE_TODO_LIST = 1;
    public static final int TYPE_SCHEDULE = 2;
    public static final int TYPE_STICKY_NOTE = 3;
    public static final int TYPE_DECORATIVE_FRAME = 4;
    public static final int TYPE_GREETING_CARD = 5;

    @SerializedName("templateGroupId")
    public String id;

    @SerializedName("templateGroupName")
    public String name;

    /**
     * The type is boxed, so a missing key stays null instead of becoming 0.
     */
    @SerializedName("templateGroupType")
    public Integer type;

    @SerializedName("imgTemplates")
    public List<Template> templateList;

}
