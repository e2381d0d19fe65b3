/*
 * Supplies random identifiers as strings in canonical hyphenated UUID form.
 */
package com.talmevia.analytics

import java.util.UUID

object AnalyticsUtils {

    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
}
