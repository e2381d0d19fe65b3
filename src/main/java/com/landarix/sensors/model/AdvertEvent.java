/*
 * Builds an event with a caller-chosen name and seven properties, and sends it through
 * DataTrackManager rather than SensorsClient. The event name is not sent as a property. It picks
 * which event trackEvent reports, and without it nothing is sent.
 */
package com.landarix.sensors.model;

import org.jetbrains.annotations.NotNull;

import android.text.TextUtils;

import com.talmevia.analytics.DataTrackManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件
 */
public final class AdvertEvent {

	private String eventName;
	/**
	 * 广告ID
	 */
	private String adId;
	/**
	 * 广告类型
	 */
	private String adType;
	private String adName;
	/**
	 * 位置
	 */
	private int position;
	/**
	 * 推送文本
	 */
	private String fcmBody;
	/**
	 * Campaign ID
	 */
	private String fcmCampaignID;
	/**
	 * 推送消息
	 */
	private String fcmJson;

	public static void trackEvent(@NotNull AdvertEvent event) {
		// TextUtils.isEmpty covers both null and "", so an event whose name was never set returns
		// silently.
		if (TextUtils.isEmpty(event.getEventName())) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("ad_id", event.getAdId());
			jsonObject.put("ad_type", event.getAdType());
			jsonObject.put("ad_name", event.getAdName());
			// position is a primitive int, so an unset position still goes out as 0.
			jsonObject.put("position", event.getPosition());
			jsonObject.put("fcm_body", event.getFcmBody());
			// The Java name ends in ID, but the key is fcm_campaign_id. A null fcm value leaves
			// its key out.
			jsonObject.put("fcm_campaign_id", event.getFcmCampaignID());
			jsonObject.put("fcm_json", event.getFcmJson());
			// Any JSONException is swallowed without logging, so a failure here leaves no trace.
			DataTrackManager.trackEvent(event.getEventName(), jsonObject);
		} catch (JSONException ignored) {
		}
	}

	public String getAdId() {
		return adId;
	}

	public String getAdName() {
		return adName;
	}

	public String getAdType() {
		return adType;
	}

	public String getEventName() {
		return eventName;
	}

	public String getFcmBody() {
		return fcmBody;
	}

	public String getFcmCampaignID() {
		return fcmCampaignID;
	}

	public String getFcmJson() {
		return fcmJson;
	}

	public int getPosition() {
		return position;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setFcmBody(String fcmBody) {
		this.fcmBody = fcmBody;
	}

	public void setFcmCampaignID(String fcmCampaignID) {
		this.fcmCampaignID = fcmCampaignID;
	}

	public void setFcmJson(String fcmJson) {
		this.fcmJson = fcmJson;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
