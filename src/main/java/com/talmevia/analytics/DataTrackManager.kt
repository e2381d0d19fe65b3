/*
 * Wraps the SensorsDataAPI singleton behind one object. Most methods drop blank or null names, ids
 * and keys, then forward the call to the SDK. init starts the SDK at most once.
 * enableEventInterceptor installs a track callback that does three things: it copies selected
 * values out of each $AppViewScreen event, adds them to later events whose names contain no "$",
 * and drops auto-tracked events from debug widgets. The intercept keys and captured values are
 * shared state, read and written only while holding this object's monitor. enableEventInterceptor
 * replaces the key set, so keys added earlier with addInterceptKeys are lost.
 */
package com.talmevia.analytics

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.talmevia.analytics.CustomAutoTrackEventType.APP_CLICK
import com.talmevia.analytics.CustomAutoTrackEventType.APP_END
import com.talmevia.analytics.CustomAutoTrackEventType.APP_START
import com.talmevia.analytics.CustomAutoTrackEventType.APP_VIEW_SCREEN
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import org.json.JSONException
import org.json.JSONObject

/**
 * SensorsData 跟踪管理器。
 * 提供 SDK 初始化、用户登录、事件跟踪、属性设置和曝光埋点等功能的统一访问接口
 */
object DataTrackManager {

    /**
     * Holds the literal name $AppViewScreen. The "$" is escaped so it is not read as a string
     * template. setPropertiesToCustomEvent compares event names against it exactly.
     */
    private const val APP_VIEW_SCREEN_EVENT = "\$AppViewScreen"

    // 会话和键会话 ID，用于跟踪用户行为
    @JvmStatic
    val sessionId: String
    /**
     * sessionId is set once, when the object first initializes, and never changes. keySessionId
     * can be regenerated only through resetKeySessionId, because its setter is private.
     */
    @JvmStatic
    var keySessionId: String
        private set

    /**
     * Runs on the first access to DataTrackManager, so both ids exist before any method here
     * executes.
     */
    init {
        sessionId = AnalyticsUtils.generateUuid()
        keySessionId = AnalyticsUtils.generateUuid()
    }

    // 默认拦截的键，从页面浏览事件中提取对应属性
    private val DEFAULT_INTERCEPT_KEYS = arrayOf("\$title", "page_title", "page_code", "page_name")

    // 从页面浏览事件中拦截到的属性及拦截键，拦截到的属性会附加到自定义事件中
    private val interceptedProperties = mutableMapOf<String, String>()
    private val interceptKeys = mutableSetOf<String>()

    /**
     * Volatile so that the lock-free check at the top of init sees a true value written by another
     * thread.
     */
    @Volatile
    private var isInitialized = false

    /**
     * 添加曝光视图。
     *
     * @param itemView 要跟踪的视图。
     * @param eventName 事件名称。
     * @param properties 事件属性。
     */
    @JvmStatic
    fun addExposureView(itemView: View, eventName: String, properties: JSONObject?) {
        // A blank event name silently skips registration.
        if (eventName.isBlank()) return
        val exposureData = SAExposureData(eventName, properties)
        SensorsDataAPI.sharedInstance()
            .addExposureView(itemView, exposureData)
    }

    /**
     * 添加要拦截的键列表。
     *
     * @param interceptedProps 要添加到拦截列表中的键数组。
     */
    @JvmStatic
    @Synchronized
    fun addInterceptKeys(interceptedProps: Array<String>?) {
        // A null array does nothing and blank entries are skipped. The set ignores duplicates.
        // Keys added before enableEventInterceptor are cleared by it, so call this afterwards.
        interceptedProps?.forEach {
            if (it.isNotBlank()) {
                interceptKeys.add(it)
            }
        }
    }

    /**
     * 将拦截的属性添加到事件中。
     *
     * @param eventProperties 事件属性集合，将合并到其中。
     */
    @Synchronized
    private fun addPropertiesToEvent(eventProperties: JSONObject) {
        // Copies a value only when the event lacks the key, so the event's own value wins. For
        // example, if page_title="Home" was captured and the event already has page_title="Cart",
        // the event keeps "Cart". A failing put skips that key and the loop continues.
        interceptedProperties.forEach { (key, value) ->
            try {
                if (!eventProperties.has(key)) {
                    eventProperties.put(key, value)
                }
            } catch (_: JSONException) {}
        }
    }

    /**
     * 绑定用户标识。
     *
     * @param key 绑定的键。
     * @param value 绑定的值。
     */
    @JvmStatic
    fun bind(key: String?, value: String?) {
        // Does nothing unless both the key and the value are non-blank.
        if (key.isNullOrBlank() || value.isNullOrBlank()) return
        SensorsDataAPI.sharedInstance().bind(key, value)
    }

    /**
     * 启用自动事件跟踪类型。
     *
     * @param trackTypes 要启用的自动跟踪事件类型列表，自定义类型将被转换为 SensorsDataAPI.AutoTrackEventType。
     */
    @JvmStatic
    fun enableAutoTrack(trackTypes: List<CustomAutoTrackEventType>?) {
        // A null or empty list returns before touching the SDK. Each listed type maps to the SDK
        // type of the same name.
        if (trackTypes.isNullOrEmpty()) return
        val sensorsDataAutoTrackEventTypes = trackTypes.mapNotNull { type ->
            when (type) {
                APP_START -> SensorsDataAPI.AutoTrackEventType.APP_START
                APP_END -> SensorsDataAPI.AutoTrackEventType.APP_END
                APP_CLICK -> SensorsDataAPI.AutoTrackEventType.APP_CLICK
                APP_VIEW_SCREEN -> SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN
            }
        }
        if (sensorsDataAutoTrackEventTypes.isNotEmpty()) {
            SensorsDataAPI.sharedInstance().enableAutoTrack(sensorsDataAutoTrackEventTypes)
        }
    }

    /**
     * 启用事件拦截器来过滤事件属性，并支持外部消费。
     *
     * @param useDefaultInterceptKeys 是否使用默认的拦截键。
     * @param customInterceptKeys 可选的自定义拦截键列表。
     * @param eventCallBack 可选回调，事件写入 SDK 前会先接收到这里；
     * 返回 `false` 时会跳过默认事件消费。
     */
    @JvmStatic
    @JvmOverloads
    fun enableEventInterceptor(
        useDefaultInterceptKeys: Boolean = true,
        customInterceptKeys: Array<String>? = null,
        eventCallBack: TrackEventCallBack? = null
    ) {
        // Defaults are added first, then the non-blank custom keys. The set removes any key
        // supplied both ways.
        val finalInterceptKeys = mutableSetOf<String>().apply {
            if (useDefaultInterceptKeys) {
                addAll(DEFAULT_INTERCEPT_KEYS)
            }
            customInterceptKeys?.filter { it.isNotBlank() }
                ?.let { addAll(it) }
        }
        // Replacing the keys and clearing captured values under the lock means the callback never
        // sees a half-replaced set. Values captured under the old keys are discarded.
        synchronized(this) {
            interceptKeys.clear()
            interceptKeys.addAll(finalInterceptKeys)
            interceptedProperties.clear()
            // Each call installs a new SDK callback, so only the latest eventCallBack is active.
            // Returning false from the callback skips the SDK's default storage. The order is
            // capture/merge, then the debug filter, then the caller, then the debug hook. Because
            // capture comes first, even a filtered page view updates the captured values.
            SensorsDataAPI.sharedInstance().setTrackEventCallBack { eventName, eventProperties ->
                setPropertiesToCustomEvent(eventName, eventProperties)
                // Filtered events never reach eventCallBack or the debug hook.
                if (shouldFilterDebugAutoTrack(eventName, eventProperties)) {
                    return@setTrackEventCallBack false
                }
                // With no caller callback, the event continues to default storage.
                val shouldContinueDefaultTrack = eventCallBack?.onTrackEvent(eventName, eventProperties) ?: true
                if (shouldContinueDefaultTrack) {
                    // The hook fires only for events that continue to storage, so a debug listener
                    // sees exactly what is stored.
                    EventDebugHook.onEventStored(eventName, eventProperties)
                }
                shouldContinueDefaultTrack
            }
        }
    }

    /**
     * 启用默认的自动跟踪事件类型。
     */
    @JvmStatic
    fun enableAutoTrack() {
        val types = listOf(APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK)
        enableAutoTrack(types)
    }

    /**
     * 刷新 SensorsData 事件队列。
     */
    @JvmStatic
    fun flush() {
        SensorsDataAPI.sharedInstance().flush()
    }

    /**
     * 启动 SensorsData 分析并使用配置选项进行初始化。
     *
     * @param context Android 上下文。
     * @param configOptions 配置选项，用于初始化 SensorsData。
     */
    @JvmStatic
    fun init(context: Context, configOptions: ConfigOptions) {
        // The fast path skips locking once initialized. The second check inside the lock stops two
        // concurrent callers from both starting the SDK. Later calls with different options are
        // ignored.
        if (isInitialized) return
         synchronized(this) {
             if (!isInitialized) {
                 // 将传入的 ExposureConfig 转换为 SensorsData 的 SAExposureConfig
                 val exposureConfig = configOptions.exposureConfig?.let {
                     SAExposureConfig(it.areaRate, it.stayDuration, it.isRepeated)
                 }
                 val saConfigOptions = SAConfigOptions(configOptions.serverUrl).apply {
                     enableLog(configOptions.isEnableLog)
                     enableTrackPageLeave(configOptions.isTrackPageLeave, configOptions.isTrackFragmentPageLeave)
                     enableVisualizedProperties(configOptions.isEnableVisualizedProperties)
                     enableTrackScreenOrientation(configOptions.isEnableScreenOrientation)
                     setExposureConfig(exposureConfig)
                     enableEncrypt(configOptions.isEnableEncrypt)
                     // Crash tracking is switched on only when the option is true; otherwise no
                     // call is made.
                     if (configOptions.isEnableTrackAppCrash) enableTrackAppCrash()
                 }
                 SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)
                 // The flag is set only after startWithConfigOptions returns. If that call throws,
                 // the flag stays false and a later init tries again.
                 isInitialized = true
             }
         }
    }

    /**
     * 用户 ID 登录到 SensorsData。
     *
     * @param userId 用户 ID。
     */
    @JvmStatic
    fun login(userId: String?) {
        // A null or blank id skips login.
        if (userId.isNullOrBlank()) return
        SensorsDataAPI.sharedInstance().login(userId)
    }

    /**
     * 注册动态超属性监听器，用于动态获取超属性。
     *
     * @param listener 动态超属性监听器。
     */
    @JvmStatic
    fun registerDynamicSuperProperties(listener: DynamicSuperPropertiesListener?) {
        // A null listener does nothing, so it cannot clear a listener registered earlier. The
        // lambda adapts the interface to the SDK's listener type.
        if (listener != null) {
            SensorsDataAPI.sharedInstance().registerDynamicSuperProperties {
                listener.getDynamicSuperProperties()
            }
        }
    }

    /**
     * 注册超属性，将附加到所有事件中。
     *
     * @param superProperties 要附加到事件中的超属性集合。
     */
    @JvmStatic
    fun registerSuperProperties(superProperties: JSONObject?) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties)
    }

    /**
     * 重置键会话 ID，生成新的会话 ID。
     */
    @JvmStatic
    fun resetKeySessionId() {
        // Only the key session id is regenerated; sessionId keeps its value.
        keySessionId = AnalyticsUtils.generateUuid()
    }

    /**
     * 注册调试模块使用的事件监听器。
     *
     * @param listener 当事件经过拦截器写入前触发的回调。
     */
    @JvmStatic
    fun setDebugEventListener(listener: ((eventName: String, eventProperties: JSONObject) -> Unit)?) {
        // Passing null clears the hook's listener, after which onEventStored does nothing.
        EventDebugHook.register(listener)
    }

    /**
     * 将自定义属性设置为自定义事件。
     *
     * @param eventName 事件名称。
     * @param eventProperties 事件属性。
     */
    private fun setPropertiesToCustomEvent(eventName: String?, eventProperties: JSONObject?) {
        // Events without a name or properties are left alone.
        if (eventName.isNullOrBlank() || eventProperties == null) return
        when {
            // Page views refresh the captured values. Names without "$" are custom events and
            // receive them. Other "$" events are untouched. For example, a page view with
            // $title="Home" and page_code="P1" captures both, and a later track("buy", {}) gets
            // both added.
            eventName == APP_VIEW_SCREEN_EVENT -> updatePropertiesFromEvent(eventProperties)
            !eventName.contains("\$") -> addPropertiesToEvent(eventProperties)
        }
    }

    /**
     * 设置视图元素的内容。
     *
     * @param view 要设置内容的视图。
     * @param text 内容文本。
     */
    @JvmStatic
    fun setViewElementContent(view: View, text: String) {
        // If building the JSON fails, no view properties are set.
        try {
            val properties = JSONObject().apply {
                put("\$element_content", text)
            }
            setViewProperties(view, properties)
        } catch (_: JSONException) {}
    }

    /**
     * 设置视图的属性。
     *
     * @param view 要设置属性的视图。
     * @param properties 要附加到视图的属性。
     */
    @JvmStatic
    fun setViewProperties(view: View, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().setViewProperties(view, properties)
    }

    /**
     * 判断 debug 模块自身控件产生的自动采集事件不应该被上报：
     * 元素 ID 以 `debug_` 开头，或页面名包含 `EventDetailBottomDialog`。
     */
    private fun shouldFilterDebugAutoTrack(eventName: String?, eventProperties: JSONObject?): Boolean {
        // Only events whose names start with "$App" are candidates. For example, $AppClick with
        // $element_id "debug_close" is dropped, while custom events are never dropped here.
        if (eventName == null || !eventName.startsWith("\$App") || eventProperties == null) return false
        // The empty-string defaults mean a missing key can never match either test.
        val elementId = eventProperties.optString("\$element_id", "")
        val screenName = eventProperties.optString("\$screen_name", "")
        return elementId.startsWith("debug_") || screenName.contains("EventDetailBottomDialog")
    }

    /**
     * 使用给定的事件名称和属性跟踪事件。
     *
     * @param eventName 事件名称。
     * @param properties 事件属性。
     */
    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject?) {
        // A blank name drops the event; null properties are passed through to track.
        if (eventName.isBlank()) return
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    /**
     * 使用 JSON 字符串跟踪事件。
     *
     * @param eventName 事件名称。
     * @param json 事件属性的 JSON 字符串。
     */
    @JvmStatic
    fun trackEventWithJson(eventName: String, json: String) {
        // Blank input or malformed JSON drops the event without an error.
        if (eventName.isBlank() || json.isBlank()) return
        try {
            val properties = JSONObject(json)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (_: JSONException) {}
    }

    /**
     * 跟踪以 Fragment 生命周期为基础的屏幕视图。
     */
    @JvmStatic
    fun trackFragmentAppViewScreen() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
    }

    /**
     * AppClick 事件端进行数据采集，用于统计页面中某个视图（View）被点击的次数，可触发此方法采集数据
     *
     * @param view 被点击的视图。
     */
    @JvmStatic
    fun trackViewAppClick(view: View) {
        SensorsDataAPI.sharedInstance().trackViewAppClick(view)
    }

    /**
     * AppViewScreen 事件端进行采集当前屏幕下的页面访问属性，可触发此方法采集数据
     *
     * @param activity 当前的 Activity。
     */
    @JvmStatic
    fun trackViewScreen(activity: Activity) {
        SensorsDataAPI.sharedInstance().trackViewScreen(activity)
    }

    /**
     * 更新从事件中提取的属性。
     *
     * @param eventProperties 从事件中提取的属性。
     */
    @Synchronized
    private fun updatePropertiesFromEvent(eventProperties: JSONObject) {
        // Builds a fresh map and then swaps it in, so keys missing from the new page are removed
        // rather than kept from the previous page. For example, if the old page had page_code="P1"
        // and the new page has none, page_code is gone afterwards.
        val map = mutableMapOf<String, String>()
        interceptKeys.forEach { key ->
            val optString = eventProperties.optString(key, "")
            if (optString.isNotBlank()) {
                map[key] = optString
            }
        }
        interceptedProperties.clear()
        interceptedProperties.putAll(map)
    }

    /**
     * 设置视图的事件属性。
     *
     * @param view 被点击的视图。
     * @param properties 要设置的属性。
     */
    @JvmStatic
    fun trackViewAppClick(view: View, properties: JSONObject?) {
        // Passes the properties, which may be null, to the SDK's setViewProperties for this view.
        SensorsDataAPI.sharedInstance().setViewProperties(view, properties)
    }

    /**
     * 根据 Fragment 跟踪屏幕视图。
     *
     * @param fragment 当前的 Fragment。
     */
    @JvmStatic
    fun trackViewScreen(fragment: Fragment) {
        SensorsDataAPI.sharedInstance().trackViewScreen(fragment)
    }

    /**
     * 跟踪一个没有属性的事件。
     *
     * @param eventName 事件名称。
     */
    @JvmStatic
    fun trackEvent(eventName: String) {
        // A blank name drops the event.
        if (eventName.isBlank()) return
        SensorsDataAPI.sharedInstance().track(eventName)
    }

    /**
     * 添加曝光视图，带有曝光标识符。
     *
     * @param itemView 要跟踪的视图。
     * @param eventName 事件名称。
     * @param properties 事件属性。
     * @param exposureIdentifier 曝光标识符。
     */
    @JvmStatic
    fun addExposureView(itemView: View, eventName: String, properties: JSONObject?, exposureIdentifier: String) {
        if (eventName.isBlank()) return
        // Same as the three-argument overload, except that exposureIdentifier is also passed into
        // SAExposureData.
        val exposureData = SAExposureData(eventName, properties, exposureIdentifier)
        SensorsDataAPI.sharedInstance().addExposureView(itemView, exposureData)
    }
}
