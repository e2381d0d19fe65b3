package com.landarix.phomemo.model.entity;

/** A tracking point sent to the server: which item (the update pop-up's id) and what happened to it (0 shown, 1 confirmed). */
public class BuriedPointModel {
    public String id;
    public int type;

    public BuriedPointModel(String id, int type) {
        this.id = id;
        this.type = type;
    }
}
