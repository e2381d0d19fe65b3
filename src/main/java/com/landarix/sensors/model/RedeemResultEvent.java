/*
 * Reports the outcome of redeeming a code as a "RedeemResult" event holding the success flag and
 * the code used.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 兑换结果事件
 */
public final class RedeemResultEvent {
    /**
     * 是否成功
     */
    @Setter
    @Getter
    private boolean success;

    /**
     * 兑换码
     */
    @Setter
    @Getter
    private String redeemCode;

    /**
     * A null redeemCode drops redeem_code, and a JSONException skips the send silently.
     */
    public static void trackEvent(@NonNull RedeemResultEvent event) {
        try {
            JSONObject obj = new JSONObject();
            // 是否兑换成功
            obj.put("is_success", event.isSuccess());
            //兑换码
            obj.put("redeem_code", event.getRedeemCode());
            SensorsClient.trackEvent("RedeemResult", obj);
        } catch (JSONException ignore) {
        }
    }
}
