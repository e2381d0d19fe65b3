/*
 * Formats epoch milliseconds with a new SimpleDateFormat, using the default locale and time zone.
 */
package com.landarix.phomemo.utils

import java.text.SimpleDateFormat
import java.util.Date

object TimeUtil {

    fun TimeTOString(time: Long, pattern: String): String {

        val d = Date(time)
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(d)


    }

}
