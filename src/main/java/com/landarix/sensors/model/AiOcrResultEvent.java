/*
 * Holds a success flag and a failure reason, and sends them through SensorsClient as aiocr_result.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AiOcrResultEvent {
	// Defaults to false, so a result tracked without calling setSuccess reports failure.
	private boolean success;
	private String failReason;

	public static void trackEvent(@NonNull AiOcrResultEvent event) {
		try {
			JSONObject properties = new JSONObject();
			properties.put("is_success", event.isSuccess());
			properties.put("fail_reason", event.getFailReason());
			// A null reason leaves fail_reason out. A JSONException is ignored, and the event is
			// then silently not sent.
			SensorsClient.trackEvent("aiocr_result", properties);
		} catch (JSONException ignored) {
		}
	}

	public String getFailReason() {
		return failReason;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
