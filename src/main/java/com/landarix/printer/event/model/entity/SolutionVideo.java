/*
 * Gson-mapped tutorial cover URL and video URL, read from keys tutorialPhoto and tutorialVideo.
 */
package com.landarix.printer.event.model.entity;

import com.google.gson.annotations.SerializedName;

public class SolutionVideo {
    @SerializedName("tutorialPhoto")
    public String coverUrl;
    @SerializedName("tutorialVideo")
    public String videoUrl;
}
