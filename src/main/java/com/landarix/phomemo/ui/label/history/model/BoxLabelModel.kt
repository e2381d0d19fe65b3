/*
 * Bundles a LabelModel, its tag set and a time string into one Serializable record.
 */
package com.landarix.phomemo.ui.label.history.model

import java.io.Serializable

data class BoxLabelModel(
    var labelModel: LabelModel, // 标签对象
    var tagSet: Set<String>, // 标签标记
    val time:String,
) : Serializable
