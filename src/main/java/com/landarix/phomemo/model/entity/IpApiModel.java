package com.landarix.phomemo.model.entity;

/** Where the caller's IP address is: the splash stores the Russia and EU flags and the analytics IP properties from it. */
public class IpApiModel {
    public String ip;
    public String country;
    public String region;
    public String city;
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
