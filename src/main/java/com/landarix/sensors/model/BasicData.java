/*
 * Carries per-event context, namely login and VIP state, session and user identifiers, user agent
 * and optional page and graphic identifiers, and merges it into an event's JSONObject through
 * addProperties. Callers fill the fields through the setters, then call addProperties on an
 * event's property object before that event is sent. Seven keys are always written. The identifier
 * keys are added only when their value is non-empty, and row and element_position only when they
 * are non-null. fcm_state is computed from the notification channel at call time rather than read
 * from this object.
 */
package com.landarix.sensors.model;

import android.text.TextUtils;

import com.landarix.basiclib.util.NotificationUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicData {

    private Integer elementPosition;
    private String fcmMessageId;
    private int fcmState;
    private String graphicComponentId;
    private String graphicElementId;
    private String graphicPageId;
    private boolean isLogin;
    private boolean isVip;
    private String keySessionId;
    private String pageId;
    private Integer row;
    private String sessionId;
    private String tattooGraphicComponentId;
    private String tattooGraphicElementId;
    private String tattooGraphicPageId;
    private String ua;
    private String userId;

    /**
     * Writes into the caller's object in place; JSONObject.put replaces any value already stored
     * under the same key.
     */
    public static void addProperties(@NonNull JSONObject jsonObject, @NonNull BasicData basicData) {
        try {
            // These first keys are put unconditionally, but Android's org.json removes the mapping
            // when the value is null, so a null session, user or ua value leaves its key out.
            jsonObject.put("is_login", basicData.isLogin());
            jsonObject.put("is_vip", basicData.isVip());
            jsonObject.put("session_id", basicData.getSessionId());
            jsonObject.put("key_session_id", basicData.getKeySessionId());
            jsonObject.put("quin_user_id", basicData.getUserId());
            jsonObject.put("quin_ua", basicData.getUa());
            // Queries the channel state on every call, writing 1 when
            // isAppEssentialsChannelEnabled returns true and 0 otherwise.
            jsonObject.put("fcm_state", NotificationUtils.isAppEssentialsChannelEnabled() ? 1 : 0);

            // TextUtils.isEmpty is true both for null and for zero-length strings, so either kind
            // of page id skips the key entirely.
            if (!TextUtils.isEmpty(basicData.getPageId())) {
                jsonObject.put("page_id", basicData.getPageId());
            }
            if (!TextUtils.isEmpty(basicData.getGraphicPageId())) {
                jsonObject.put("graphic_page_id", basicData.getGraphicPageId());
            }
            if (!TextUtils.isEmpty(basicData.getGraphicComponentId())) {
                jsonObject.put("graphic_component_id", basicData.getGraphicComponentId());
            }
            if (!TextUtils.isEmpty(basicData.getGraphicElementId())) {
                jsonObject.put("graphic_element_id", basicData.getGraphicElementId());
            }
            if (!TextUtils.isEmpty(basicData.getTattooGraphicPageId())) {
                jsonObject.put("tatoo_graphic_page_id", basicData.getTattooGraphicPageId());
            }
            if (!TextUtils.isEmpty(basicData.getTattooGraphicComponentId())) {
                jsonObject.put("tatoo_graphic_component_id", basicData.getTattooGraphicComponentId());
            }
            if (!TextUtils.isEmpty(basicData.getTattooGraphicElementId())) {
                jsonObject.put("tatoo_graphic_element_id", basicData.getTattooGraphicElementId());
            }
            // Only a null row is skipped; unlike AppElementClickEvent.trackEvent, a row of 0 is
            // written here as 0.
            if (basicData.getRow() != null) {
                jsonObject.put("row", basicData.getRow());
            }

            // Same null-only test as row, so an element position of 0 is also sent as 0.
            if (basicData.getElementPosition() != null) {
                jsonObject.put("element_position", basicData.getElementPosition());
            }
            // The message id is added only when it is non-empty, and it is the last key written.
            if (!TextUtils.isEmpty(basicData.getFcmMessageId())) {
                jsonObject.put("fcm_message_id", basicData.getFcmMessageId());
            }
        } catch (JSONException e) {
        }

    }

    public Integer getElementPosition() {
        return elementPosition;
    }

    public String getFcmMessageId() {
        return fcmMessageId;
    }

    public int getFcmState() {
        return fcmState;
    }

    public String getGraphicComponentId() {
        return graphicComponentId;
    }

    public String getGraphicElementId() {
        return graphicElementId;
    }

    public String getGraphicPageId() {
        return graphicPageId;
    }

    public String getKeySessionId() {
        return keySessionId;
    }

    public String getPageId() {
        return pageId;
    }

    public Integer getRow() {
        return row;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTattooGraphicComponentId() {
        return tattooGraphicComponentId;
    }

    public String getTattooGraphicElementId() {
        return tattooGraphicElementId;
    }

    public String getTattooGraphicPageId() {
        return tattooGraphicPageId;
    }

    public String getUa() {
        return ua;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setElementPosition(Integer elementPosition) {
        this.elementPosition = elementPosition;
    }

    public void setFcmMessageId(String fcmMessageId) {
        this.fcmMessageId = fcmMessageId;
    }

    public void setFcmState(int fcmState) {
        this.fcmState = fcmState;
    }

    public void setGraphicComponentId(String graphicComponentId) {
        this.graphicComponentId = graphicComponentId;
    }

    public void setGraphicElementId(String graphicElementId) {
        this.graphicElementId = graphicElementId;
    }

    public void setGraphicPageId(String graphicPageId) {
        this.graphicPageId = graphicPageId;
    }

    public void setKeySessionId(String keySessionId) {
        this.keySessionId = keySessionId;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTattooGraphicComponentId(String tattooGraphicComponentId) {
        this.tattooGraphicComponentId = tattooGraphicComponentId;
    }

    public void setTattooGraphicElementId(String tattooGraphicElementId) {
        this.tattooGraphicElementId = tattooGraphicElementId;
    }

    public void setTattooGraphicPageId(String tattooGraphicPageId) {
        this.tattooGraphicPageId = tattooGraphicPageId;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

}
