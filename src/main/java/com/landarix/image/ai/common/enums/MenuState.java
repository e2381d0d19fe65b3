package com.landarix.image.ai.common.enums;

/** Whether a record screen's edit menu is open or closed. */
public enum MenuState {
    OPEN,
    CLOSE
}
