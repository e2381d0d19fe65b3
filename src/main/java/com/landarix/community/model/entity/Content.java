package com.landarix.community.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 灵感社区内容
 */
public class Content {

    /**
     * 内容类型--图片
     */
    public static final int TYPE_IMAGE = 0;

    /**
     * 内容类型--视频
     */
    public static final int TYPE_VIDEO = 1;

    /**
     * 编号
     */
    public String id;

    /**
     * 内容类型
     */
    public int type;

    /**
     * 标题
     */
    public String title;

    /**
     * 描述
     */
    @SerializedName("content")
    public String description;

    /**
     * 内容主图片
     */
    @SerializedName("imgUrl")
    public String coverUrl;

    /**
     * 内容主图片宽度
     */
    @SerializedName("imgWidth")
    public int coverWidth;

    /**
     * 内容主图片高度
     */
    @SerializedName("imgHeight")
    public int coverHeight;

    /**
     * 视频地址
     */
    public String videoUrl;

    /**
     * 是否收藏
     */
    @SerializedName("isCollect")
    public boolean isCollected;

    /**
     * 是否点赞
     */
    @SerializedName("isLike")
    public boolean isLiked;

    /**
     * 点赞数
     */
    public int likeCount;

    /**
     * 图片列表
     */
    @SerializedName("imgs")
    public List<ContentImage> imageList;

    /**
     * 内容素材
     */
    @SerializedName("contents")
    public List<ContentMaterial> materialList;

    /**
     * 作者名
     */
    public String authorName;

    /**
     * 作者头像
     */
    @SerializedName("authorImg")
    public String authorPortraitUrl;

}
