/*
 * Sends the aiocr_copy event through SensorsClient, passing null for properties.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AiOcrCopyClickEvent {

	public static void trackEvent() {
		SensorsClient.trackEvent("aiocr_copy", null);
	}
}
