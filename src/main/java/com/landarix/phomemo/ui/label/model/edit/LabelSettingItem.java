package com.landarix.phomemo.ui.label.model.edit;

/**
 * One cell of the label editor's settings row: its icon, its text, the function it opens and whether the label's
 * type allows it.
 */
public class LabelSettingItem {

    public enum LABELTYPE {
        FRAME, TEXT, STICKER, SETTING
    }

    private final int iconResourceId;
    private final String labelText;
    private final LABELTYPE type;
    private final boolean enable;

    public LabelSettingItem(int iconResourceId, String labelText, LABELTYPE type, boolean enable) {
        this.iconResourceId = iconResourceId;
        this.labelText = labelText;
        this.type = type;
        this.enable = enable;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getLabelText() {
        return labelText;
    }

    public LABELTYPE getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }
}
