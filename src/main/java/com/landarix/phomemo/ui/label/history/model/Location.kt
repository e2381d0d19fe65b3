package com.landarix.phomemo.ui.label.history.model

import java.io.Serializable

/**
 * Where an element sits on a label, in millimetres: left, top, width and height.
 */
data class Location(
    var x: Float = 0f,
    var y: Float = 0f,
    var w: Float = 0f,
    var h: Float = 0f
) : Serializable
