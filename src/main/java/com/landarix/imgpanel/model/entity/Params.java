/*
 * Holds the parameters a style model carries: a style id and a removeHandwriting value, both
 * strings, set through the constructor or the setters.
 */
package com.landarix.imgpanel.model.entity;

import androidx.annotation.NonNull;

/**
 * @title: 风格模型带的参数
 */
public class Params {

    /**
     * Declared as an instance field rather than static, so each Params object carries its own
     * copy, and it can only be read through an instance.
     */
    public final String TRUE = "true";

    private String styleId; //风格模型id

    /**
     * Kept as text, not boolean; no parsing or comparison happens in this class.
     */
    private String removeHandwriting;

    public Params(String styleId, String removeHandwriting) {
        this.styleId = styleId;
        this.removeHandwriting = removeHandwriting;
    }

    public String getRemoveHandwriting() {
        return removeHandwriting;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setRemoveHandwriting(String removeHandwriting) {
        this.removeHandwriting = removeHandwriting;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    @NonNull
    @Override
    public String toString() {
        return "Params{" +
                "styleId='" + styleId + '\'' +
                ", removeHandwriting='" + removeHandwriting + '\'' +
                '}';
    }
}
