package com.landarix.component.enums;

/**
 * The server-driven component pages. MATERIAL keeps the code 1 it has in the UI kit's
 * com.talmevia.bizuikit.common.constats.PageType; the value also names the page in cache keys and
 * log tags.
 */
public enum PageType {
    MATERIAL(1),
    HOME(2),
    PRINT_COMPLETE(3);

    private final int value;

    PageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
