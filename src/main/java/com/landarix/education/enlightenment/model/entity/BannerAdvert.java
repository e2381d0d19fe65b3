package com.landarix.education.enlightenment.model.entity;

/**
 * 启蒙素材页顶部的 banner 广告: an image and the link it opens.
 */
public class BannerAdvert {
    public String id;
    public String imgUrl;
    public String jumpUrl;
}
