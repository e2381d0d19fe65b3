/*
 * Records the outcome of an image enhance run and sends it as is_success and fail_reason under the
 * event name image_enhance_result.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageEnhanceResultEvent {

    /**
     * 是否成功
     */
    private boolean isSuccess;

    /**
     * Nothing requires this to be set. When it is null, trackEvent leaves the fail_reason key out.
     */
    private String failReason;

    public String getFailReason() {
        return failReason;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    /**
     * A JSONException is swallowed without any log, so a failed build sends nothing and leaves no
     * trace.
     */
    public static void trackEvent(@NonNull ImageEnhanceResultEvent imageEnhanceResultEvent) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_success", imageEnhanceResultEvent.isSuccess());
            properties.put("fail_reason", imageEnhanceResultEvent.getFailReason());
            SensorsClient.trackEvent("image_enhance_result", properties);
        } catch (JSONException e) {
            // ignore
        }
    }
}
