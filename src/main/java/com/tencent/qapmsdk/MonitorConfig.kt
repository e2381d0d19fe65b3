/*
 * Defines the per-monitor configuration objects that the SDK fills from a remote JSON payload.
 * MonitorConfig holds the identifiers every monitor shares: a plugin number, a mode value, a
 * threshold, a display name, a report category and an entrance class name. Each nested subclass
 * supplies those as constructor defaults, adds its own tunable fields and overrides applyConfig.
 * Every applyConfig calls the inherited parseBaseConfig first and then reads its own keys, so a
 * key read afterwards (such as LooperConfig's sample ratio) overwrites whatever the base parse
 * set. Two subclasses also change state outside the object: BreadCrumbConfig writes to shared
 * preferences and ResourceConfig sets SDKConfig.RES_TYPE.
 */
package com.tencent.qapmsdk

import android.annotation.SuppressLint
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.meta.BaseInfo
import java.util.Locale
import org.json.JSONObject

/**
 * Base for every monitor config. plugin and mode are fixed at construction, while threshold,
 * pluginName, category, entrance and curReportNum stay mutable. Some subclasses overwrite
 * threshold from JSON; the ones that don't keep their constructor default.
 */
abstract class MonitorConfig(
        @JvmField
        val plugin: Int,
        @JvmField
        val mode: Long,
        @JvmField
        var threshold: Int,
        @JvmField
        var pluginName: String = "",
        @JvmField
        var category: String = "",
        @JvmField
        var entrance: String = "",
        @JvmField
        var curReportNum: Int = 0) : ConfigItem() {

    /**
     * Holds breadcrumb switches plus the sampled "hit" flags that decide whether crash-time user
     * events are collected; applyConfig persists the derived state string for later reads.
     */
    class BreadCrumbConfig(plugin: Int = 0, mode: Long = 32768L, threshold: Int = 0, pluginName: String = "BreadCrumb", category: String = "", entrance: String = "com.tencent.qapmsdk.athena.BreadCrumb") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        /**
         * hit, crashHit and lagHit are only reassigned when open_original_event is false and a
         * problem_mode object is present; otherwise they keep their previous values.
         */
        var hit = false
        var crashHit = false
        var lagHit = false
        var enabled = true
        var customEventEnabled = true
        var originalEventEnabled = true
        var originTextEnabled = true

        fun hasHit(): Boolean {
            return (hit)
        }

        /**
         * Derives a three-way state from the inherited sampleRatio and the flags set by
         * applyConfig. It returns "close" only when sampleRatio is exactly 0.0. Otherwise it
         * returns "hit" if original events are enabled or crashHit was sampled true, else "unHit".
         * Example: sampleRatio 0.5, originalEventEnabled false, crashHit false gives "unHit".
         */
        fun getCrashUserEventState(): String {
            var getCrashUserEventState = "close"
            if (sampleRatio != 0.toDouble()) {
                getCrashUserEventState = if (originalEventEnabled || crashHit) {
                    "hit"
                } else {
                    "unHit"
                }
            }
            return getCrashUserEventState
        }

        /**
         * The lint suppression covers the editor obtained below, which is completed with apply()
         * rather than commit().
         */
        @SuppressLint("CommitPrefEdits")
        override fun applyConfig(config: JSONObject) {
            // Runs first so that sampleRatio, which getCrashUserEventState reads at the end of
            // this method, reflects the new payload.
            parseBaseConfig(config)
            customEventEnabled = config.optBoolean("open_custom_event", true)
            originalEventEnabled = config.optBoolean("open_original_event", true)
            originTextEnabled = config.optBoolean("open_origin_text", true)
            // Problem-mode sampling only applies when original events are switched off. With
            // original events on, getCrashUserEventState already yields "hit" whenever sampleRatio
            // is non-zero.
            if (!originalEventEnabled) {
                // A missing problem_mode object returns from the whole method, so the preference
                // write below is skipped and the previously stored state remains.
                val problemMode = config.optJSONObject("problem_mode") ?: return
                hit = problemMode.optBoolean("hit", false)
                val optDouble = problemMode.optDouble("crash", 0.0)
                // Math.random() returns a value in [0, 1), so a crash ratio of 1.0 or more always
                // sets crashHit true. A ratio of 0.3 sets it true in roughly 30% of calls. The lag
                // ratio on the lines below works the same way.
                crashHit = Math.random() <= optDouble
                val optDouble2 = problemMode.optDouble("lag", 0.0)
                lagHit = Math.random() <= optDouble2
            }
            // Must run after the flags above are assigned, because getCrashUserEventState reads
            // them. If BaseInfo.sharedPreferences is null, nothing is stored; apply() writes
            // asynchronously.
            val editor = BaseInfo.sharedPreferences?.edit()
            editor?.putString("get_crash_user_event_state", getCrashUserEventState())
            editor?.apply()
        }
    }

    /**
     * Tunables for the dial monitor. Each fallback in applyConfig matches the field initializer,
     * so a missing key restores the default value rather than keeping a previous one.
     */
    class DialConfig(plugin: Int = 70, mode: Long = 1099511627776L, threshold: Int = 100, pluginName: String = "MobileDial", category: String = "PERF_DIAL", entrance: String = "com.tencent.qapmsdk.network.dial.DialMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {
        @JvmField
        var pollingInterval: Int = 600000
        @JvmField
        var maxDialCount: Int = 100
        @JvmField
        var dailyMaxCount: Int = 1000
        @JvmField
        var uploadQueueCount: Int = 20
        @JvmField
        var uploadInterval: Int = 60000

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
            // Example: a payload without polling_interval sets pollingInterval back to 600000 even
            // if an earlier payload had changed it.
            pollingInterval = config.optInt("polling_interval", 600000)
            maxDialCount = config.optInt("max_dial_cnt", 100)
            dailyMaxCount = config.optInt("daily_max_cnt", 1000)
            uploadQueueCount = config.optInt("upload_queue_cnt", 20)
            uploadInterval = config.optInt("upload_interval", 60000)
        }
    }

    /**
     * Error-report monitors such as this one, the Flutter one and the RN one carry no extra fields
     * and only take the base parse.
     */
    class CocosErrorConfig(plugin: Int = 851, mode: Long = 8796093022208L, threshold: Int = 100, pluginName: String = "Cocos Exception", category: String = "PERF_COCOS_ERROR", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }

    }

    /**
     * Zeroed plugin and mode with the name "test"; it only runs the base parse.
     */
    class TestConfig(plugin: Int = 0, mode: Long = 0L, threshold: Int = 0, pluginName: String = "test", category: String = "", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance)  {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }

    }

    class FlutterErrorConfig(plugin: Int = 831, mode: Long = 4398046511104L, threshold: Int = 100, pluginName: String = "Flutter Exception", category: String = "PERF_DART_ERROR", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class RnErrorConfig(plugin: Int = 810, mode: Long = 2199023255552L, threshold: Int = 100, pluginName: String = "RN Exception", category: String = "PERF_RN_ERROR", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    /**
     * Shares its mode value and pluginName with DialConfig but uses a different plugin number and
     * category.
     */
    class MtrConfig(plugin: Int = 71, mode: Long = 1099511627776L, threshold: Int = 100, pluginName: String = "MobileDial", category: String = "PERF_MTR", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class DropFrameConfig(plugin: Int = 101, mode: Long = 8L, threshold: Int = 100, pluginName: String = "DropFrame", category: String = "", entrance: String = "com.tencent.qapmsdk.dropframe.DropFrameMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {


        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }

    }

    /**
     * Lag monitor config. Unlike most subclasses, it overrides threshold, sampleRatio and the
     * report timing from its own keys after the base parse.
     */
    class LooperConfig(plugin: Int = 102, mode: Long = 4L, threshold: Int = 200, pluginName: String = "Looper", category: String = "PERF_LAG", entrance: String = "com.tencent.qapmsdk.looper.LooperMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        @JvmField
        var overQEnabled = false
        /**
         * Chosen by parseChangeType below; AT_ONCE is both the initial value and the fallback.
         */
        var reportMode = ReportMode.AT_ONCE
        @JvmField
        var nativeStackEnabled = true
        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
            overQEnabled = config.optBoolean("open_over_q", false)
            nativeStackEnabled = config.optBoolean("open_native_stack", true)
            // optInt without a fallback returns 0 when lag_threshold is absent or not numeric,
            // replacing the constructor default of 200.
            threshold = config.optInt("lag_threshold")
            // Overwrites whatever parseBaseConfig stored in sampleRatio. A payload with no
            // lag_ration key therefore ends with 0.3, not with the base value.
            sampleRatio = config.optDouble("lag_ration", 0.3)
            // The mode string is read from the "at_once" key. When that key is absent, optString
            // yields an empty string, which matches no branch, so AT_ONCE is kept.
            reportMode = parseChangeType(config.optString("at_once"), ReportMode.AT_ONCE)
        }
    }

    /**
     * NativeLooper, WatchDog and DeadLock looper configs all report under PERF_CUSTOM_ISSUE and
     * read no keys beyond the base ones.
     */
    class NativeLooperConfig(plugin: Int = 103, mode: Long = 1048576L, threshold: Int = 100, pluginName: String = "Native Looper", category: String = "PERF_CUSTOM_ISSUE", entrance: String = "com.tencent.qapmsdk.looper.NativeLooperMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)

        }
    }

    class WatchDogLooperConfig(plugin: Int = 148, mode: Long = 0L, threshold: Int = 100, pluginName: String = "WatchDog Looper", category: String = "PERF_CUSTOM_ISSUE", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class DeadLockLooperConfig(plugin: Int = 150, mode: Long = 0L, threshold: Int = 100, pluginName: String = "DeadLock Looper", category: String = "PERF_CUSTOM_ISSUE", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class DbConfig(plugin: Int = 105, mode: Long = 2L, threshold: Int = 100, pluginName: String = "DB", category: String = "", entrance: String = "com.tencent.qapmsdk.db.SQLiteLintCore") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class IoConfig(plugin: Int = 106, mode: Long = 1L, threshold: Int = 100, pluginName: String = "IO", category: String = "", entrance: String = "com.tencent.qapmsdk.io.IoCanaryCore") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    /**
     * Memory leak settings. Its reads use no explicit fallbacks, so the field initializers only
     * hold until the first applyConfig.
     */
    class MemoryLeakConfig(plugin: Int = 107, mode: Long = 64L, threshold: Int = 100, pluginName: String = "MemoryLeak", category: String = "PERF_MEM_LEAK", entrance: String = "com.tencent.qapmsdk.memory.MemoryLeakMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        @JvmField
        var checkInterval = 5000
        @JvmField
        var maxCheckCount = 100
        @JvmField
        var cropEnabled = true

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
            // A missing check_interval or max_check_count yields 0, and a missing is_crop yields
            // false, not the 5000, 100 and true set above.
            checkInterval = config.optInt("check_interval")
            maxCheckCount = config.optInt("max_check_count")
            cropEnabled = config.optBoolean("is_crop")
        }
    }

    /**
     * Memory ceiling config whose threshold is a whole-number percentage (default 85) derived from
     * a fractional JSON value.
     */
    class MemoryCeilingHprofConfig(plugin: Int = 108, mode: Long = 128L, threshold: Int = 85, pluginName: String = "MemoryCellingHprof", category: String = "PERF_MEM_CEILING", entrance: String = "com.tencent.qapmsdk.memory.MemoryMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        @JvmField
        var checkInterval = 5000
        @JvmField
        var cropEnabled = true

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
            checkInterval = config.optInt("check_interval")
            // Scales the fraction to a percentage and truncates it. For example, 0.5 becomes 50. A
            // missing key makes optDouble return NaN, and NaN converted with toInt() gives 0.
            threshold = (config.optDouble("check_threshold").toFloat() * 100).toInt()
            cropEnabled = config.optBoolean("is_crop")
        }
    }

    /**
     * Shares its entrance class with MemoryCeilingHprofConfig but has its own plugin and mode and
     * no extra keys.
     */
    class MemoryCeilingValueConfig(plugin: Int = 109, mode: Long = 134217728L, threshold: Int = 85, pluginName: String = "MemoryCellingValue", category: String = "", entrance: String = "com.tencent.qapmsdk.memory.MemoryMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class BatteryConfig(plugin: Int = 124, mode: Long = 65536L, threshold: Int = 100, pluginName: String = "Battery", category: String = "", entrance: String = "com.tencent.qapmsdk.qqbattery.QQBatteryMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class DeviceConfig(plugin: Int = 131, mode: Long = 0L, threshold: Int = 100, pluginName: String = "Device", category: String = "", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    /**
     * Resource monitor config; its only extra key can switch a process-wide resource type.
     */
    class ResourceConfig(plugin: Int = 138, mode: Long = 512L, threshold: Int = 2500, pluginName: String = "Resource", category: String = "", entrance: String = "com.tencent.qapmsdk.resource.ResourceMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        var globalEnabled = false

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
            globalEnabled = config.optBoolean("is_global")
            // Only a true is_global changes SDKConfig.RES_TYPE, setting it to 7. A false value
            // leaves whatever RES_TYPE already holds, so one enabling payload stays in effect
            // after a later disabling one.
            if (globalEnabled) {
                SDKConfig.RES_TYPE = OpenMode.OPEN_AUTO.value
            }
        }

        /**
         * Integer codes for resource collection modes; only OPEN_AUTO is assigned in this file.
         */
        enum class OpenMode(val value: Int) {
            OPEN_RESOURCE(1), OPEN_TAG(2), OPEN_AUTO(7), OUTSIDE_TAG(8);
        }
    }

    /**
     * Crash-capture options. Several JSON fallbacks differ from the field initializers:
     * oomDumpEnabled, dumpMaps and dumpFds start true but become false when their keys are
     * missing.
     */
    class JavaCrashConfig(plugin: Int = 144, mode: Long = 1024L, threshold: Int = 100, pluginName: String = "Java Crash", category: String = "PERF_CRASH", entrance: String = "com.tencent.qapmsdk.crash.CrashMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {
        @JvmField
        var oomDumpEnabled = true
        @JvmField
        var dumpTombstone = true
        @JvmField
        var dumpMaps = true
        @JvmField
        var dumpFds = true
        @JvmField
        var dumpNetwork = true
        @JvmField
        var dumpAllNativeStack = true
        @JvmField
        var dumpAllNativeStackMax: Int = 30
        @JvmField
        var nativeStackWhiteList = ArrayList<String>()

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
            oomDumpEnabled = config.optBoolean("is_oom_dump", false)
            dumpTombstone = config.optBoolean("is_dump_tombstone", true)
            dumpMaps = config.optBoolean("is_dump_maps", false)
            dumpFds = config.optBoolean("is_dump_fds", false)
            dumpNetwork = config.optBoolean("is_dump_network", true)
            dumpAllNativeStack = config.optBoolean("is_dump_all_native_stack", true)
            dumpAllNativeStackMax = config.optInt("dump_all_native_stack_max", 30)
            // A missing key gives an empty string, which adds nothing to the list.
            val whitelist = config.optString("dump_all_native_stack_white_list", "")
            if (whitelist.isNotEmpty()) {
                // The separator is the literal text &&$&&, where the backslash only escapes the
                // dollar sign in the Kotlin string. Example: "liba.so&&$&&libb.so" adds two
                // entries, and a trailing separator adds an empty entry. The list is never cleared
                // here, so each applyConfig appends again.
                if (whitelist.contains("&&\$&&")) {
                    whitelist.split("&&\$&&").forEach {
                        nativeStackWhiteList.add(it)
                    }
                } else {
                    nativeStackWhiteList.add(whitelist)
                }
            }
        }
    }

    class NativeCrashConfig(plugin: Int = 146, mode: Long = 1024L, threshold: Int = 100, pluginName: String = "Native Crash", category: String = "PERF_CRASH", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class AnrConfig(plugin: Int = 140, mode: Long = 2048L, threshold: Int = 100, pluginName: String = "Anr", category: String = "PERF_ANR", entrance: String = "com.tencent.qapmsdk.crash.AnrMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class WebViewConfig(plugin: Int = 141, mode: Long = 17179869184L, threshold: Int = 2000, pluginName: String = "WebView", category: String = "", entrance: String = "com.tencent.qapmsdk.webview.WebViewMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class WebViewNetworkConfig(plugin: Int = 154, mode: Long = 4294967296L, threshold: Int = 2000, pluginName: String = "WebView_NetWork", category: String = "", entrance: String = "com.tencent.qapmsdk.webview.WebViewNetworkMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class WebViewBreadConfig(plugin: Int = 0, mode: Long = 137438953472L, threshold: Int = 2000, pluginName: String = "WebView_Bread", category: String = "", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class WebViewSampleConfig(plugin: Int = 0, mode: Long = 68719476736L, threshold: Int = 2000, pluginName: String = "WebView_Sample", category: String = "", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class JsErrorConfig(plugin: Int = 143, mode: Long = 34359738368L, threshold: Int = 100, pluginName: String = "JsError", category: String = "", entrance: String = "com.tencent.qapmsdk.jserror.JsError") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class ErrorConfig(plugin: Int = 113, mode: Long = 0L, threshold: Int = 100, pluginName: String = "Error", category: String = "", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    /**
     * Network monitoring switches, queue limits and probing thresholds. Many fields have JSON
     * fallbacks equal to their initializers, but the exceptions are noted at each read.
     */
    class HttpConfig(plugin: Int = 142, mode: Long = 8192L, threshold: Int = 100, pluginName: String = "Http", category: String = "PERF_NET_REQUEST", entrance: String = "com.tencent.qapmsdk.socket.TrafficMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        @JvmField
        var okHttpEnabled = false
        @JvmField
        var httpClientEnabled = false
        @JvmField
        var needSocket = false
        @JvmField
        var urlConnectionEnabled = false
        @JvmField
        var uploadCellularNetwork = true
        @JvmField
        var needErrorStack = true
        @JvmField
        var needOkHttpEvents = true
        @JvmField
        var needDetection = true
        @JvmField
        var httpQueueLimit: Int = 40
        @JvmField
        var socketQueueLimit: Int = 40
        @JvmField
        var customBlackHeaders: ArrayList<String> = ArrayList()
        @JvmField
        var customNetworkEnabled = true
        @JvmField
        var grpcEnabled = true
        @JvmField
        var urlConnectionSslEnabled = true
        @JvmField
        var sseEnabled = true
        @JvmField
        var sseStallThreshold = 60000
        @JvmField
        var defaultDialEnabled = true
        @JvmField
        var tcpFailCountThreshold = 3
        @JvmField
        var failCountThreshold = 3
        @JvmField
        var requestIntervalThreshold = 5000
        @JvmField
        var avgTcpCostThreshold = 2000
        @JvmField
        var tcpTimeoutThreshold = 2000
        @JvmField
        var reqTimeoutThreshold = 2000
        @JvmField
        var respTimeoutThreshold = 2000
        @JvmField
        var defaultTcpRunCount = 3
        @JvmField
        var defaultTimeout = 5
        @JvmField
        var defaultMtrTimeout = 3
        @JvmField
        var defaultMtrHop = 30
        @JvmField
        var defaultMtrPingCount = 3
        @JvmField
        var defaultPackageSize = 512

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
            // Reads without a fallback, such as this one and is_httpclient_enable, produce false
            // when the key is missing.
            okHttpEnabled = config.optBoolean("is_okhttp_enable")
            httpClientEnabled = config.optBoolean("is_httpclient_enable")
            urlConnectionEnabled = config.optBoolean("is_urlconnection_enable", false)
            urlConnectionSslEnabled = config.optBoolean("is_urlconnection_enable_ssl", true)
            customNetworkEnabled = config.optBoolean("is_custom_network_enable", true)
            grpcEnabled = config.optBoolean("is_grpc_enable", true)
            // Starts true, but an absent is_upload_cellular_network key sets it to false because
            // no fallback is given.
            uploadCellularNetwork = config.optBoolean("is_upload_cellular_network")
            needSocket = config.optBoolean("is_need_socket", false)
            needErrorStack = config.optBoolean("is_need_error_stack", true)
            needOkHttpEvents = config.optBoolean("is_need_okhttp_events", true)
            needDetection = config.optBoolean("is_need_detection", true)
            httpQueueLimit = config.optInt("http_queue_limit", 40)
            socketQueueLimit = config.optInt("socket_queue_limit", 40)
            sseEnabled = config.optBoolean("is_enable_sse", true)
            sseStallThreshold = config.optInt("sse_stall_threshold", 60000)

            defaultDialEnabled = config.optBoolean("is_default_dial_enable", true)
            tcpFailCountThreshold = config.optInt("tcp_fail_cnt_threshold", 3)
            failCountThreshold = config.optInt("fail_cnt_threshold", 3)
            requestIntervalThreshold = config.optInt("request_interval_threshold", 5000)
            // No fallback here either, so a missing avg_tcp_cost_threshold gives 0 instead of
            // 2000.
            avgTcpCostThreshold = config.optInt("avg_tcp_cost_threshold")

            tcpTimeoutThreshold = config.optInt("tcp_timeout_threshold", 2000)
            reqTimeoutThreshold = config.optInt("req_timeout_threshold", 2000)
            respTimeoutThreshold = config.optInt("resp_timeout_threshold", 2000)

            defaultTcpRunCount = config.optInt("default_tcp_run_cnt", 3)
            // The fallback is 3, while the field starts at 5, so the value before the first
            // applyConfig differs from the value after a payload without default_timeout.
            defaultTimeout = config.optInt("default_timeout", 3)
            defaultMtrTimeout = config.optInt("default_mtr_timeout", 3)
            defaultMtrHop = config.optInt("default_mtr_hop", 30)
            defaultMtrPingCount = config.optInt("default_mtr_ping_cnt", 3)
            defaultPackageSize = config.optInt("default_package_size", 512)

            // Header names are stored lower-cased so lookups are case-insensitive.
            config.optJSONArray("custom_black_header")?.let {
                // Names are appended to the existing list without clearing it, so applying the
                // same payload twice stores each header twice.
                for (i in 0 until it.length()) {
                    customBlackHeaders.add(it.optString(i).lowercase(Locale.ROOT))
                }
            }
        }
    }

    /**
     * Large-bitmap monitor with a threshold default of 150 and no keys beyond the base ones.
     */
    class BigBitmapConfig(plugin: Int = 152, mode: Long = 131072L, threshold: Int = 150, pluginName: String = "BigBitmap", category: String = "", entrance: String = "com.tencent.qapmsdk.bigbitmap.BitmapMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class LaunchMetricConfig(plugin: Int = 114, mode: Long = 33554432L, threshold: Int = 2500, pluginName: String = "LaunchMetric", category: String = "", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    /**
     * Launch timing config with separate cold, warm and first-launch thresholds, each starting at
     * 2500.
     */
    class LaunchConfig(plugin: Int = 166, mode: Long = 4194304L, threshold: Int = 2500, pluginName: String = "LaunchMonitor", category: String = "PERF_LAUNCH", entrance: String = "com.tencent.qapmsdk.launch.LaunchMonitor") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        var coldThreshold = 2500
        var warmThreshold = 2500
        var firstThreshold = 2500

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
            // These three optInt calls have no fallback, so any missing launch threshold key
            // becomes 0.
            coldThreshold = config.optInt("cold_launch_threshold")
            warmThreshold = config.optInt("warm_launch_threshold")
            firstThreshold = config.optInt("first_launch_threshold")
        }
    }

    /**
     * PageMetric and PageMonitor configs differ only in their identifiers and parse just the base
     * keys.
     */
    class PageMetricConfig(plugin: Int = 177, mode: Long = 0L, threshold: Int = 2500, pluginName: String = "PageMetric", category: String = "", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    class PageMonitorConfig(plugin: Int = 188, mode: Long = 8388608L, threshold: Int = 2500, pluginName: String = "PageMonitor", category: String = "", entrance: String = "") : MonitorConfig(plugin, mode, threshold, pluginName, category, entrance) {

        override fun applyConfig(config: JSONObject) {
            parseBaseConfig(config)
        }
    }

    /**
     * Maps a report-timing string to ReportMode; matching is exact and case-sensitive. Example:
     * "to_backend_change" gives BACK_END_CHANGE, while "At_Once", "" or any unknown text returns
     * the given default.
     */
    fun parseChangeType(type: String, default: ReportMode): ReportMode {
        var result = default
        when (type) {
            "to_frontend_change" -> {
                result = ReportMode.FRONT_ENT_CHANGE
            }
            "to_backend_change" -> {
                result = ReportMode.BACK_END_CHANGE
            }
            "at_once" -> {
                result = ReportMode.AT_ONCE
            }
            "page_change" -> {
                result = ReportMode.PAGE_CHANGE
            }
        }

        return result
    }

    /**
     * Called with the monitor's JSON section. Implementations call parseBaseConfig first, then
     * assign their own fields, so later assignments override base-parsed values.
     */
    abstract fun applyConfig(config: JSONObject)

}
