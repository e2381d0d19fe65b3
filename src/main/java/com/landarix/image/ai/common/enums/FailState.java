package com.landarix.image.ai.common.enums;

/** Why an AI generation failed, as the AI screens tell the user. */
public enum FailState {
    FAIL,
    NETWORK_AVAILABLE,
    VIOLATION,
    EXPIRE,
    EXCEED_FREE_TIMES,
    NOT_ENOUGH_BALANCE
}
