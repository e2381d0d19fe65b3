/*
 * Pairs each message state with a fixed int code that getInstance maps back to the state.
 */
package com.landarix.image.ai.draw.enums;

public enum AIMessageState {
    INIT(0), SENDING(1), FAILED(2), SUCCEED(3);

    private final int value;

    AIMessageState(int value) {
        this.value = value;
    }

    public static AIMessageState getInstance(int value) {
        for (AIMessageState one : values()) {
            if (one.getValue() == value) {
                return one;
            }
        }
        // Unmatched codes, such as 9, give null.
        return null;
    }

    public int getValue() {
        return value;
    }
}
