package com.landarix.label.model.entity;

import java.util.ArrayList;
import java.util.List;

/** A tab of the template list. */
public class TemplateGroup {
    public String name;
    public List<Template> templateList = new ArrayList<>();
}
