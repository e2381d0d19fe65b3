// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android; the served 5.0.1 lacks members the app calls): an event to track.
package com.adjust.sdk;

public class AdjustEvent {

    private final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
