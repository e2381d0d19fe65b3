package com.landarix.phomemo.ui.print.word.filepicker.bean;

import java.io.Serializable;

/**
 * A document the older shell generation's file picker lists: name, path, type (its extension), size and times as
 * shown. The viewers receive it in their intent.
 */
public class WordFileBean implements Serializable {

    private String name;
    private String path;
    private String type;
    private String size;
    private String createTime;
    private String modifyTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}
