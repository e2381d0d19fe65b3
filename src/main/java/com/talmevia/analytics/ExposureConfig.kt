package com.talmevia.analytics

/**
 * Exposure configuration class for specifying settings related to exposure tracking.
 * This class holds information such as the area rate, stay duration, and whether exposure
 * should be repeated, allowing fine-tuning of exposure tracking behavior.
 *
 * @param areaRate The portion of the View area that must be visible to be considered as exposed (default is 0.0).
 * @param stayDuration The minimum duration that the View must be visible for it to be considered exposed (default is 0.0).
 * @param isRepeated Whether repeated exposure events should be allowed for the View (default is true).
 */
class ExposureConfig @JvmOverloads constructor(
    var areaRate: Float = 0f,
    var stayDuration: Double = 0.0,
    var isRepeated: Boolean = true,
)
