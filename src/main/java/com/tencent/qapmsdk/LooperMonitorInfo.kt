/*
 * Records one looper-monitoring measurement: timestamps, duration, stack sample, stack-collection
 * totals and per-scene counts. Instances are drawn from a shared pool of at most 20 through
 * obtain2 and returned through recycle2, and reset returns every field to its starting value. The
 * scene is not stored directly; the first read takes the most counted scene and caches it until
 * reset. copy fills a second pooled instance from this one.
 */
package com.tencent.qapmsdk

import com.tencent.qapmsdk.common.logger.Logger
import com.tencent.qapmsdk.common.util.RecyclablePool
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class LooperMonitorInfo : RecyclablePool.Recyclable() {

    companion object {

        /**
         * 最大 20 对象
         */
        @JvmStatic
        private val pool = RecyclablePool(LooperMonitorInfo::class.java, 20)

        /**
         * The result is nullable, so callers must handle the case where no instance is returned.
         */
        fun obtain2() = pool.obtain(LooperMonitorInfo::class.java) as LooperMonitorInfo?

        fun recycle2(looperMonitorInfo: LooperMonitorInfo) {
            // A failed recycle, such as returning the same instance twice, is only logged and
            // never thrown to the caller.
            try {
                pool.recycle(looperMonitorInfo)
            } catch (e: Exception) {
                Logger.w("QAPM_looper_LooperMonitorInfo", "may be recycler already $e")
            }
        }
    }

    @Volatile
    private var scene: String? = null
        get() {
            // Computed only on first read. Scenes counted after that read do not change the cached
            // value until reset sets it back to null.
            if (field == null) {
                field = findTopScene()
            }
            return field
        }
    @Volatile
    var lastStackRequestTime = 0L
    @Volatile
    var lastStackTime = 0L
    @Volatile
    var cacheRealStackTime = 0L
    @Volatile
    var duration = 0L
    @Volatile
    var extras: JSONObject? = null
    @Volatile
    var stackRequested = false
    @Volatile
    var stack: StackSample? = null
    @Volatile
    var collectStackMsgDelayInMs = 0L
    @Volatile
    var collectStackMsgCostInMs = 0L
    @Volatile
    var collectStackMsgCount = 0
    @Volatile
    var eventCount = 0
    @Volatile
    var quickTraceFlag = false
    @Volatile
    private var sceneCounts = ConcurrentHashMap<String, Int>()

    /**
     * Integer division. For example, 250 ms over 3 collections gives 83, and with no collections
     * the result is 0 instead of a divide-by-zero.
     */
    fun averageCollectDelay(): Long {
        return if (collectStackMsgCount > 0)
            collectStackMsgDelayInMs / collectStackMsgCount else 0L
    }

    /**
     * Only a strictly larger count replaces the current choice, so on a tie the entry met first in
     * map iteration wins. An empty map gives "".
     */
    private fun findTopScene(): String {
        var tmp = ""
        var count = 0
        for (kv in sceneCounts) {
            if (kv.value > count) {
                tmp = kv.key
                count = kv.value
            }
        }
        return tmp
    }

    /**
     * Same division as averageCollectDelay but in floating point. For example, 250 ms over 3 gives
     * about 83.33.
     */
    fun averageCollectCost(): Double {
        return if (collectStackMsgCount > 0)
            collectStackMsgCostInMs * 1.0 / collectStackMsgCount else 0.0
    }

    override fun reset() {
        scene = null
        lastStackRequestTime = 0
        lastStackTime = 0
        cacheRealStackTime = 0
        duration = 0
        extras = null
        stack = null
        collectStackMsgDelayInMs = 0
        collectStackMsgCostInMs = 0
        collectStackMsgCount = 0
        eventCount = 0
        quickTraceFlag = false
        stackRequested = false
        // The map is cleared rather than replaced, so a reused instance keeps the same map object.
        sceneCounts.clear()
    }

    override fun toString(): String {
        return "MonitorInfo(" +
            ", scene=$scene" +
            ", lastStackRequestTime=$lastStackRequestTime" +
            ", cacheRealStackTime=$cacheRealStackTime" +
            ", duration=$duration" +
            ", collectStackMsgDelayInMs=$collectStackMsgDelayInMs" +
            ", collectStackMsgCostInMs=$collectStackMsgCostInMs" +
            ", collectStackMsgCount=$collectStackMsgCount" +
            ", quickTraceFlag=$quickTraceFlag)"
    }


    /**
     * Reading scene here runs the getter, so the copy gets the computed top scene. extras and
     * stack are the same objects, not duplicates; sceneCounts is copied into a new map, so each
     * instance keeps its own scene counts.
     */
    fun copy() = obtain2()?.also {
        it.scene = scene
        it.lastStackRequestTime = lastStackRequestTime
        it.lastStackTime = lastStackTime
        it.cacheRealStackTime = cacheRealStackTime
        it.duration = duration
        it.extras = extras
        it.stackRequested = stackRequested
        it.stack = stack
        it.collectStackMsgDelayInMs = collectStackMsgDelayInMs
        it.collectStackMsgCostInMs = collectStackMsgCostInMs
        it.collectStackMsgCount = collectStackMsgCount
        it.eventCount = eventCount
        it.quickTraceFlag = quickTraceFlag
        it.sceneCounts = ConcurrentHashMap(sceneCounts)
    }

    fun countScene(scene: String) {
        if (sceneCounts.containsKey(scene)) {
            // The first sighting of a scene stores 1 and each later one adds 1. The fallback of 1
            // is used only if the key vanished between the check and the read.
            sceneCounts[scene] = (sceneCounts[scene] ?: 1) + 1
        } else {
            sceneCounts[scene] = 1
        }
    }

    fun addEventCount(count: Int) {
        eventCount += count
    }

    /**
     * Values that are not positive are left out of the sums but still counted. For example, calls
     * of (10, -1) and then (20, 5) give delay 30, cost 5 and count 2, so the averages are 15 and
     * 2.5.
     */
    fun recordCollect(costInMs: Long, realCostInMs: Long) {
        if (costInMs > 0) {
            collectStackMsgDelayInMs += costInMs
        }
        if (realCostInMs > 0) {
            collectStackMsgCostInMs += realCostInMs
        }
        ++collectStackMsgCount
    }
}
