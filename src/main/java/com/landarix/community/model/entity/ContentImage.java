package com.landarix.community.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 灵感社区内容中的图片
 */
public class ContentImage {

    /**
     * 编号
     */
    public String id;

    /**
     * 图片地址
     */
    @SerializedName("contentUrl")
    public String url;

    /**
     * 图片宽度
     */
    @SerializedName("imgWidth")
    public int width;

    /**
     * 图片高度
     */
    @SerializedName("imgHeight")
    public int height;

}
