/*
 * Holds two mutable Int values, y and h, as one Serializable value.
 */
package com.landarix.phomemo.ui.label.history.model

import java.io.Serializable

data class EditLocation(
    var y: Int,
    var h: Int
) : Serializable
