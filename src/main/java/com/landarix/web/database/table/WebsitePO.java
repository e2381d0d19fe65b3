/*
 * Room row of the Website table: a text primary key id plus name, url and iconUrl, all non-null
 * and empty by default.
 */
package com.landarix.web.database.table;

import androidx.annotation.NonNull;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.landarix.basiclib.util.IdGenerator;
import com.landarix.web.model.entity.Website;

/**
 * 网址
 */
@Entity(tableName = "Website")
public class WebsitePO {
    /**
     * id
     */
    @PrimaryKey
    @NonNull
    public String id = "";
    /**
     * 网站名称
     */
    @NonNull
    public String name = "";
    /**
     * 网址
     */
    @NonNull
    public String url = "";
    /**
     * 图标地址
     */
    @NonNull
    public String iconUrl = "";

    public WebsitePO() {
    }

    @Ignore
    public WebsitePO(@NonNull String id) {
        this.id = id;
    }

    @Ignore
    public WebsitePO(Website website) {
        id = IdGenerator.generate();
        name = website.name;
        url = website.url;
        iconUrl = website.iconUrl;
    }
}
