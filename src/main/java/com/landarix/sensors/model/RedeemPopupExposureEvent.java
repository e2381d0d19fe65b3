/*
 * Sends the "RedeemPopupExposure" analytics event, passing null instead of a properties object.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

/**
 * description: 兑换弹窗曝光事件
 */
public final class RedeemPopupExposureEvent {

    public static void trackEvent() {
        SensorsClient.trackEvent("RedeemPopupExposure", null);
    }
}
