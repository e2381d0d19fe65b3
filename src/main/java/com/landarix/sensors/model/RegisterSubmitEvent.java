/*
 * Reports a registration submission as a "RegisterSubmit" event carrying the registration method
 * and the third-party platform name.
 */
package com.landarix.sensors.model;

import com.landarix.sensors.SensorsClient;

import androidx.annotation.NonNull;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 注册提交事件
 */
public class RegisterSubmitEvent {
    /**
     *用户注册方式
     */
    @Setter
    @Getter
    private String registerMethod;

    /**
     *注册的三方平台名称
     */
    @Setter
    @Getter
    private String thirdPartyName;


    /**
     * Field names differ from keys: registerMethod goes to registered_method and thirdPartyName to
     * thirdparty_name, and a null value drops its key.
     */
    public static void trackEvent(@NonNull RegisterSubmitEvent event) {
        try {
            JSONObject obj = new JSONObject();

            obj.put("registered_method", event.getRegisterMethod());
            obj.put("thirdparty_name", event.getThirdPartyName());

            SensorsClient.trackEvent("RegisterSubmit", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
