/*
 * Base data for items in the label list: an item type, optional content, the print dot height that
 * LabelIconProvider uses as the row height in pixels, a border or background flag, a print
 * direction string and optional label frame info. Both constructors are package-private, so only
 * code in this package can create instances.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.entity;

import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrameInfo;

import java.io.Serializable;

public class NormalMultipleEntity implements Serializable {

    /**
     * item 类型
     */
    private int type;

    /**
     * 数据
     */
    private String content;

    /**
     * 打印点高
     */
    private int printDotHeight = 276;

    /**
     * 文本：是否显示边框
     * 便签：是否显示背景
     */
    private boolean isShowBorder;

    /**
     * 标签打印方向
     */
    private String printDirection = "horizontal";

    /**
     * 标签纸边框信息
     */
    private LabelFrameInfo labelFrameInfo = null;

    NormalMultipleEntity(int type) {
        this.type = type;
    }

    NormalMultipleEntity(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * There is no setter, so content is fixed by the two-argument constructor and stays null
     * otherwise.
     */
    public String getContent() {
        return content;
    }

    public int getPrintDotHeight() {
        return printDotHeight;
    }

    public void setPrintDotHeight(int printDotHeight) {
        this.printDotHeight = printDotHeight;
    }


    public LabelFrameInfo getLabelFrameInfo() {
        return labelFrameInfo;
    }

    public void setLabelFrameInfo(LabelFrameInfo labelFrameInfo) {
        this.labelFrameInfo = labelFrameInfo;
    }

    /**
     * Defaults to horizontal; LabelIconProvider treats null as vertical and sets no image for any
     * other value.
     */
    public String getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(String printDirection) {
        this.printDirection = printDirection;
    }

    public boolean isShowBorder() {
        return isShowBorder;
    }

    public void setShowBorder(boolean showBorder) {
        isShowBorder = showBorder;
    }
}
