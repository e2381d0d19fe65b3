package com.landarix.phomemo.ui.label.model.edit;

/**
 * An action of the label editor's bottom bar: its icon, its name, whether the label type allows it, and what a tap
 * runs.
 */
public class LabelEditActionItem {
    private int iconResId;
    private int nameResId;
    private final boolean enable;
    private final Runnable runnable;

    public LabelEditActionItem(int iconResId, int nameResId, boolean enable, Runnable runnable) {
        this.iconResId = iconResId;
        this.nameResId = nameResId;
        this.enable = enable;
        this.runnable = runnable;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    public boolean isEnable() {
        return enable;
    }

    public Runnable getRunnable() {
        return runnable;
    }
}
