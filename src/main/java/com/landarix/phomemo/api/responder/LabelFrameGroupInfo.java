/*
 * Holds one named group of label frames, with the list read from JSON field `frameList` through
 * the Gson annotation and the name from a field of the same name.
 */
package com.landarix.phomemo.api.responder;

import com.google.gson.annotations.SerializedName;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrameInfo;

import java.util.ArrayList;

public class LabelFrameGroupInfo {

    /**
     * 标签模板组名称
     */
    private String labelFrameGroupName = null;

    /**
     * 用于存储每个标签模板的信息
     */
    @SerializedName(value = "frameList")
    private ArrayList<LabelFrameInfo> labelFrameInfoList = new ArrayList<>();

    public String getLabelFrameGroupName() {
        return labelFrameGroupName;
    }

    public void setLabelFrameGroupName(String labelFrameGroupName) {
        this.labelFrameGroupName = labelFrameGroupName;
    }

    /**
     * Returns the stored list itself, so a caller who adds to it changes this group's contents.
     */
    public ArrayList<LabelFrameInfo> getLabelFrameInfoList() {
        return labelFrameInfoList;
    }

    /**
     * Replaces the list outright; passing null drops the empty list set at construction, and later
     * getter calls then return null.
     */
    public void setLabelFrameInfoList(ArrayList<LabelFrameInfo> labelFrameInfoList) {
        this.labelFrameInfoList = labelFrameInfoList;
    }
}
