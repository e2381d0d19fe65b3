package com.landarix.setting.model.entity;

/**
 * One account-deletion reason of the close-reason list: its text and its number.
 */
public class Reason {

    private final String reason;
    private final int type;

    public Reason(String reason, int type) {
        this.reason = reason;
        this.type = type;
    }

    public String getReason() {
        return reason;
    }
}
