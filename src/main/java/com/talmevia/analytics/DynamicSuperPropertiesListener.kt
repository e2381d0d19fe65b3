package com.talmevia.analytics

import org.json.JSONObject

/**
 * 动态超属性监听器接口。
 * 实现此接口以提供动态的超属性值。
 */
interface DynamicSuperPropertiesListener {
    /**
     * 获取动态超属性。
     *
     * @return 返回一个 JSONObject，包含动态的超属性值。
     */
    fun getDynamicSuperProperties(): JSONObject?
}
