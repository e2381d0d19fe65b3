/*
 * Sends an FiamPushView event with no properties straight to DataTrackManager, bypassing
 * SensorsClient.
 */
package com.landarix.sensors.model;

import com.talmevia.analytics.DataTrackManager;

public class FiamPushViewEvent {

    public static void trackEvent() {
        DataTrackManager.trackEvent("FiamPushView");
    }
}
