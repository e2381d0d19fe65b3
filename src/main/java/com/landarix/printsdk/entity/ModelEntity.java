/*
 * Holds a model record as plain mutable fields with getters and setters: two model strings, serial
 * numbers, image and icon URLs, a derive flag and Bluetooth names. Nothing is validated, each
 * field starts as null or false, and toString prints all eight fields.
 */
package com.landarix.printsdk.entity;

import java.util.List;

import androidx.annotation.NonNull;

public class ModelEntity {
    private String tmodel;
    private String nmodel;
    // 序列号列表
    private List<String> snList;
    // 打印机图片，url
    private String imageUrl;
    //打印机图标，url
    private String iconUrl;
    // 打印机图标，url
    private String iconBlackUrl;

    //是否是衍生机
    private boolean isDerive;


    /**
     * The list fields keep the reference the setter receives, and the getters return it unchanged,
     * so changes the caller makes to that list afterwards show through this object.
     */
    private List<String> bluetoothNameList;

    public List<String> getBluetoothNameList() {
        return bluetoothNameList;
    }

    public String getIconBlackUrl() {
        return iconBlackUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNModel() {
        return nmodel;
    }

    public List<String> getSnList() {
        return snList;
    }

    public String getTModel() {
        return tmodel;
    }

    public boolean isDerive() {
        return isDerive;
    }

    public void setBluetoothNameList(List<String> bluetoothNameList) {
        this.bluetoothNameList = bluetoothNameList;
    }

    /**
     * Writes the isDerive field, whose getter is isDerive() rather than a get-prefixed name.
     */
    public void setDerive(boolean derive) {
        isDerive = derive;
    }

    public void setIconBlackUrl(String iconBlackUrl) {
        this.iconBlackUrl = iconBlackUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNModel(String model) {
        this.nmodel = model;
    }

    public void setSnList(List<String> snList) {
        this.snList = snList;
    }

    public void setTModel(String model) {
        this.tmodel = model;
    }

    @NonNull
    @Override
    public String toString() {
        // Null strings and lists print as null, and list contents come from List.toString.
        return "ModelEntity{" +
                "tmodel='" + tmodel + '\'' +
                ", nmodel='" + nmodel + '\'' +
                ", snList=" + snList +
                ", imageUrl='" + imageUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", iconBlackUrl='" + iconBlackUrl + '\'' +
                ", isDerive=" + isDerive +
                ", bluetoothNameList=" + bluetoothNameList +
                '}';
    }
}
