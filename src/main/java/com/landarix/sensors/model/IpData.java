/*
 * Collects the IP address and the country, region and city found for it through plain setters, and
 * the static getProperties turns one instance into a JSON object of event properties.
 */
package com.landarix.sensors.model;

import androidx.annotation.NonNull;

import com.landarix.sensors.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the caller's IP address is, registered once as super properties of every event.
 */
public class IpData {
    private String ip;
    private String country;
    private String region;
    private String city;

    /**
     * Puts each field under its own key, with region under the province key; Android's JSONObject
     * removes a key when given a null value, so unset fields are left out.
     */
    public static JSONObject getProperties(@NonNull IpData ipData) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(Constants.SA_KEY_QUIN_IP, ipData.ip);
            properties.put(Constants.SA_KEY_QUIN_COUNTRY, ipData.country);
            properties.put(Constants.SA_KEY_QUIN_PROVINCE, ipData.region);
            properties.put(Constants.SA_KEY_QUIN_CITY, ipData.city);
        } catch (JSONException e) {
        }
        return properties;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
