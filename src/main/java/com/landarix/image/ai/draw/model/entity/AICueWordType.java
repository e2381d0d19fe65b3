package com.landarix.image.ai.draw.model.entity;

/** A category of prompt suggestions; its id selects the cue words of AICueWord.categoryId. */
public class AICueWordType {
    private String id;
    private String name;
    private Integer sort;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getSort() {
        return sort;
    }
}
