/*
 * Holds the input of a multi-image generation request: the image files, the chosen style id, a
 * collaboration flag and an integer type. All four are set in one constructor and can be replaced
 * through setters. toString prints them for logging.
 */
package com.landarix.image.ai.miti.model.entity;

import java.io.File;
import java.util.List;

import androidx.annotation.NonNull;

public class MutilGenerateBody {
    /**
     * 文件列表
     */
    private List<File> files;

    /**
     * 画风id
     */
    private String styleId;

    /**
     * 是否需要协作
     */
    private boolean isCollaborative;

    /**
     * 业务类型
     */
    private int type;


    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getFiles.
     */
    public MutilGenerateBody(List<File> files, String styleId, boolean isCollaborative, int type) {
        this.files = files;
        this.styleId = styleId;
        this.isCollaborative = isCollaborative;
        // type stays a raw int, and MutilBzType.getByCode can map it, returning null for codes
        // outside 1 to 4.
        this.type = type;
    }

    public List<File> getFiles() {
        return files;
    }

    public String getStyleId() {
        return styleId;
    }

    public int getType() {
        return type;
    }

    public boolean isCollaborative() {
        return isCollaborative;
    }

    public void setCollaborative(boolean collaborative) {
        isCollaborative = collaborative;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // Files print through List.toString, which shows each File by its path.
        return "MutilGenerateBody{" +
                "files=" + files +
                ", styleId='" + styleId + '\'' +
                ", isCollaborative=" + isCollaborative +
                ", type=" + type +
                '}';
    }
}
