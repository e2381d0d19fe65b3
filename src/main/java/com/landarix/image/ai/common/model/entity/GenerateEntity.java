/*
 * Bundles integer counters, a string list, an origin path, a log id and a flag as a plain mutable
 * bean. Each accessor reads or writes its field with no checks, so nulls and negative counts are
 * stored as given. Unset ints read as 0 and unset objects as null.
 */
package com.landarix.image.ai.common.model.entity;

import java.util.List;

import androidx.annotation.NonNull;

public class GenerateEntity {

    private int jumpType;

    private int residueQuantity;

    private int lockQuantity;

    /**
     * The setter stores the caller's list by reference, so later changes to that list show through
     * getList and toString.
     */
    private List<String> list;

    private int generateQuantity;

    private String originPath;

    private String logId;

    /**
     * Because the accessors are isFake and setFake, bean tools that derive property names from
     * accessors see this as property fake.
     */
    private boolean isFake;

    public int getGenerateQuantity() {
        return generateQuantity;
    }

    public int getJumpType() {
        return jumpType;
    }

    public List<String> getList() {
        return list;
    }

    public int getLockQuantity() {
        return lockQuantity;
    }

    public String getLogId() {
        return logId;
    }

    public String getOriginPath() {
        return originPath;
    }

    public int getResidueQuantity() {
        return residueQuantity;
    }

    public boolean isFake() {
        return isFake;
    }

    public void setFake(boolean fake) {
        isFake = fake;
    }

    public void setGenerateQuantity(int generateQuantity) {
        this.generateQuantity = generateQuantity;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setLockQuantity(int lockQuantity) {
        this.lockQuantity = lockQuantity;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setResidueQuantity(int residueQuantity) {
        this.residueQuantity = residueQuantity;
    }

    @Override
    public @NonNull String toString() {
        // logId is left out of this string, so log lines built from toString never show it.
        return "GenerateEntity{" +
                "jumpType=" + jumpType +
                ", residueQuantity=" + residueQuantity +
                ", lockQuantity=" + lockQuantity +
                ", list=" + list +
                ", generateQuantity=" + generateQuantity +
                ", originPath='" + originPath + '\'' +
                ", isFake=" + isFake +
                '}';
    }
}
