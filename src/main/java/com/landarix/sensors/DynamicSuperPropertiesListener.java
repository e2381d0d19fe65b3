/*
 * Defines a callback that returns extra common event properties as JSON when called.
 */
package com.landarix.sensors;

import org.json.JSONObject;

public interface DynamicSuperPropertiesListener {

    /**
     * 动态公共属性
     *
     * @return 要添加的动态公共属性
     */
    JSONObject getDynamicSuperProperties();
}
