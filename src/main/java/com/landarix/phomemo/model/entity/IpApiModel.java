package com.landarix.phomemo.model.entity;

import com.google.gson.annotations.SerializedName;

/** Where the caller's IP address is: the splash stores the Russia and EU flags and the analytics IP properties from it. */
public class IpApiModel {
    public String ip;
    public String country;
    @SerializedName("regionName")
    public String region;
    public String city;
    @SerializedName("isEu")
    public boolean europeanUnion;

    public String getIp() {
        return ip;
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }

    public boolean isEuropeanUnion() {
        return europeanUnion;
    }
}
