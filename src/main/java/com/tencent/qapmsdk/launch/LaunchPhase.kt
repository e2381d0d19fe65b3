/*
 * Process-wide, in-memory record of named launch phases, stored in a map keyed by phase name.
 * phaseStart creates a record the first time a name is seen, phaseEnd closes that record, and
 * launchEnd adds a finished user-marked end phase. drainFinishedPhases hands out finished records
 * and removes them from the map. lastLaunchDuration carries the start time of a launch-type phase
 * over to the LAUNCH_END record, and reset clears both the map and that value.
 */
package com.tencent.qapmsdk.launch

import android.text.TextUtils
import androidx.annotation.Keep
import com.tencent.qapmsdk.PhaseRecord
import kotlin.jvm.JvmOverloads
import java.util.concurrent.ConcurrentHashMap

/**
 * 保存启动阶段信息
 * 只存在于内存中，不做缓存
 */
internal object LaunchPhase {
    /**
     * A concurrent map lets drainFinishedPhases remove entries while it iterates over them.
     */
    private val phases = ConcurrentHashMap<String, PhaseRecord>()

    @Keep
    @JvmOverloads
    fun phaseStart(phaseName: String, time: Long = 0) {
        if (TextUtils.isEmpty(phaseName)) {
            return
        }
        // A second start for the same name does nothing, so the first start time wins until reset.
        if (getPhase(phaseName) != null) {
            return
        }

        val phase = PhaseRecord("QAPM_APPLAUNCH", phaseName)
        time.let {
            // A time of 0 means the record keeps the start time that PhaseRecord set itself.
            if (it != 0L) {
                phase.startTime(it)
            }
        }
        // If this phase has one of the launch types, its start time is remembered, and an existing
        // LAUNCH_END record is moved to start at that time. Despite its name, lastLaunchDuration
        // holds a start time.
        if (launchTypes.contains(phase.launchType)) {
            lastLaunchDuration = phase.getStartTime()
            getPhase(LAUNCH_END)?.apply {
                startTime(lastLaunchDuration)
            }
        }
        phases[phaseName] = phase
    }

    @Keep
    @JvmOverloads
    fun phaseEnd(phaseName: String, time: Long = 0) {
        if (TextUtils.isEmpty(phaseName)) {
            return
        }
        // Ending a name that was never started is a no-op. A nonzero time is passed to costTime
        // after end().
        getPhase(phaseName)?.run {
            end()
            if (time != 0L) {
                costTime(time)
            }
        }
    }

    /*
     * 返回已经完成的所有阶段, 并将它们从记录中移除
     */
    fun drainFinishedPhases(): ArrayList<PhaseRecord> {
        val finishedPhases = ArrayList<PhaseRecord>()
        // The ConcurrentHashMap iterator is weakly consistent, so removing entries inside forEach
        // does not throw.
        phases.forEach {
            val phase = it.value
            if (phase.isFinished()) {
                finishedPhases.add(phase)
                phases.remove(it.key)
            }
        }
        return finishedPhases
    }

    fun reset() {
        lastLaunchDuration = 0L
        phases.clear()
    }

    fun getPhase(phaseName: String) : PhaseRecord? {
        if (TextUtils.isEmpty(phaseName)) {
            return null
        }
        return phases[phaseName]
    }

    val phaseNames = arrayOf(
        "LAUNCH_APPLICATION_INIT"
        , "LAUNCH_MAIN_ACTIVITY_INIT"
        , "LAUNCH_ACTIVITY_LOAD"
        , "LAUNCH_ACTIVITY_LAYOUT"
        , "LAUNCH_END_BY_USER")

    // 由使用方主动标记的启动结束阶段
    internal const val LAUNCH_END = "LAUNCH_END_BY_USER"
    val launchTypes = arrayOf("FIRST_TIME_LAUNCH","COLD_LAUNCH", "WARM_LAUNCH", "PREPARE_LAUNCH", "PREHEAT_LAUNCH")

    @Keep
    fun launchEnd() {
        // Only one LAUNCH_END record can exist between resets; repeated calls are ignored.
        if (getPhase(LAUNCH_END) != null) {
            return
        }
        val phase = PhaseRecord("QAPM_APPLAUNCH", LAUNCH_END)
        // If no launch-type phase has started yet, the record keeps its own start time. A later
        // phaseStart of a launch type rewrites it.
        if (lastLaunchDuration != 0L) {
            phase.startTime(lastLaunchDuration)
        }
        phase.end()
        phases[LAUNCH_END] = phase
    }

    private var lastLaunchDuration: Long = 0L
}
