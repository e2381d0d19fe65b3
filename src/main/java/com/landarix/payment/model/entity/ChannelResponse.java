/*
 * Carries three strings, an id, a url and a client secret, as plain mutable fields with getters
 * and setters. None of them is checked, and each stays null until set.
 */
package com.landarix.payment.model.entity;

import androidx.annotation.NonNull;

public class ChannelResponse {
    private String id;
    private String url;
    private String clientSecret;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returned exactly as stored; no URL parsing or validation happens here.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    @NonNull
    @Override
    public String toString() {
        return "ChannelResponse{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", clientSecret='" + clientSecret + '\'' +
                '}';
    }
}
