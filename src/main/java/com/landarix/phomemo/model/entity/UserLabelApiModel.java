package com.landarix.phomemo.model.entity;

/** One label the server keeps for the user: a code and its value. */
public class UserLabelApiModel {
    public String code;
    public String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
