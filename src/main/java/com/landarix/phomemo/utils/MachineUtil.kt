package com.landarix.phomemo.utils

import android.content.Context
import com.landarix.phomemo.App
import com.landarix.phomemo.extensions.put

/**
 * The machines of the older shell generation, by the index stored under "MACHINE" (the selector's rows and the
 * icons it shows: 1 M02, 2 M02S, 3 M02Pro, 4 P3100, 6 M03, 7 M02E, 8 T02, 9 M04S). Written from its callers.
 */
object MachineUtil {

    /** The model code of a machine index; an unknown index is the default machine 2. */
    @JvmStatic
    fun getMachineName(context: Context, machine: Int): String = when (machine) {
        1 -> "M02"
        3 -> "M02Pro"
        4 -> "P3100"
        6 -> "M03"
        7 -> "M02E"
        8 -> "T02"
        9 -> "M04S"
        else -> "M02S"
    }

    /**
     * The paper width (mm) a model prints on until the user picks another: the A4 machine 210, the M03 80, the
     * others 58 (PrintUtil.getInvalidPaperWidth gives their printable widths).
     */
    @JvmStatic
    fun getPrinterDefaultPaperWidth(context: Context, model: String): Int = when (model) {
        getMachineName(context, 4) -> 210
        getMachineName(context, 6) -> 80
        else -> 58
    }

    /** Makes the given machine the one printed on: every later read of "MACHINE" (dpi, widths, names) follows it. */
    @JvmStatic
    fun refreshPrinterInfo(machine: Int) {
        App.instance.preferences.put("MACHINE", machine)
    }
}
