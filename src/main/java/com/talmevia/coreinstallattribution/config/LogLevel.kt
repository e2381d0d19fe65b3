/*
 * Logging levels in ordinal order from VERBOSE through ASSERT.
 */
package com.talmevia.coreinstallattribution.config

enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
