/*
 * Per-banner display counter that AdCountCycleOptimizeService rebuilds on each selection and
 * stores as a JSON list through Gson. It pairs a banner id with a lifetime display count and a
 * count for the current cycle. It also keeps the cycle start as a formatted string, copies of the
 * banner's limits, and a flag marking the banner as ended for now.
 */
package com.landarix.advert.model.entity;

import org.jetbrains.annotations.NotNull;

public class AdCountCycleEntity {
    @NotNull
    private String bannerID;
    private int cycleDisplayCount;
    /**
     * Written by nowString and parsed back with the same pattern in isCycleExpired. An unparseable
     * value makes the cycle count as expired.
     */
    @NotNull
    private String lastCycleStartTime;
    private int totalMaxTimes;
    private int hours;
    private int cycleMaxTimes;
    private int displayCount;
    /**
     * Set when the end time has passed, when the lifetime cap is reached, or when the cycle cap is
     * reached inside an unexpired cycle. selectBanner skips such counters but still saves them.
     */
    private boolean isEndCurrentCycle;

    /**
     * The argument order differs from the field order: displayCount comes before
     * cycleDisplayCount, and totalMaxTimes, cycleMaxTimes and hours follow the start time.
     * Swapping adjacent int arguments still compiles.
     */
    public AdCountCycleEntity(@NotNull String bannerID, int displayCount, int cycleDisplayCount, @NotNull String lastCycleStartTime, int totalMaxTimes, int cycleMaxTimes, int hours, boolean isEndCurrentCycle) {
        this.bannerID = bannerID;
        this.displayCount = displayCount;
        this.cycleDisplayCount = cycleDisplayCount;
        this.lastCycleStartTime = lastCycleStartTime;
        this.totalMaxTimes = totalMaxTimes;
        this.cycleMaxTimes = cycleMaxTimes;
        this.hours = hours;
        this.isEndCurrentCycle = isEndCurrentCycle;
    }

    @NotNull
    public String getBannerID() {
        return this.bannerID;
    }

    public int getCycleDisplayCount() {
        return this.cycleDisplayCount;
    }

    public int getCycleMaxTimes() {
        return this.cycleMaxTimes;
    }

    public int getDisplayCount() {
        return this.displayCount;
    }

    public int getHours() {
        return this.hours;
    }

    @NotNull
    public String getLastCycleStartTime() {
        return this.lastCycleStartTime;
    }

    public int getTotalMaxTimes() {
        return this.totalMaxTimes;
    }

    public boolean isEndCurrentCycle() {
        return this.isEndCurrentCycle;
    }

    public void setBannerID(@NotNull String bannerID) {
        this.bannerID = bannerID;
    }

    public void setCycleDisplayCount(int cycleDisplayCount) {
        this.cycleDisplayCount = cycleDisplayCount;
    }

    public void setCycleMaxTimes(int cycleMaxTimes) {
        this.cycleMaxTimes = cycleMaxTimes;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public void setEndCurrentCycle(boolean isEndCurrentCycle) {
        this.isEndCurrentCycle = isEndCurrentCycle;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setLastCycleStartTime(@NotNull String lastCycleStartTime) {
        this.lastCycleStartTime = lastCycleStartTime;
    }

    public void setTotalMaxTimes(int totalMaxTimes) {
        this.totalMaxTimes = totalMaxTimes;
    }
}
