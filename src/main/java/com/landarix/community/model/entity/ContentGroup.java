package com.landarix.community.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 灵感社区分组
 */
public class ContentGroup {

    /**
     * 编号
     */
    public int id;

    /**
     * 名称
     */
    @SerializedName("className")
    public String name;

    /**
     * 页码
     */
    public int pageNum;

    /**
     * 是否有下一页
     */
    public boolean hasNextPage;

    /**
     * 内容ID列表
     */
    public List<String> contentIdList;

}
