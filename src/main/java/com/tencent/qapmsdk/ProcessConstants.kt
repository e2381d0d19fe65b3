/*
 * Holds process-wide values set once when the companion loads: this process's /proc stat path, its
 * uid, and fixed numbers.
 */
package com.tencent.qapmsdk

import android.os.Process

class ProcessConstants {
    companion object {
        val PROC_STAT_PATH = "/proc/${Process.myPid()}/stat"
        val MAGIC = 113213102L
        val KEY = longArrayOf(-1320644472, 3459)
        val UID = Process.myUid().toLong()
    }
}
