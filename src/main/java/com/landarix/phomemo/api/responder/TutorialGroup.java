/*
 * Gson target for a named tutorial group: tTutorialList holds entries with name, photo and video
 * strings, and groupName labels the group.
 */
package com.landarix.phomemo.api.responder;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TutorialGroup {

    @SerializedName("tTutorialList")
    public List<tutorial> tTutorialList;

    @SerializedName("groupName")
    public String groupName;

    /**
     * A non-static inner class, so each entry holds a reference to an enclosing TutorialGroup
     * instance.
     */
    public class tutorial {

        @SerializedName("tutorialName")
        public String tutorialName;

        @SerializedName("tutorialPhoto")
        public String tutorialPhoto;

        @SerializedName("tutorialVideo")
        public String tutorialVideo;

    }

}
