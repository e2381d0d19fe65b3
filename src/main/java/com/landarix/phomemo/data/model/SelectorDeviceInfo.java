/*
 * Holds one entry of the device selector list: a display name, white and black icon resource ids
 * and an integer type code, each readable and replaceable through its getter and setter.
 */
package com.landarix.phomemo.data.model;

public class SelectorDeviceInfo {
    private String name; // 名称
    private int whiteIconRid; // 白色图标资源ID
    private int blackIconRid; // 黑色图标资源ID
    private int type; // 类型

    public SelectorDeviceInfo(String name, int whiteIconRid, int blackIconRid, int type) {
        this.name = name;
        this.whiteIconRid = whiteIconRid;
        this.blackIconRid = blackIconRid;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWhiteIconRid() {
        return whiteIconRid;
    }

    public void setWhiteIconRid(int whiteIconRid) {
        this.whiteIconRid = whiteIconRid;
    }

    public int getBlackIconRid() {
        return blackIconRid;
    }

    public void setBlackIconRid(int blackIconRid) {
        this.blackIconRid = blackIconRid;
    }

    /**
     * MachineSelectorPopupWindow reports this value, not the row position, when a row is tapped,
     * and finds rows by it in selectDevice.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
