/*
 * Checks on a single background scheduler thread whether ActivityManager lists a process with this
 * app's UID as not responding. Each tick, the runnable gets the ActivityManager from the
 * application context and passes it to detectAnr. detectAnr captures the main thread's stack
 * trace, builds an InstrumentData from the error's short message and that trace, and calls g() on
 * it. lastAnrStack keeps the last trace handled, so the same stuck stack is not handled twice in a
 * row.
 */
package anr

import sdk.SdkCore

import instrument.InstrumentUtils

import crashshield.CrashShield

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process

import androidx.annotation.RestrictTo

import com.facebook.internal.instrument.InstrumentData

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrWatchdog {
    private const val ANR_CHECK_INTERVAL_MS = 500

    // Periodically runs the ANR check
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Starts empty, so the first captured trace always differs from it.
     */
    private var lastAnrStack: String? = ""
    /**
     * Only error entries whose uid matches this value are considered.
     */
    private val MY_UID = Process.myUid()

    private val anrCheckRunnable: Runnable = Runnable { checkActivityManager() }

    /**
     * Looks up the ActivityManager and checks it for an ANR
     */
    private fun checkActivityManager() {
        if (CrashShield.isCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            val activityManager =
                SdkCore.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            detectAnr(activityManager)
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

    /**
     * ANR detection
     */
    @JvmStatic
    fun detectAnr(am: ActivityManager?) {
        if (CrashShield.isCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            // processesInErrorState may be null when no process is in error. The safe calls make a
            // null manager or a null list a no-op.
            am?.processesInErrorState?.forEach {
                if (it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    && it.uid == MY_UID
                ) {
                    val mainThread: Thread = Looper.getMainLooper().thread
                    val threadStackTrace: String = InstrumentUtils.getStackTrace(mainThread)
                    // Acts only when the trace changed since the last one handled and
                    // shouldReportThread accepts the main thread. For example, two ticks 500 ms
                    // apart that see the same stuck stack yield one InstrumentData.
                    if (threadStackTrace != lastAnrStack && InstrumentUtils.shouldReportThread(mainThread)
                    ) {
                        lastAnrStack = threadStackTrace
                        InstrumentData(it.shortMsg, threadStackTrace).g()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun startMonitoring() {
        if (CrashShield.isCrashing(AnrWatchdog::class.java)) {
            return
        }
        try {
            // With an initial delay of 0, the first check runs at once and then repeats every
            // ANR_CHECK_INTERVAL_MS (500 ms). Each call schedules another periodic task.
            scheduler.scheduleAtFixedRate(
                anrCheckRunnable,
                0,
                ANR_CHECK_INTERVAL_MS.toLong(),
                TimeUnit.MILLISECONDS
            )
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrWatchdog::class.java)
        }
    }
}
