/*
 * Sends stored ANR reports to the server in batches and starts ANR monitoring. enable() runs its
 * body once per process: if the SDK reporting setting allows, it calls sendReports(), then starts
 * AnrWatchdog. sendReports() loads each report file through InstrumentData, keeps reports for
 * which f() is true, and sorts them with compareReports. It posts at most MAX_REPORTS of them as a
 * JSON array under "anr_reports". Each method, and the response callback, first checks
 * CrashShield.isCrashing and passes any Throwable to CrashShield.handleThrowable.
 */
package anr

import sdk.SdkSettings

import util.SdkUtils

import instrument.InstrumentUtils

import crashshield.CrashShield

import androidx.annotation.RestrictTo

import com.facebook.internal.instrument.InstrumentData

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.min

import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReporter {
    /**
     * getAndSet(true) returns the old value, so only the first enable() call gets past the guard.
     * Later or concurrent calls return early.
     */
    private val isSending = AtomicBoolean(false)
    /**
     * Caps the batch size. For example, with 8 valid reports, only the first 5 in sorted order go
     * into the array.
     */
    private val MAX_REPORTS = 5

    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashShield.isCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // Only enable once
            if (isSending.getAndSet(true)) {
                return
            }
            // Stored reports are sent only when this setting is on, but monitoring starts either
            // way.
            if(SdkSettings.isReportingEnabled()){
                sendReports()
            }
            AnrWatchdog.startMonitoring()
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
    }

    /**
     * Read and send the ANR reports in a batch
     */
    @JvmStatic
    fun sendReports() {
        if (CrashShield.isCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            if (SdkUtils.isReportingRestricted()) {
                return
            }

            // Load reports from files
            val validReports = InstrumentUtils.listAnrReportFiles().map { reportFile ->
                InstrumentData.a_2.d(reportFile)
            }.filter { report -> report.f() }.sortedWith(::compareReports)
            val reportsArray = JSONArray()
            // min() guards against lists shorter than the cap. An empty list sends an empty array.
            for (i in 0 until min(validReports.size, MAX_REPORTS)) {
                reportsArray.put(validReports[i])
            }
            // The callback runs later with the server response, so it repeats the crash guard on
            // its own.
            InstrumentUtils.sendReports("anr_reports", reportsArray) { response ->
                if (CrashShield.isCrashing(AnrReporter::class.java)) {
                    return@sendReports
                }
                try {
                    var success = false
                    try {
                        // Success needs response.f to be null and response.g to hold a true
                        // "success" value. A null g gives false, and a JSONException thrown by
                        // getBoolean is swallowed, which leaves success false.
                        success =
                            response.f == null && (response.g?.getBoolean("success")
                                ?: false)
                    } catch (e: JSONException) {
                        // swallow
                    }
                    if (success) {
                        // a() runs on every report in validReports only after a successful
                        // response. On failure nothing is called.
                        validReports.forEach { it.a() }
                    }
                } catch (t: Throwable) {
                    CrashShield.handleThrowable(t, AnrReporter::class.java)
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
        }
    }

    /**
     * Comparator for sortedWith that delegates to o1.b(o2). It returns 0, which treats the pair as
     * equal, while the shield is active or when b throws, so one failing comparison does not abort
     * the sort.
     */
    private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
        if (CrashShield.isCrashing(AnrReporter::class.java)) {
            return 0
        }
        return try {
            o1.b(o2)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, AnrReporter::class.java)
            0
        }
    }
}
