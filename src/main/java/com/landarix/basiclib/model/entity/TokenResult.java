/*
 * Mutable bean holding an access token and the time it was obtained. The no-argument constructor
 * leaves accessToken null and tokenTime 0 until the setters run.
 */
package com.landarix.basiclib.model.entity;

import androidx.annotation.NonNull;

public class TokenResult {

    /**
     * token 获取时间
     */
    private long tokenTime;
    private String accessToken;

    public TokenResult() {
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public long getTokenTime() {
        return this.tokenTime;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTokenTime(long tokenTime) {
        this.tokenTime = tokenTime;
    }

    @Override
    @NonNull
    public String toString() {
        return "TokenResult{" +
                "tokenTime=" + tokenTime +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
