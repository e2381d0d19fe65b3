package com.landarix.phomemo.model.entity;

/**
 * A newer app version offered by the server. pushTyp 1 is a forced update; popUpFrequency says
 * how often an optional one shows (0 per update, 1 per version, 2 every launch).
 */
public class AppUpdateModel {
    public String id;
    public String version;
    public String title;
    public String description;
    public String image;
    public int pushTyp;
    public int popUpFrequency;

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getPushTyp() {
        return pushTyp;
    }

    public int getPopUpFrequency() {
        return popUpFrequency;
    }
}
