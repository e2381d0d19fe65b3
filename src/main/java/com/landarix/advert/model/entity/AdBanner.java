/*
 * Holds one carousel advert's settings as plain mutable fields with getters and setters and no
 * logic of its own. Its limits drive the display counting in AdCountCycleOptimizeService: the
 * lifetime cap, the per-cycle cap and the cycle length in hours are copied into per-banner
 * counters. The end time decides whether the advert is over, and the id links the banner to its
 * stored counter. Times are kept as strings, and the service parses the end time with the date
 * helper's default pattern.
 */
package com.landarix.advert.model.entity;

/**
 * 轮播图参数
 */
public class AdBanner {
    /**
     * 广告投放上限次数
     */
    private int totalNumber;

    /**
     * 广告循环投放时间（多长时间重置广告投放次数）
     */
    private int hours;

    private String nativePage;

    private int storeId;

    /**
     * 广告id
     */
    private String bannerId;

    /**
     * 广告标题
     */
    private String bannerName;

    /**
     * 广告排序
     */
    private int bannerSort;

    /**
     * 适用版本（开始）
     */
    private String appVersionStart;

    /**
     * 适用版本（结束）
     */
    private String appVersionEnd;

    private boolean bannerStatus;

    private int linkType;

    /**
     * 广告主图
     */
    private String imgUrl;

    private int bannerType;

    /**
     * 跳转地址
     */
    private String jumpUrl;

    private String advertisingTime;

    /**
     * 广告开始时间
     */
    private String bannerStartTime;

    /**
     * 广告下线时间
     */
    private String bannerEndTime;

    /**
     * 每个循环周期内的投放上限次数
     */
    private int number;

    private int tagId;

    private int popFrequency;

    /**
     * 多语言
     */
    private String langId;

    /**
     * 创建时间
     */
    private String createDatetime;

    /**
     * 更新时间
     */
    private String updateDatetime;

    /**
     * 是否是非全屏图片
     */
    private boolean isNonFullScreen;

    public String getAdvertisingTime() {
        return this.advertisingTime;
    }

    public String getAppVersionEnd() {
        return this.appVersionEnd;
    }

    public String getAppVersionStart() {
        return this.appVersionStart;
    }

    /**
     * AdCountCycleOptimizeService.isEndTimePassed parses this value with the default date pattern.
     * A null or unparseable value counts as already ended, so the banner is marked ended as soon
     * as it has a stored counter.
     */
    public String getBannerEndTime() {
        return this.bannerEndTime;
    }

    /**
     * Matches the banner to its stored counter and keys the lookup map in selectBanner. A banner
     * whose id is null is left out of that map, so it is never returned as the selected banner.
     */
    public String getBannerId() {
        return this.bannerId;
    }

    public String getBannerName() {
        return this.bannerName;
    }

    public int getBannerSort() {
        return this.bannerSort;
    }

    public String getBannerStartTime() {
        return this.bannerStartTime;
    }

    public boolean getBannerStatus() {
        return this.bannerStatus;
    }

    public int getBannerType() {
        return this.bannerType;
    }

    public String getCreateDatetime() {
        return this.createDatetime;
    }

    /**
     * Cycle length in hours, which isCycleExpired adds to the stored cycle start. With 24, a cycle
     * started at 08:00 expires after 08:00 the next day, and updateEntities then resets the cycle
     * count.
     */
    public int getHours() {
        return this.hours;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getLangId() {
        return this.langId;
    }

    public int getLinkType() {
        return this.linkType;
    }

    public String getNativePage() {
        return this.nativePage;
    }

    /**
     * Per-cycle cap, compared with the counter's cycle count. With 3, once the count reaches 3,
     * later calls inside the same cycle mark the banner as ended.
     */
    public int getNumber() {
        return this.number;
    }

    public int getPopFrequency() {
        return this.popFrequency;
    }

    public int getStoreId() {
        return this.storeId;
    }

    public int getTagId() {
        return this.tagId;
    }

    /**
     * Lifetime cap, compared with the counter's total display count. This check runs whether or
     * not the cycle has expired, and a value of 0 or less makes any existing counter count as
     * exhausted.
     */
    public int getTotalNumber() {
        return this.totalNumber;
    }

    public String getUpdateDatetime() {
        return this.updateDatetime;
    }

    public boolean isNonFullScreen() {
        return this.isNonFullScreen;
    }

    public void setAdvertisingTime(String advertisingTime) {
        this.advertisingTime = advertisingTime;
    }

    public void setAppVersionEnd(String appVersionEnd) {
        this.appVersionEnd = appVersionEnd;
    }

    public void setAppVersionStart(String appVersionStart) {
        this.appVersionStart = appVersionStart;
    }

    public void setBannerEndTime(String bannerEndTime) {
        this.bannerEndTime = bannerEndTime;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerSort(int bannerSort) {
        this.bannerSort = bannerSort;
    }

    public void setBannerStartTime(String bannerStartTime) {
        this.bannerStartTime = bannerStartTime;
    }

    public void setBannerStatus(boolean bannerStatus) {
        this.bannerStatus = bannerStatus;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setNativePage(String nativePage) {
        this.nativePage = nativePage;
    }

    /**
     * The setter is named without the field's "is" prefix, while the getter keeps it.
     */
    public void setNonFullScreen(boolean isNonFullScreen) {
        this.isNonFullScreen = isNonFullScreen;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPopFrequency(int popFrequency) {
        this.popFrequency = popFrequency;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

}
