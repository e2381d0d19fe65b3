/*
 * Serializable bean describing one image template: three picture strings, two Frame values and
 * three integer layout settings, all reached through plain getters and setters. Nothing checks the
 * values, so rows, columns and line width may be zero or negative and every reference may be null.
 * Java serialization of an instance also writes both Frame fields, so Frame has to be Serializable
 * for that to succeed.
 */
package com.landarix.phomemo.api.responder;

import java.io.Serializable;

public class ImgTemplate implements Serializable {

    private String templateThumbPic;
    private String templateEditPic;
    private String templateEditIcon;
    private Frame imageFrame;
    private Frame editFrame;
    private int templateRows;
    private int templateColumns;
    private int templateLineWidth;

    public String getTemplateThumbPic() {
        return templateThumbPic;
    }

    public void setTemplateThumbPic(String templateThumbPic) {
        this.templateThumbPic = templateThumbPic;
    }

    public String getTemplateEditPic() {
        return templateEditPic;
    }

    public void setTemplateEditPic(String templateEditPic) {
        this.templateEditPic = templateEditPic;
    }

    public Frame getImageFrame() {
        return imageFrame;
    }

    public void setImageFrame(Frame imageFrame) {
        this.imageFrame = imageFrame;
    }

    public Frame getEditFrame() {
        return editFrame;
    }

    public void setEditFrame(Frame editFrame) {
        this.editFrame = editFrame;
    }

    /**
     * The no-arg constructor leaves the three strings and both frames null and the three ints 0;
     * callers fill them in through the setters.
     */
    public ImgTemplate () {

    }
    public int getTemplateRows() {
        return templateRows;
    }

    public void setTemplateRows(int templateRows) {
        this.templateRows = templateRows;
    }

    public int getTemplateColumns() {
        return templateColumns;
    }

    public void setTemplateColumns(int templateColumns) {
        this.templateColumns = templateColumns;
    }

    public int getTemplateLineWidth() {
        return templateLineWidth;
    }

    public void setTemplateLineWidth(int templateLineWidth) {
        this.templateLineWidth = templateLineWidth;
    }

    public String getTemplateEditIcon() {
        return templateEditIcon;
    }

    public void setTemplateEditIcon(String templateEditIcon) {
        this.templateEditIcon = templateEditIcon;
    }

    /**
     * Arguments follow field order: three Strings, two Frames, three ints. Swapping two arguments
     * of the same type still compiles, so call sites must keep this order.
     */
    public ImgTemplate(String templateThumbPic, String templateEditPic, String templateEditIcon, Frame imageFrame, Frame editFrame, int templateRows, int templateColumns, int templateLineWidth) {
        this.templateThumbPic = templateThumbPic;
        this.templateEditPic = templateEditPic;
        this.templateEditIcon = templateEditIcon;
        this.imageFrame = imageFrame;
        this.editFrame = editFrame;
        this.templateRows = templateRows;
        this.templateColumns = templateColumns;
        this.templateLineWidth = templateLineWidth;
    }
}
