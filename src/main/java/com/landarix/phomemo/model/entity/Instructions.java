/*
 * Holds, for Windows and for Mac, a download link, a cover image URL and a video URL as public
 * strings. When parsed with Gson, each field is filled from the JSON key named in its annotation,
 * not from the field name.
 */
package com.landarix.phomemo.model.entity;

import com.google.gson.annotations.SerializedName;

public class Instructions {
    @SerializedName("windowsLink")
    public String windowsDownloadUrl;
    @SerializedName("macLink")
    public String macDownloadUrl;
    @SerializedName("windowsUrl")
    public String windowsCoverUrl;
    @SerializedName("windowsVideo")
    public String windowsVideoUrl;
    @SerializedName("macUrl")
    public String macCoverUrl;
    @SerializedName("macVideo")
    public String macVideoUrl;
}
