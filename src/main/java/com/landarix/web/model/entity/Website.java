package com.landarix.web.model.entity;

import com.landarix.web.database.table.WebsitePO;

/** A site of the web-page print list: a preset one or one the user saved (its stored row's id). */
public class Website {
    public String id;
    public String name;
    public String url;
    public String iconUrl;

    public Website(String name, String url, String iconUrl) {
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
    }

    public Website(WebsitePO po) {
        this(po.name, po.url, po.iconUrl);
        id = po.id;
    }
}
