/*
 * Serializable named group of ImgTemplate entries with plain accessors; serializing it also
 * serializes the list and every template in it, so the list passed in must itself be Serializable.
 */
package com.landarix.phomemo.api.responder;

import java.io.Serializable;
import java.util.List;

public class TemplateGroup implements Serializable {

    private String templateGroupName;
    private List<ImgTemplate> imgTemplates;

    public String getTemplateGroupName() {
        return templateGroupName;
    }

    public void setTemplateGroupName(String templateGroupName) {
        this.templateGroupName = templateGroupName;
    }

    public List<ImgTemplate> getImgTemplates() {
        return imgTemplates;
    }

    public void setImgTemplates(List<ImgTemplate> imgTemplates) {
        this.imgTemplates = imgTemplates;
    }

    /**
     * The no-arg constructor leaves the name and the list null, so code iterating getImgTemplates
     * must allow for that.
     */
    public TemplateGroup () {

    }
    public TemplateGroup(String templateGroupName, List<ImgTemplate> imgTemplates) {
        this.templateGroupName = templateGroupName;
        this.imgTemplates = imgTemplates;
    }
}
