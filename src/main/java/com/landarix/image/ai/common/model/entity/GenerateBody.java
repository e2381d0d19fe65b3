/*
 * A mutable holder of the file, bizType and presetStyleId for one image-to-image request, filled
 * through its setters.
 */
package com.landarix.image.ai.common.model.entity;

import java.io.File;

/** One image-to-image request: the photo, the business type and the chosen style. */
public class GenerateBody {
    /**
     * Null until setFile is called; the getters return whatever was last set.
     */
    private File file;
    private String bizType;
    private String presetStyleId;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getPresetStyleId() {
        return presetStyleId;
    }

    public void setPresetStyleId(String presetStyleId) {
        this.presetStyleId = presetStyleId;
    }
}
