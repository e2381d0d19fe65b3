/*
 * Base data for one label element: an integer type that selects its adapter row, text content, an
 * optional outer frame, a print dot height, a print direction and a border flag. Subclasses fix
 * the type through the package-private constructors. Gson reads the frame from either "labelFrame"
 * or "labelFrameInfo". Because LabelFrame is also Serializable, the whole entity, frame included,
 * can go through Java serialization.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.entity;

import com.google.gson.annotations.SerializedName;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.frame.LabelFrame;

import java.io.Serializable;

public abstract class LabelEntity implements Serializable {

    private int type;
    private String content;

    @SerializedName(value = "labelFrame", alternate = "labelFrameInfo")
    private LabelFrame labelFrame = null;  // 标签外框

    public int getPrintDotHeight() {
        return printDotHeight;
    }

    public void setPrintDotHeight(int printDotHeight) {
        this.printDotHeight = printDotHeight;
    }

    /**
     * Holds 276 until setPrintDotHeight changes it.
     */
    private int printDotHeight = 276;

    public LabelFrame getLabelFrame() {
        return labelFrame;
    }

    public void setLabelFrame(LabelFrame labelFrame) {
        this.labelFrame = labelFrame;
    }

    public String getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(String printDirection) {
        this.printDirection = printDirection;
    }

    /**
     * Defaults to "horizontal". Any string is accepted, since nothing here checks the value.
     */
    private String printDirection = "horizontal";

    /**
     * Changing the type after construction changes which provider renders the entity.
     */
    public void setType(int type) {
        this.type = type;
    }

    LabelEntity(int itemType) {
        this.type = itemType;
    }

    LabelEntity(int itemType, String content) {
        this.type = itemType;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /**
     * Package-private, so only classes in this package can replace the content after construction.
     */
    void setContent(String content) {
        this.content = content;
    }


    public boolean isShowBorder() {
        return isShowBorder;
    }

    public void setShowBorder(boolean showBorder) {
        isShowBorder = showBorder;
    }

    /**
     * False unless set.
     */
    private boolean isShowBorder;
}
