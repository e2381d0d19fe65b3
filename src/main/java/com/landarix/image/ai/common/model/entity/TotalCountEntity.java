/*
 * Holds two int counters, totalCount and freeCount, both 0 until set.
 */
package com.landarix.image.ai.common.model.entity;

public class TotalCountEntity {

    private int totalCount;
    private int freeCount;

    public int getFreeCount() {
        return freeCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Wraps the int values in single quotes as if they were strings, so totalCount 5 prints as
        // totalCount='5'.
        return "TotalCountEntity{" +
                "totalCount='" + totalCount + '\'' +
                ", freeCount='" + freeCount + '\'' +
                '}';
    }
}
