// Who a message of the AI chat screens is from: SEND the user, RECEIVE the generation server (stored by value).
package com.landarix.image.ai.draw.enums;

public enum AIMessageType {
    SEND(0), RECEIVE(1);

    private final int value;

    AIMessageType(int value) {
        this.value = value;
    }

    public static AIMessageType getInstance(int value) {
        for (AIMessageType one : values()) {
            if (one.getValue() == value) {
                return one;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
