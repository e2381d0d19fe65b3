/*
 * Extends AIImageConfig with two boxed Integer values, packageType and bizType, which stay null
 * rather than 0 until set.
 */
package com.landarix.image.ai.common.model.entity;

import com.landarix.image.ai.draw.model.entity.AIImageConfig;

import androidx.annotation.NonNull;

public class ITIConfigEntity extends AIImageConfig {

    private Integer packageType;
    private Integer bizType;

    public Integer getBizType() {
        return bizType;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    @Override
    public @NonNull String toString() {
        // Appends its own block straight after the parent's toString with no separator, so both
        // parts print back to back.
        return super.toString() + "ITIConfigEntity{" +
                "packageType=" + packageType +
                ", bizType=" + bizType +
                '}';
    }
}
