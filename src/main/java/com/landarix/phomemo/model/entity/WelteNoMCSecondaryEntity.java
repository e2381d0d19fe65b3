/*
 * Describes one secondary entry: drawable and string resource ids, a function code and a new flag,
 * all fixed at construction, plus a mutable red-dot flag. The class also defines the function code
 * constants, each a distinct single bit from 256 up to 0x20000. equals compares all five fields,
 * while hashCode uses four and leaves out isRedDot.
 */
package com.landarix.phomemo.model.entity;

import annotation.FunctionCode;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class WelteNoMCSecondaryEntity {
    @DrawableRes
    private final int drawableRes;
    @StringRes
    private final int stringRes;
    @FunctionCode
    private final int functionCode;
    private final boolean isNew;

    @FunctionCode
    public static final int DOCUMENT_PRINT = 0x00000400;

    /**
     * The extra leading zero doesn't change the value: this is 0x800, or 2048.
     */
    @FunctionCode
    public static final int INTELLIJ_MATTING = 0x000000800;

    @FunctionCode
    public static final int TATTOO_MULTI_IMG_TO_IMG = 0x00020000;

    @FunctionCode
    public static final int TATTOO_EXTRACT = 0x00010000;

    @FunctionCode
    public static final int TATTOO_LINE_DRAFT = 0x00004000;
    @FunctionCode
    public static final int TATTOO_AI_GENERATE = 0x00002000;
    @FunctionCode
    public static final int TATTOO_IMG_TO_IMG_ENTER = 0x00008000;
    @FunctionCode
    public static final int TATTOO_TEXT = 0x00001000;
    /**
     * Written in decimal: 512 is 0x200, just below DOCUMENT_PRINT's 0x400, with no overlapping
     * bits.
     */
    @FunctionCode
    public static final int TATTOO_PREVIEW = 512;
    /**
     * 256 is 0x100, the lowest bit in this set.
     */
    @FunctionCode
    public static final int LARGE_CUTTING = 256;

    private boolean isRedDot;

    public WelteNoMCSecondaryEntity(@DrawableRes int drawableRes, @StringRes int stringRes,
                                       @FunctionCode int functionCode, boolean isNew,
                                       boolean isRedDot) {
        this.drawableRes = drawableRes;
        this.stringRes = stringRes;
        this.functionCode = functionCode;
        this.isNew = isNew;
        this.isRedDot = isRedDot;
    }

    /**
     * Same as the five-argument constructor called with isRedDot false.
     */
    public WelteNoMCSecondaryEntity(@DrawableRes int drawableRes, @StringRes int stringRes,
                                       @FunctionCode int functionCode, boolean isNew) {
        this.drawableRes = drawableRes;
        this.stringRes = stringRes;
        this.functionCode = functionCode;
        this.isNew = isNew;
        this.isRedDot = false;
    }

    @DrawableRes
    public int getDrawableRes() {
        return drawableRes;
    }

    @FunctionCode
    public int getFunctionCode() {
        return functionCode;
    }

    @StringRes
    public int getStringRes() {
        return stringRes;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isRedDot() {
        return isRedDot;
    }

    /**
     * Toggling this changes the result of equals against other instances but not hashCode, because
     * hashCode ignores isRedDot.
     */
    public void setRedDot(boolean redDot) {
        isRedDot = redDot;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean result = false;
        // null or any other type gives false. Subclass instances also pass this instanceof check.
        if (obj instanceof WelteNoMCSecondaryEntity) {
            WelteNoMCSecondaryEntity entity = (WelteNoMCSecondaryEntity)obj;
            result = entity.drawableRes == drawableRes
                    && entity.stringRes == stringRes
                    && entity.functionCode == functionCode
                    && entity.isRedDot == isRedDot
                    && entity.isNew == isNew;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31. For example, drawableRes 1, stringRes 2,
        // functionCode 256 and isNew true give ((1*31+2)*31+256)*31+1 = 39650. Equal objects
        // always get equal hashes, since every field used here is also compared in equals.
        int result = drawableRes;
        result = 31 * result + stringRes;
        result = 31 * result + functionCode;
        result = 31 * result + (isNew ? 1 : 0);
        return result;
    }



}
