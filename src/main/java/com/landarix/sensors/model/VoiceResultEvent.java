/*
 * Records the outcome of a voice request, including success, safety and photo download flags, an
 * error reason and a duration. It sends these as the voice_result event when trackEvent is called,
 * and toString gives a readable dump of the same five fields.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceResultEvent {
    /**
     * Boolean wrappers rather than boolean, so a flag can stay null; trackEvent then leaves that
     * key out instead of sending false.
     */
    private Boolean requestIsSuccess;
    /**
     * Read and written through getSafety and setSafety, and sent under is_safety.
     */
    private Boolean isSafety;
    private String errorReason;
    /**
     * A String, so request_duration is sent as text, for example "350" rather than the number 350.
     */
    private String requestDuration;
    private Boolean downloadPhotoIsSuccess;

    public static void trackEvent(@NonNull VoiceResultEvent event) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("request_is_success", event.getRequestIsSuccess());
            properties.put("is_safety", event.getSafety());
            properties.put("error_reason", event.getErrorReason());
            properties.put("request_duration", event.getRequestDuration());
            properties.put("download_photo_is_success", event.getDownloadPhotoIsSuccess());

            SensorsClient.trackEvent("voice_result", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Boolean getDownloadPhotoIsSuccess() {
        return downloadPhotoIsSuccess;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getRequestDuration() {
        return requestDuration;
    }

    public Boolean getRequestIsSuccess() {
        return requestIsSuccess;
    }

    public Boolean getSafety() {
        return isSafety;
    }

    public void setDownloadPhotoIsSuccess(Boolean downloadPhotoIsSuccess) {
        this.downloadPhotoIsSuccess = downloadPhotoIsSuccess;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setRequestDuration(String requestDuration) {
        this.requestDuration = requestDuration;
    }

    public void setRequestIsSuccess(Boolean requestIsSuccess) {
        this.requestIsSuccess = requestIsSuccess;
    }

    public void setSafety(Boolean isSafety) {
        this.isSafety = isSafety;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and nulls print as null, for example
        // VoiceResultEvent{requestIsSuccess=true, isSafety=null, errorReason='timeout', and so on.
        return "VoiceResultEvent{" +
                "requestIsSuccess=" + requestIsSuccess +
                ", isSafety=" + isSafety +
                ", errorReason='" + errorReason + '\'' +
                ", requestDuration='" + requestDuration + '\'' +
                ", downloadPhotoIsSuccess=" + downloadPhotoIsSuccess +
                '}';
    }
}
