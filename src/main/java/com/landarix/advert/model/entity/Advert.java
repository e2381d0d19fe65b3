package com.landarix.advert.model.entity;

/** An advert the server places in the app (the home index banner or the in-app station ad): its image and where a tap leads. */
public class Advert {
    private String id;

    private String title;

    private String imgUrl;

    private String jumpUrl;

    private int linkType;

    private String startTime;

    private String endTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
