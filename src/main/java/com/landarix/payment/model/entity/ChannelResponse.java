package com.landarix.payment.model.entity;

import m.N_2;

/**
 * Every field may be null. The class only stores the values and does not interpret them.
 */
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

    @N_2
    @Override
    public String toString() {
        // Prints all three fields, clientSecret included, exactly as stored.
        return "ChannelResponse{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", clientSecret='" + clientSecret + '\'' +
                '}';
    }
}
