/*
 * Holds an immutable set of analytics settings built through a fluent builder. Each Builder setter
 * stores one value and returns the same builder, and build() copies those values into a new
 * ConfigOptions. Options never set keep the builder defaults; among the boolean switches, only
 * logging starts off.
 */
package com.talmevia.analytics

class ConfigOptions private constructor(builder: Builder) {
    /**
     * serverUrl is never null: a missing URL becomes an empty string, and surrounding whitespace
     * is dropped, so " host " becomes "host".
     */
    val serverUrl: String = (builder.serverUrl ?: "").trim()
    val isEnableLog: Boolean = builder.enableLog
    val isEnableScreenOrientation: Boolean = builder.enableScreenOrientation
    val isTrackPageLeave: Boolean = builder.isTrackPageLeave
    val isTrackFragmentPageLeave: Boolean = builder.isTrackFragmentPageLeave
    val isEnableVisualizedProperties: Boolean = builder.enableVisualizedProperties
    val isEnableTrackAppCrash: Boolean = builder.enableTrackAppCrash
    val isEnableEncrypt: Boolean = builder.enableEncrypt
    /**
     * This is null only when setExposureConfig(null) was called; otherwise it holds the builder
     * default or the supplied config.
     */
    val exposureConfig: ExposureConfig? = builder.exposureConfig

    /**
     * Each build() reads the builder's current values into a new ConfigOptions, so setter calls
     * made afterwards leave earlier results unchanged.
     */
    class Builder {
        internal var serverUrl: String? = null
        internal var enableLog = false
        internal var enableScreenOrientation = true
        internal var isTrackPageLeave = true
        internal var isTrackFragmentPageLeave = true
        internal var enableVisualizedProperties = true
        internal var enableTrackAppCrash = true
        internal var enableEncrypt = true
        internal var exposureConfig: ExposureConfig? = ExposureConfig(
            0.8f,
            0.02,
            true
        )

        fun setServerUrl(serverUrl: String?): Builder = apply {
            this.serverUrl = serverUrl
        }

        fun enableLog(enableLog: Boolean): Builder = apply {
            this.enableLog = enableLog
        }

        fun enableScreenOrientation(enableScreenOrientation: Boolean): Builder = apply {
            this.enableScreenOrientation = enableScreenOrientation
        }

        fun enableTrackPageLeave(isTrackPageLeave: Boolean): Builder = apply {
            this.isTrackPageLeave = isTrackPageLeave
        }

        fun enableTrackFragmentPageLeave(isTrackFragmentPageLeave: Boolean): Builder = apply {
            this.isTrackFragmentPageLeave = isTrackFragmentPageLeave
        }

        fun enableVisualizedProperties(enableVisualizedProperties: Boolean): Builder = apply {
            this.enableVisualizedProperties = enableVisualizedProperties
        }

        fun enableTrackAppCrash(enableTrackAppCrash: Boolean): Builder = apply {
            this.enableTrackAppCrash = enableTrackAppCrash
        }

        /**
         * Passing null removes the default exposure settings rather than restoring them.
         */
        fun setExposureConfig(config: ExposureConfig?): Builder = apply {
            exposureConfig = config
        }

        fun enableEncrypt(enableEncrypt: Boolean): Builder = apply {
            this.enableEncrypt = enableEncrypt
        }

        /**
         * The constructor is private, so build() is the only way to obtain ConfigOptions.
         */
        fun build(): ConfigOptions = ConfigOptions(this)
    }
}
