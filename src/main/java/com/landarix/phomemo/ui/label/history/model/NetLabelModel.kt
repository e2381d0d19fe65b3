/*
 * Serializable group of labels with a name, thumbnail URL and label list.
 */
package com.landarix.phomemo.ui.label.history.model

import java.io.Serializable

data class NetLabelModel(
    var labelGroupName: String = "",
    var labelGroupThumbUrl: String = "",
    var labelList: MutableList<LabelModel> = mutableListOf()
): Serializable
