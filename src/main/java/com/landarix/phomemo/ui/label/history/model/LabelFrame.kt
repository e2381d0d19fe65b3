/*
 * Groups four image URL strings and a Location scale into one Serializable value.
 */
package com.landarix.phomemo.ui.label.history.model

import java.io.Serializable

data class LabelFrame(
    var thumbUrl: String,
    var fillImgUrl: String,
    var headerImgUrl: String,
    var footerImgUrl: String,
    var scale: Location
) : Serializable
